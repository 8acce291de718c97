// Stand-in for the vivo ad SDK's event counter l0 that the app's ad wrappers call: counts clicks (a), shows (b) and loads (d) per slot and ad type.
package com.vivo.mobilead.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class l0 {
    private static final String TAG = "l0";
    private static final Map<String, Integer> COUNTS = new HashMap<>();

    public static void a(String slotId, int adType) {
        count("click", slotId, adType);
    }

    public static void b(String slotId, int adType) {
        count("show", slotId, adType);
    }

    public static void d(String slotId, int adType) {
        count("load", slotId, adType);
    }

    public static synchronized int getCount(String event, String slotId, int adType) {
        Integer value = COUNTS.get(event + ":" + slotId + ":" + adType);
        return value == null ? 0 : value;
    }

    private static synchronized void count(String event, String slotId, int adType) {
        String key = event + ":" + slotId + ":" + adType;
        Integer value = COUNTS.get(key);
        COUNTS.put(key, value == null ? 1 : value + 1);
        if (VOpenLog.isEnableLog()) {
            Log.d(TAG, key);
        }
    }
}
