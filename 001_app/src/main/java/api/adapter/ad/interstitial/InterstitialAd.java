/*
 * Interstitial ad that inherits RewardAdBase behavior unchanged, adding no members.
 */
package api.adapter.ad.interstitial;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;

public class InterstitialAd extends RewardAdBase {
}
