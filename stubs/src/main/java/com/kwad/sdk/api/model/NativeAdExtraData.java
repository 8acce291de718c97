// Stand-in for the Kuaishou ad SDK's NativeAdExtraData: display options asked for with a native ad request.
package com.kwad.sdk.api.model;

public class NativeAdExtraData {
    private int showLiveStatus;
    private int showLiveStyle;
    private boolean enableShake;

    public void setShowLiveStatus(int status) {
        showLiveStatus = status;
    }

    public void setShowLiveStyle(int style) {
        showLiveStyle = style;
    }

    public void setEnableShake(boolean enable) {
        enableShake = enable;
    }

    public boolean isEnableShake() {
        return enableShake;
    }
}
