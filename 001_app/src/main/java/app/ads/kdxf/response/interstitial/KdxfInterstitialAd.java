/*
 * Declares an empty RewardAdBase subclass; all behavior comes from the parent class.
 */
package app.ads.kdxf.response.interstitial;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;

public class KdxfInterstitialAd extends RewardAdBase {
}
