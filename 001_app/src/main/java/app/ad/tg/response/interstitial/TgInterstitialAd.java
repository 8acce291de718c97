/*
 * Empty RewardAdBase subclass that adds no fields or methods.
 */
package app.ad.tg.response.interstitial;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;

public class TgInterstitialAd extends RewardAdBase {
}
