package app.main.ad.report;

import app.reader.ad.report.AdEventReporter;

/**
 * Reports that an ad request is about to be sent, as AdEventReporter does for the other loaders.
 */
public class AdRequestReporter {

    public static void reportRequest(String signature, int siteId) {
        AdEventReporter.reportRequest(signature, siteId);
    }
}
