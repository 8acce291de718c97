package com.pelvavik.plugin;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class CryptoUtils {
    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void putJson(JSONObject json, String key, Object value) throws JSONException {
        if (key != null && value != null) {
            json.put(key, value);
        }
    }
}
