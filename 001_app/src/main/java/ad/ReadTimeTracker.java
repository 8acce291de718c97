package ad;

import android.os.SystemClock;

/**
 * Counts the seconds the user has spent reading in this process. The reader calls start when a
 * page is shown and stop when it leaves.
 */
public final class ReadTimeTracker {
    private static long readMillis;
    private static long startedAt;

    private ReadTimeTracker() {
    }

    public static synchronized void start() {
        if (startedAt == 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public static synchronized void stop() {
        if (startedAt != 0) {
            readMillis += SystemClock.elapsedRealtime() - startedAt;
            startedAt = 0;
        }
    }

    public static synchronized long getReadSeconds() {
        long total = readMillis;
        if (startedAt != 0) {
            total += SystemClock.elapsedRealtime() - startedAt;
        }
        return total / 1000;
    }
}
