// Stand-in for the Honor ads SDK's HiAdsLog: writes the SDK's log lines to logcat.
package com.hihonor.adsdk.common.log;

import android.util.Log;

public class HiAdsLog {
    private static final String PREFIX = "HiAds-";

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }
}
