package app.ad.meituan.interstitial;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;

/**
 * Meituan ad shown as a splash. All behaviour comes from RewardAdBase.
 */
public class InterstitialAdData extends RewardAdBase {
}
