package app.reader.base.report.stats;

import java.util.Map;

/**
 * The classify page's event names for the reader's tracker (app.reader.core.stat.event.EventTracker).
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

    public void track(String eventId, String action, Map<String, ?> params) {
        tracker.track(eventId, action, params);
    }

    public void track(String eventId, String action, String params) {
        tracker.track(eventId, action, params);
    }

    public Map<String, Object> buildParams(int id, String trace, Map<String, ?> extra) {
        return tracker.buildParams(id, trace, extra);
    }

    public String buildClickParams(long id, String trace, String ext) {
        return tracker.buildParams(id, trace, ext);
    }
}
