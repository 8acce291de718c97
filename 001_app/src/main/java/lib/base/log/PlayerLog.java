package lib.base.log;

import android.util.Log;

/**
 * Log lines of the video player, under the caller's tag.
 */
public class PlayerLog {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
