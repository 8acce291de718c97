// Stand-in for the Huawei (HMS) ads SDK's SplashAdDisplayListener: a base the app overrides to hear a splash ad shown or clicked.
package com.huawei.hms.ads.splash;

public abstract class SplashAdDisplayListener {
    public void onAdShowed() {
    }

    public void onAdClick() {
    }
}
