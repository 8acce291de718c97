package app.base.log;

import android.util.Log;

/**
 * Debug and error lines of the reader's listen tasks, under the caller's tag.
 */
public class DebugLogger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
