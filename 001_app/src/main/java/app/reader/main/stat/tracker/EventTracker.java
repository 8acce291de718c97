package app.reader.main.stat.tracker;

import java.util.Map;

/**
 * The rank tab pages' event names for the reader's tracker (app.reader.core.stat.event.EventTracker).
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

    public void trackEvent(String eventId, String action, String params) {
        tracker.track(eventId, action, params);
    }

    public String buildParam(long id, String trace, String ext) {
        return tracker.buildParams(id, trace, ext);
    }

    /**
     * The trace a page hands on: the caller's trace with this event and id appended, and the extras.
     */
    public String buildAnalyticsParam(String trace, String eventId, String id, Map<String, ?> extra) {
        return tracker.getTraceInfo(trace, eventId, id, extra);
    }
}
