package app.reader.feature.ad.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Touch reports of the screens that show ads: the touch data (JSON) with the screen and banner ads on show, for the
 * reader's tracker (app.reader.core.stat.event.EventTracker).
 */
public class EventTracker {
    private static volatile EventTracker instance;
    private final app.reader.core.stat.event.EventTracker tracker = app.reader.core.stat.event.EventTracker.getInstance();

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

    public void track(String eventId, String data, String screenAd, String bannerAd, String ext) {
        Map<String, Object> params = new HashMap<>();
        params.put("data", data == null ? "" : data);
        params.put("screenAd", screenAd == null ? "" : screenAd);
        params.put("bannerAd", bannerAd == null ? "" : bannerAd);
        params.put("ext", ext == null ? "" : ext);
        tracker.track(eventId, "touch", params);
    }
}
