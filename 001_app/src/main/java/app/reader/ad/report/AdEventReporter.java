package app.reader.ad.report;

import app.ad.report.AdTraceReporter;

/**
 * Reports that an ad request is about to be sent: the request id (signature) and the site it is for.
 */
public class AdEventReporter {
    private static final String EVENT_AD_REQUEST = "ad_request";

    private AdEventReporter() {
    }

    public static void report(String signature, int siteId) {
        AdTraceReporter.reportAdTrace(EVENT_AD_REQUEST, "request", siteId, signature, null);
    }

    public static void reportRequest(String signature, int siteId) {
        report(signature, siteId);
    }

    public static void reportAdRequest(String signature, int siteId) {
        report(signature, siteId);
    }
}
