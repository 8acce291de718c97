package app.reader.core.stats.listen;

import android.content.Context;

import java.util.Map;

import app.reader.core.stat.event.EventTracker;

/**
 * Reports the listening time a book's reader unlocked (by a rewarded video or a permission task).
 */
public class ListenStatReporter {
    private static final String EVENT = "listen_unlock";

    public static void reportListen(Context context, int bookId, int bookType, int type, String action,
                                    String ext, int source) {
        Map<String, Object> params = EventTracker.getInstance().buildParams(bookId, "", (Map<String, ?>) null);
        params.put("bookType", String.valueOf(bookType));
        params.put("type", String.valueOf(type));
        params.put("ext", ext == null ? "" : ext);
        params.put("source", String.valueOf(source));
        EventTracker.getInstance().track(EVENT, action, params);
    }
}
