package app.core.base.stats.trace;

import java.util.Map;

/**
 * The book store's trace building; the traces are those of the reader's EventTracker.
 */
public class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * The trace of a page opened from eventId for the item id, with the extra values appended.
     */
    public String buildTrace(String trace, String eventId, String id, Map<String, ?> extra) {
        return app.reader.core.stat.event.EventTracker.getInstance().getTraceInfo(trace, eventId, id, extra);
    }
}
