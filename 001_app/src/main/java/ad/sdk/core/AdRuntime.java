package ad.sdk.core;

import ad.ReadTimeTracker;

/**
 * Reading state of the running app that the ad assemblers check.
 */
public final class AdRuntime {

    private AdRuntime() {
    }

    /**
     * Seconds the user has read so far; the multi-ad rules compare it with readDuration minutes.
     */
    public static long getRetryCount() {
        return ReadTimeTracker.getReadSeconds();
    }
}
