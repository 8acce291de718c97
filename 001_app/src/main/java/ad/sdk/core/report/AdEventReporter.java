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
    private static final String EVENT_AD_POOL = "ad_pool";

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

    /**
     * The splash, insert and full-screen ads' name for reportAction.
     */
    public static void report(AdSession adSession, boolean click) {
        reportAction(adSession, click);
    }

    public static void reportClose(AdSession adSession) {
        app.sdk.ad.report.AdEventReporter.logClose(adSession);
    }

    /**
     * A pool event of an ad: poolAct 1 added, 2 used, 4 or 11 dropped as invalid, 5 trimmed, 7
     * under the floor price, 9 blocked. winner is the ad the bidding was resolved against.
     */
    public static void reportPoolAction(AdSession adSession, String poolAct, String poolLoser, String maxCount,
                                        String poolSize, String origSiteId, String minCount, AdSession winner,
                                        int priceFactor) {
        AdItem ad = adSession == null ? null : adSession.getAdObject();
        if (ad == null) {
            return;
        }
        Map<String, String> ext = new HashMap<>();
        ext.put("poolAct", poolAct);
        ext.put("poolLoser", poolLoser == null ? "" : poolLoser);
        ext.put("maxCount", maxCount);
        ext.put("minCount", minCount);
        ext.put("poolSize", poolSize);
        ext.put("origSiteId", origSiteId == null ? "" : origSiteId);
        ext.put("codeId", ad.getCodeId() == null ? "" : ad.getCodeId());
        ext.put("ecpm", String.valueOf(ad.getEcpm()));
        ext.put("bidding", String.valueOf(ad.isBidding()));
        if (winner != null && winner.getAdObject() != null) {
            ext.put("winCp", winner.getAdObject().getAdProviderName());
            ext.put("winEcpm", String.valueOf(winner.getAdObject().getSortEcpm()));
        }
        ext.put("priceFactor", String.valueOf(priceFactor));
        int siteId = ad.getAdSlot() == null ? 0 : ad.getAdSlot().siteId;
        AdTraceReporter.reportAdTrace(EVENT_AD_POOL, poolAct, siteId, ad.getAdProviderName(), ext);
    }
}
