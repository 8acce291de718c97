package app.reader.ad.service.stat;

import java.util.Map;

/**
 * The web pages' event names for the reader's tracker (app.reader.core.stat.event.EventTracker).
 */
public class EventTracker {
    private static volatile EventTracker instance;
    private final app.reader.core.stat.event.EventTracker tracker = app.reader.core.stat.event.EventTracker.getInstance();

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

    public void trackEvent(String eventId, String action, Map<String, ?> params) {
        tracker.track(eventId, action, params);
    }

    public Map<String, Object> buildEvent(int id, String trace, Map<String, ?> extra) {
        return tracker.buildParams(id, trace, extra);
    }
}
