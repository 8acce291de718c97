package app.ads.kdxf.response.interstitial;

import com.app.thirdparty.api.sdk.splash.RewardAdBase;

/**
 * Adds nothing. All behaviour is inherited from RewardAdBase.
 */
public class KdxfInterstitialAd extends RewardAdBase {
}
