package reader.ad.core;

import android.content.Context;

import java.util.Map;

import ad.ReadTimeTracker;
import ad.manager2.AdManager;

/**
 * What the reader's ad features read of the host: its context, today's reading time and the ad
 * trace report.
 */
public class AdEngine {
    public static Context getContext2() {
        return AdManager.getContext2();
    }

    /** Seconds the user has read so far. */
    public static int getRetryCount() {
        return (int) ReadTimeTracker.getReadSeconds();
    }

    public static void reportAdTrace(String eventId, String action, int value, String label, Map<String, String> ext) {
        AdManager.reportAdTrace(eventId, action, value, label, ext);
    }
}
