// Stand-in for the fo compat core's log: writes errors to logcat.
package com.fo.compat.core.utils;

import android.util.Log;

public final class RtbLogUtils {
    private static final String TAG = "RtbLogUtils";

    private RtbLogUtils() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
