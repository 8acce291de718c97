package ad.sdk.core;

import android.content.Context;

import ad.manager2.AdManager;
import sdk.core.ad.AdCore;

/**
 * Reading state of the running app that the ad assemblers and the ad config requests check.
 */
public final class AdRuntime {

    private AdRuntime() {
    }

    /**
     * Seconds the user has read so far; the multi-ad rules compare it with readDuration minutes.
     */
    public static long getRetryCount() {
        return AdManager.getRetryCount();
    }

    public static Context getContext2() {
        return AdManager.getContext2();
    }

    public static String getDeviceBrand() {
        return AdCore.getDeviceBrand();
    }

    public static long getServerTime() {
        return AdCore.getServerTime();
    }

    public static boolean isLoggedIn() {
        return AdCore.isLoggedIn();
    }
}
