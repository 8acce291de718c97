package shared.runtime.log;

import android.util.Log;

/**
 * Log of the playlet player's events.
 */
public class PlayerLog {
    private static final String TAG = "PlayerLog";

    public static void event(String event, String message) {
        Log.i(TAG, event + ": " + message);
    }
}
