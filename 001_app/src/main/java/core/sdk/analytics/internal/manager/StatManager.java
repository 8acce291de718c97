package core.sdk.analytics.internal.manager;

import java.util.HashMap;
import java.util.Map;

import app.reader.core.stat.event.EventTracker;

/**
 * Statistics events of the playlet screens, sent through the app's tracker.
 */
public class StatManager {
    private static volatile StatManager instance;

    private StatManager() {
    }

    public static StatManager getInstance() {
        if (instance == null) {
            synchronized (StatManager.class) {
                if (instance == null) {
                    instance = new StatManager();
                }
            }
        }
        return instance;
    }

    /**
     * The extra parameters of an event: the item id and trace, then the given values.
     */
    public Map<String, String> buildExt(int id, String trace, Map<String, String> ext) {
        Map<String, String> map = new HashMap<>();
        if (ext != null) {
            map.putAll(ext);
        }
        map.put("id", String.valueOf(id));
        map.put("trace", trace == null ? "" : trace);
        return map;
    }

    public void onEvent(String eventId, String action, Map<String, String> ext) {
        EventTracker.getInstance().track(eventId, action, ext);
    }
}
