package ad.report;

import java.util.HashMap;
import java.util.Map;

import app.ad.report.AdTraceReporter;

/**
 * Reports how the dynamic request strategy moved a source's request window: the configured and
 * the applied widths, the user's starting position and the position it moved to.
 */
public class AdEventReporter {
    private static final String EVENT_AD_DYNAMIC = "ad_dynamic";

    private AdEventReporter() {
    }

    public static void reportDynamic(String cp, int configUpWidth, int configDownWidth, int upWidth, int downWidth,
                                     String userPosition, String dynamicPosition) {
        Map<String, String> ext = new HashMap<>();
        ext.put("configUpWidth", String.valueOf(configUpWidth));
        ext.put("configDownWidth", String.valueOf(configDownWidth));
        ext.put("upWidth", String.valueOf(upWidth));
        ext.put("downWidth", String.valueOf(downWidth));
        ext.put("userPosition", userPosition == null ? "" : userPosition);
        ext.put("dynamicPosition", dynamicPosition == null ? "" : dynamicPosition);
        AdTraceReporter.reportAdTrace(EVENT_AD_DYNAMIC, "dynamic", 0, cp, ext);
    }
}
