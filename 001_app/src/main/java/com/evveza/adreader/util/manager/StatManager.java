package com.evveza.adreader.util.manager;

import java.util.HashMap;
import java.util.Map;

import app.reader.core.stat.event.EventTracker;

/**
 * Statistics of the reader's screens: an event id ("12-72-1"), an action ("show", "click") and
 * its parameters, sent through the app's event tracker.
 */
public class StatManager {
    private static volatile StatManager instance;

    private StatManager() {
    }

    public static StatManager getInstance() {
        if (instance == null) {
            synchronized (StatManager.class) {
                if (instance == null) {
                    instance = new StatManager();
                }
            }
        }
        return instance;
    }

    /**
     * The parameters of an event: the given values, plus the item id and trace where the caller
     * did not put its own.
     */
    public Map<String, String> buildParams(int id, String trace, Map<String, String> extra) {
        Map<String, String> params = new HashMap<>();
        if (extra != null) {
            params.putAll(extra);
        }
        if (!params.containsKey("id")) {
            params.put("id", String.valueOf(id));
        }
        if (!params.containsKey("trace")) {
            params.put("trace", trace == null ? "" : trace);
        }
        return params;
    }

    public void report(String eventId, String action, Map<String, String> params) {
        try {
            EventTracker.getInstance().track(eventId, action, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
