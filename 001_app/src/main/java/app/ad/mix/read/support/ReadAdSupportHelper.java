package app.ad.mix.read.support;

import android.util.Log;

import java.util.List;

import ad.manager2.AdManager;
import ad.data.listener.view.AdItem;
import ad.sdk.combine.template.combination.api.AdCombination;

/**
 * Shared steps of the reader's ad pools, called with the pool as host: filling a combination from
 * a list of ads, and the debug logs of candidates, combinations and single-source picks.
 */
public final class ReadAdSupportHelper {
    private static final String TAG = "ReadAdSupport";

    private ReadAdSupportHelper() {
    }

    private static boolean isDebug() {
        return AdManager.getInstance().getConfigManager().isDebug();
    }

    /**
     * Adds the ads to the combination in list order until it is complete.
     */
    public static void applyCombination(Object host, List ads, AdCombination combination) {
        if (ads == null || combination == null) {
            return;
        }
        for (Object ad : ads) {
            if (combination.isComplete()) {
                break;
            }
            if (ad instanceof AdItem) {
                combination.addItem((AdItem) ad);
            }
        }
    }

    public static void logCombination(Object host, AdCombination combination, String tag) {
        if (!isDebug()) {
            return;
        }
        if (combination == null) {
            Log.d(tag, "combination: none");
            return;
        }
        Log.d(tag, "combination ecpm: " + combination.getEcpm() + " complete: " + combination.isComplete());
    }

    public static void reportAdEvent(Object host, AdItem ad, String message, String tag) {
        if (!isDebug()) {
            return;
        }
        Log.d(tag, message + " ad: " + ad);
    }

    public static void logMixtureInfo(Object host, int siteId, String message) {
        if (!isDebug()) {
            return;
        }
        Log.d(TAG, "site " + siteId + ": " + message);
    }

    public static void logCandidates(Object host, List ads, String tag, String message) {
        if (!isDebug()) {
            return;
        }
        Log.d(tag, message + " count: " + (ads == null ? 0 : ads.size()) + " " + ads);
    }

    public static void logAds(Object host, List ads) {
        logCandidates(host, ads, TAG, "ads");
    }
}
