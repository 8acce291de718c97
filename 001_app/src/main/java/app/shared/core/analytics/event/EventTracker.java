package app.shared.core.analytics.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ad.core2.AdSdk;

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
        Map<String, Object> event = new HashMap<>();
        if (params != null) {
            event.putAll(params);
        }
        send(eventId, action, event);
    }

    public void reportEvent(String eventId, String action, String params) {
        Map<String, Object> event = new HashMap<>();
        event.put("params", params == null ? "" : params);
        send(eventId, action, event);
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

    private void send(String eventId, String action, Map<String, Object> event) {
        event.put("action", action == null ? "" : action);
        Log.d(TAG, eventId + " " + event);
        Context context = AdSdk.getContext();
        if (context == null) {
            return;
        }
        MobclickAgent.onEventObject(context, eventId, event);
    }
}
