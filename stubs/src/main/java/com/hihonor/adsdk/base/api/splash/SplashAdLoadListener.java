// Stand-in for the Honor ads SDK's SplashAdLoadListener: told when a splash ad loads or fails.
package com.hihonor.adsdk.base.api.splash;

public interface SplashAdLoadListener {
    void onLoadSuccess(SplashExpressAd ad);

    void onFailed(String errorCode, String errorMsg);
}
