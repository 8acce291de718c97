package app.ad.report;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import ad.core2.AdSdk;

/**
 * Sends ad trace events (id such as "4-3-1", an action such as "show" or "click") to analytics.
 */
public class AdTraceReporter {
    private static final String TAG = "AdTraceReporter";

    public static void reportAdTrace(String eventId, String action, int value, String label, Map<String, String> ext) {
        Map<String, String> params = new HashMap<>();
        if (ext != null) {
            params.putAll(ext);
        }
        params.put("action", action == null ? "" : action);
        params.put("value", String.valueOf(value));
        params.put("label", label == null ? "" : label);
        Log.d(TAG, "trace " + eventId + " " + params);
        Context context = AdSdk.getContext();
        if (context == null) {
            return;
        }
        MobclickAgent.onEventValue(context, eventId, params, value);
    }
}
