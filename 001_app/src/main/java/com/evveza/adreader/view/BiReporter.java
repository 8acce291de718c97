package com.evveza.adreader.view;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.reader.ad.stat.bi.EventTracker;

/**
 * The event key, id, trace and params that a YY view reports its "show" and "click" events under; without a key
 * nothing is reported.
 */
final class BiReporter {
    private final HashMap<String, String> params = new HashMap<>();
    private String key = "";
    private int id;
    private String trace = "";

    void set(String key, int id, String trace, Map<String, String> params) {
        this.key = key == null ? "" : key;
        this.id = id;
        this.trace = trace == null ? "" : trace;
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
    }

    /**
     * Reports the click and returns the click URL ("" without a key).
     */
    String reportClick() {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        EventTracker.getInstance().report(key, "click", EventTracker.getInstance().buildParams(id, trace, params));
        return EventTracker.getInstance().buildClickUrl(trace, key, "" + id, params);
    }

    /**
     * Reports the show; false without a key.
     */
    boolean reportShow() {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        EventTracker.getInstance().report(key, "show", EventTracker.getInstance().buildParams(id, trace, params));
        return true;
    }
}
