// Stand-in for the Honor ads SDK's AdListener: a base the app overrides to hear an ad shown, clicked or skipped.
package com.hihonor.adsdk.base.callback;

public abstract class AdListener {
    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdSkip(int countdown) {
    }
}
