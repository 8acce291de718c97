package app.shared.core.analytics.event;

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

    public void reportEvent(String eventId, String action, Map<String, ?> params) {
        send(eventId, action, params == null ? "{}" : new JSONObject(params).toString());
    }

    public void reportEvent(String eventId, String action, String params) {
        send(eventId, action, TextUtils.isEmpty(params) ? "{}" : params);
    }

    public Map<String, Object> buildParamsWithMap(long id, String trace, Map<String, ?> extra) {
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
