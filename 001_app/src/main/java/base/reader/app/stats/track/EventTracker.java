package base.reader.app.stats.track;

import java.util.Map;

/**
 * Event reports of these screens, sent through the reader's tracker.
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

    public void trackEvent(String eventId, String action, Map<String, ?> params) {
        app.reader.core.stat.event.EventTracker.getInstance().track(eventId, action, params);
    }

    public String buildTrackParam(String trace, String eventId, String id) {
        return app.reader.core.stat.event.EventTracker.getInstance().buildTrace(trace, eventId, id);
    }
}
