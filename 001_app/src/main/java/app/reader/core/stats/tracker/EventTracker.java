package app.reader.core.stats.tracker;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    private static final String TAG = "EventTracker";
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

    public void report(String eventId, String action, Map<String, ?> params) {
        send(eventId, action, params == null ? "{}" : new JSONObject(params).toString());
    }

    public void report(String eventId, String action, String params) {
        send(eventId, action, TextUtils.isEmpty(params) ? "{}" : params);
    }

    public Map<String, Object> buildMapParams(long id, String trace, Map<String, ?> extra) {
        return params(id, trace, extra);
    }

    public Map<String, Object> buildParams(long id, String trace, Map<String, ?> extra) {
        return params(id, trace, extra);
    }

    public String buildParams(long id, String trace, String ext) {
        Map<String, Object> map = params(id, trace, null);
        if (!TextUtils.isEmpty(ext)) {
            map.put("ext", ext);
        }
        return new JSONObject(map).toString();
    }

    public String buildTrace(String trace, String eventId, String id) {
        return appendTrace(trace, eventId, id);
    }

    private String appendTrace(String trace, String eventId, String id) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(trace)) {
            sb.append(trace).append('_');
        }
        sb.append(eventId);
        if (!TextUtils.isEmpty(id)) {
            sb.append(':').append(id);
        }
        return sb.toString();
    }

    private Map<String, Object> params(long id, String trace, Map<String, ?> extra) {
        Map<String, Object> map = new HashMap<>();
        if (extra != null) {
            map.putAll(extra);
        }
        map.put("id", String.valueOf(id));
        map.put("trace", trace == null ? "" : trace);
        return map;
    }

    private void send(String eventId, String action, String params) {
        Log.d(TAG, eventId + " " + action + " " + params);
    }
}
