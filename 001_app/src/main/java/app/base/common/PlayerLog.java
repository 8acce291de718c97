package app.base.common;

import android.util.Log;

/**
 * Info lines of the playlet data layer, under the caller's tag.
 */
public class PlayerLog {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
