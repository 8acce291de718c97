package app.reader.base.stats.event;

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

    public void trackEvent(String eventId, String action, Map<String, ?> params) {
        Map<String, Object> event = new HashMap<>();
        if (params != null) {
            event.putAll(params);
        }
        send(eventId, action, event);
    }

    public Map<String, Object> buildParams(int id, String trace, Map<String, ?> extra) {
        return params((long) id, trace, extra);
    }

    public Map<String, Object> buildParams(long id, String trace, Map<String, ?> extra) {
        return params(id, trace, extra);
    }

    public Map<String, Object> buildEventMap(long id, String trace, Map<String, ?> extra) {
        return params(id, trace, extra);
    }

    public String buildPageTrace(String trace, String eventId, String id) {
        return appendTrace(trace, eventId, id);
    }

    public String buildClickTrace(String trace, String eventId, String id, Map<String, ?> extra) {
        String next = appendTrace(trace, eventId, id);
        if (extra == null || extra.isEmpty()) {
            return next;
        }
        return next + "?" + new JSONObject(extra);
    }

    public String buildTrackUrl(String trace, String eventId, String id, Map<String, ?> extra) {
        String next = appendTrace(trace, eventId, id);
        if (extra == null || extra.isEmpty()) {
            return next;
        }
        return next + "?" + new JSONObject(extra);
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
