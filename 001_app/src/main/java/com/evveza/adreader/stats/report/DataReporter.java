package com.evveza.adreader.stats.report;

import java.util.Map;

import app.reader.core.stats.tracker.EventTracker;

/**
 * Reports reading-side events (show / click with their params) through the app's event tracker.
 */
public class DataReporter {
    private static volatile DataReporter instance;

    public static DataReporter getInstance() {
        if (instance == null) {
            synchronized (DataReporter.class) {
                if (instance == null) {
                    instance = new DataReporter();
                }
            }
        }
        return instance;
    }

    public void report(String eventCode, String action, Map<String, ?> params) {
        EventTracker.getInstance().report(eventCode, action, params);
    }

    public Map<String, Object> buildParams(int bookId, String trace, Map<String, String> extra) {
        return EventTracker.getInstance().buildParams(bookId, trace, extra);
    }
}
