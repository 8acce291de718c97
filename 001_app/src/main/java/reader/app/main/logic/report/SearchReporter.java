package reader.app.main.logic.report;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import reader.app.main.logic.common.EventTracker;

/**
 * Reports an opening of the search page and the place it was opened from.
 */
public class SearchReporter {
    public static void reportSearch(Activity activity, String source) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        if (activity != null) {
            params.put("page", activity.getClass().getSimpleName());
        }
        EventTracker.getInstance().report("search_open", "click", params);
    }
}
