package reader.app.main.logic.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The shelf's event reports, sent through the reader's tracker.
 */
public class EventTracker {
    private static volatile EventTracker instance;

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    public void report(String eventId, String action, Map<String, ?> params) {
        app.reader.core.stat.event.EventTracker.getInstance().track(eventId, action, params);
    }

    public Map<String, Object> buildParams(int id, String trace, Map<String, ?> extra) {
        return app.reader.core.stat.event.EventTracker.getInstance().buildParams(id, trace, extra);
    }

    public Map<String, Object> buildParams(int id, String trace, String ext) {
        Map<String, Object> params = buildParams(id, trace, (Map<String, ?>) null);
        if (ext != null && !ext.isEmpty()) {
            params.put("ext", ext);
        }
        return params;
    }

    public String buildTrace(String trace, String eventId, String id) {
        return app.reader.core.stat.event.EventTracker.getInstance().buildTrace(trace, eventId, id);
    }

    /**
     * Reports how often the default book failed to open before this request.
     */
    public void recordOpenRetry(int count) {
        Map<String, Object> params = new HashMap<>();
        params.put("count", String.valueOf(count));
        report("default_open_retry", "request", params);
    }
}
