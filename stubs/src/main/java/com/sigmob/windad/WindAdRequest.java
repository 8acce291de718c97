// Stand-in for Sigmob's ad request base: placement id, user id, options and display switches.
package com.sigmob.windad;

import java.util.Map;

public class WindAdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;
    private boolean enableScreenLockDisPlayAd;
    private boolean enableKeepOn;

    public WindAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public void setEnableScreenLockDisPlayAd(boolean enable) {
        enableScreenLockDisPlayAd = enable;
    }

    public boolean isEnableScreenLockDisPlayAd() {
        return enableScreenLockDisPlayAd;
    }

    public void setEnableKeepOn(boolean enable) {
        enableKeepOn = enable;
    }

    public boolean isEnableKeepOn() {
        return enableKeepOn;
    }
}
