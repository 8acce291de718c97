// Stand-in for Galtedor's debug log: writes to logcat.
package com.galtedor.adsdk.comm;

import android.util.Log;

public final class DebugLogger {
    private DebugLogger() {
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
