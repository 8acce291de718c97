package cn.evvitra.ad.inland.base.util.log;

import android.util.Log;

/**
 * SDK log output, switched on by EvvitraSdkConfig's enableLog.
 */
public final class LogEvvitra {
    private static final String TAG = "EvvitraSDK";
    private static volatile boolean enableLog = false;

    private LogEvvitra() {
    }

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static boolean isEnableLog() {
        return enableLog;
    }

    public static void e(String msg) {
        if (enableLog && msg != null) {
            Log.e(TAG, msg);
        }
    }
}
