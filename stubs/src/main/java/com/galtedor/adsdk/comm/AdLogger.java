// Stand-in for Galtedor's ad log: writes to logcat.
package com.galtedor.adsdk.comm;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
