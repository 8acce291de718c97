package reader.app.main.logic.report;

import java.util.HashMap;
import java.util.Map;

import reader.app.main.logic.common.EventTracker;

/**
 * Reports the first visit of a day.
 */
public class DailyReporter {
    public static void reportDaily(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        EventTracker.getInstance().report("daily_active", "show", params);
    }
}
