package core.module.feature.report;

import app.reader.core.stat.event.EventTracker;

/**
 * Sends statistics events through the app's tracker.
 */
public class StatReporter {
    public static void report(StatEvent event) {
        if (event == null) {
            return;
        }
        EventTracker.getInstance().track(event.getEventId(), "click", event.getParams());
    }
}
