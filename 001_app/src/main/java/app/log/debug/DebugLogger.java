package app.log.debug;

import android.util.Log;

/**
 * Debug lines of the local screen ads and the welfare box, under the caller's tag.
 */
public class DebugLogger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
