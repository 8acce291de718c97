package app.base.task;

import android.util.Log;

/**
 * Debug lines of the benefit tasks, under the caller's tag.
 */
public class DebugLogger {

    public static void log(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }
}
