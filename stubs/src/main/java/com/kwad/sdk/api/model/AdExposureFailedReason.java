// Stand-in for the Kuaishou ad SDK's AdExposureFailedReason: who won the auction an ad lost, and at what price.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
    public int adnType;
    public String adnName;
}
