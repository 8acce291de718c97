package core.module.feature.history;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The state of the watch-history notification: closing it is remembered with its time.
 */
public class HistoryStore {
    private static final String PREFS = "history_notification";
    private static volatile HistoryStore instance;
    private final SharedPreferences prefs;

    private HistoryStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static HistoryStore getInstance(Context context) {
        if (instance == null) {
            synchronized (HistoryStore.class) {
                if (instance == null) {
                    instance = new HistoryStore(context);
                }
            }
        }
        return instance;
    }

    public void close() {
        prefs.edit()
                .putBoolean("closed", true)
                .putLong("closed_time", System.currentTimeMillis())
                .apply();
    }
}
