/*
 * Sends ad events to analytics. Each static helper forwards to AdEventReporter only when the
 * request, or the session's ad slot, does not set forbidEventAnalysis.
 */
package ad.data;

import app.ad.request.AdRequest;
import app.sdk.ad.report.AdEventReporter;

/**
 * Default event reporting for {@link AdCallback}.
 */
public final class AdCallbacks {

    public static void logAdEvent(AdCallback callback,
                                  int eventCode,
                                  String extra,
                                  AdRequest request) {
        if (!request.forbidEventAnalysis) {
            // The event name is the code, an underscore, then the extra text; for example, code 5
            // with extra "timeout" is logged as "5_timeout".
            AdEventReporter.logEvent(request, eventCode + "_" + extra);
        }
    }

    public static void logAdShow(AdCallback callback,
                                 AdSession adSession) {
        if (!adSession.getAdObject().getAdSlot().forbidEventAnalysis) {
            AdEventReporter.logShow(adSession);
        }
    }
}
