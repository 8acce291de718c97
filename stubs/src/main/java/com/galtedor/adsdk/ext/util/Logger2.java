// Stand-in for Galtedor ext's log: writes to logcat.
package com.galtedor.adsdk.ext.util;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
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
