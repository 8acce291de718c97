package app.base.reader.data.manager;

import java.util.Map;

import app.reader.core.stat.event.EventTracker;

/**
 * Statistics calls of the reader pages; the events go out through EventTracker.
 */
public class StatsManager {

    private static final StatsManager INSTANCE = new StatsManager();

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public void onEvent(String eventId, String action, Map<String, ?> params) {
        EventTracker.getInstance().track(eventId, action, params);
    }

    public Map<String, Object> buildParams(int id, String trace, Map<String, ?> extra) {
        return EventTracker.getInstance().buildParams(id, trace, extra);
    }

    /**
     * The trace of a page opened from eventId, with the extra values appended.
     */
    public String buildTrace(String trace, String eventId, String id, Map<String, ?> extra) {
        return EventTracker.getInstance().getTraceInfo(trace, eventId, id, extra);
    }
}
