package app.reader.ad.stat.bi;

import java.util.Map;

/**
 * The show and click events of the app's reporting views, for the reader's tracker
 * (app.reader.core.stat.event.EventTracker).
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

    public void report(String eventId, String action, Map<String, ?> params) {
        tracker.track(eventId, action, params);
    }

    public Map<String, Object> buildParams(long id, String trace, Map<String, ?> extra) {
        return tracker.buildParams(id, trace, extra);
    }

    /**
     * The trace a click hands on to the page it opens: the view's trace with its event and id appended, and the extras.
     */
    public String buildClickUrl(String trace, String eventId, String id, Map<String, ?> extra) {
        return tracker.getTraceInfo(trace, eventId, id, extra);
    }
}
