// Stand-in for the Huawei (HMS) ads SDK's AdListener: a base the app overrides to hear ad events.
package com.huawei.hms.ads;

public abstract class AdListener {
    public void onAdFailed(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdOpened() {
    }
}
