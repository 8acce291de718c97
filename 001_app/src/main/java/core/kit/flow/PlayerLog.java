package core.kit.flow;

import android.util.Log;

/**
 * Errors of the playlet data layer, under the caller's tag.
 */
public class PlayerLog {

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
