package ad.monitor;

import android.util.Log;

import java.util.Map;

/**
 * Log lines of the monitor. Reports are written always; records and traces only in debug.
 */
public final class MonitorLog {
    private static final String TAG = "AdMonitor";
    private static volatile boolean debug;

    private MonitorLog() {
    }

    public static void setDebug(boolean debug) {
        MonitorLog.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void report(String name, String message) {
        Log.w(TAG, name + ": " + message);
    }

    public static void report(String tag, String name, String code, String message, String extra) {
        Log.w(TAG, tag + " " + name + " code=" + code + " msg=" + message + " extra=" + extra);
    }

    public static void record(String tag, String name, String code, String message) {
        if (debug) {
            Log.d(TAG, tag + " " + name + " code=" + code + " msg=" + message);
        }
    }

    public static void trace(String msg, Map<String, Object> map) {
        if (debug) {
            Log.d(TAG, "trace " + msg + " " + map);
        }
    }
}
