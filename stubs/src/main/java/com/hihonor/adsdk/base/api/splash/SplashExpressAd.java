// Stand-in for the Honor ads SDK's SplashExpressAd: a splash ad that hands back its view.
package com.hihonor.adsdk.base.api.splash;

import android.view.View;

import com.hihonor.adsdk.base.api.BaseExpressAd;

public interface SplashExpressAd extends BaseExpressAd {
    View getExpressAdView();
}
