package ad.sdk.core.report;

import java.util.HashMap;
import java.util.Map;

import ad.data.AdItem;
import ad.data.AdSession;
import app.ad.report.AdTraceReporter;

/**
 * What the native and reward ad objects report of an ad: rendered, shown or clicked, closed.
 */
public class AdEventReporter {
    private static final String EVENT_AD_ACTION = "ad_action";

    private AdEventReporter() {
    }

    public static void reportRendered(AdSession adSession) {
        AdItem ad = adSession == null ? null : adSession.getAdObject();
        if (ad == null) {
            return;
        }
        Map<String, String> ext = new HashMap<>();
        ext.put("codeId", ad.getCodeId() == null ? "" : ad.getCodeId());
        ext.put("requestId", ad.getRequestId() == null ? "" : ad.getRequestId());
        int siteId = ad.getAdSlot() == null ? 0 : ad.getAdSlot().siteId;
        AdTraceReporter.reportAdTrace(EVENT_AD_ACTION, "render", siteId, ad.getAdProviderName(), ext);
    }

    /**
     * A click when click is true, else the ad was shown.
     */
    public static void reportAction(AdSession adSession, boolean click) {
        if (click) {
            app.sdk.ad.report.AdEventReporter.logClick(adSession);
        } else {
            app.sdk.ad.report.AdEventReporter.logShow(adSession);
        }
    }

    public static void reportClose(AdSession adSession) {
        app.sdk.ad.report.AdEventReporter.logClose(adSession);
    }
}
