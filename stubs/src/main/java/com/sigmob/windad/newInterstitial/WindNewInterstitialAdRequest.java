// Stand-in for Sigmob's interstitial request.
package com.sigmob.windad.newInterstitial;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public class WindNewInterstitialAdRequest extends WindAdRequest {
    public WindNewInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
