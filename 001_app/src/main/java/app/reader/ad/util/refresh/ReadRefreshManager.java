package app.reader.ad.util.refresh;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps which parts need a refresh, by key, with the time each was asked for.
 */
public class ReadRefreshManager {
    private static final String TAG = "ReadRefreshManager";
    private static volatile ReadRefreshManager instance;

    private final Map<String, Long> pending = new HashMap<>();

    public static ReadRefreshManager getInstance() {
        if (instance == null) {
            synchronized (ReadRefreshManager.class) {
                if (instance == null) {
                    instance = new ReadRefreshManager();
                }
            }
        }
        return instance;
    }

    public synchronized void notifyRefresh(String key) {
        if (key != null) {
            pending.put(key, System.currentTimeMillis());
        }
    }
}
