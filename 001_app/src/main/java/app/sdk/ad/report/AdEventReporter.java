package app.sdk.ad.report;

import java.util.HashMap;
import java.util.Map;

import ad.data.AdItem;
import ad.data.AdSession;
import app.ad.report.AdTraceReporter;
import app.ad.request.AdRequest;

/**
 * Reports what happens to an ad (shown, clicked, closed, loader events) with its site, source
 * and code id.
 */
public class AdEventReporter {
    private static final String EVENT_AD_ACTION = "ad_action";
    private static final String EVENT_AD_EVENT = "ad_event";

    private AdEventReporter() {
    }

    /**
     * An ad card was shown.
     */
    public static void report(AdSession adSession) {
        logShow(adSession);
    }

    public static void logShow(AdSession adSession) {
        send("show", adSession);
    }

    public static void logClick(AdSession adSession) {
        send("click", adSession);
    }

    public static void logClose(AdSession adSession) {
        send("close", adSession);
    }

    /**
     * A loader event of the request, tagged "<code>_<extra>".
     */
    public static void logEvent(AdRequest request, String tag) {
        Map<String, String> ext = new HashMap<>();
        ext.put("requestId", request.requestId == null ? "" : request.requestId);
        AdTraceReporter.reportAdTrace(EVENT_AD_EVENT, "event", request.siteId, tag, ext);
    }

    private static void send(String action, AdSession adSession) {
        AdItem ad = adSession == null ? null : adSession.getAdObject();
        if (ad == null) {
            return;
        }
        Map<String, String> ext = new HashMap<>();
        ext.put("codeId", ad.getCodeId() == null ? "" : ad.getCodeId());
        ext.put("placementId", ad.getPlacementId() == null ? "" : ad.getPlacementId());
        ext.put("requestId", ad.getRequestId() == null ? "" : ad.getRequestId());
        ext.put("ecpm", String.valueOf(ad.getEcpm()));
        int siteId = ad.getAdSlot() == null ? 0 : ad.getAdSlot().siteId;
        AdTraceReporter.reportAdTrace(EVENT_AD_ACTION, action, siteId, ad.getAdProviderName(), ext);
    }
}
