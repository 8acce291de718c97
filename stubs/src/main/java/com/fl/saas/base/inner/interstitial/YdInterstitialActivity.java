// Stand-in for com.fl.saas.base.inner.interstitial.YdInterstitialActivity.
package com.fl.saas.base.inner.interstitial;

public class YdInterstitialActivity {
}
