package reader.app.main.logic.report;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import reader.app.main.logic.common.EventTracker;

/**
 * Reports the uses of the listening (read-aloud) entries of a page.
 */
public class ListenStatReporter {
    public static void reportEvent(Context context, String page, String action, int bookId, String trace) {
        Map<String, Object> params = EventTracker.getInstance().buildParams(bookId, trace, (Map<String, ?>) null);
        params.put("page", page);
        EventTracker.getInstance().report("listen_entry", action, params);
    }
}
