package core.module.feature.report;

import java.util.HashMap;
import java.util.Map;

/**
 * A statistics event: its id and the parameters that go with it.
 */
public class StatEvent {
    private final String eventId;
    private final Map<String, String> params = new HashMap<>();

    public StatEvent(String eventId) {
        this.eventId = eventId;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public String getEventId() {
        return eventId;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
