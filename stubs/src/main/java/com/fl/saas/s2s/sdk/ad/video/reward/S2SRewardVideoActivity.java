// Stand-in for the Yd SDK's reward video page; behaves like YdInterstitialActivity.
package com.fl.saas.s2s.sdk.ad.video.reward;

import com.fl.saas.base.inner.interstitial.YdInterstitialActivity;

public class S2SRewardVideoActivity extends YdInterstitialActivity {
}
