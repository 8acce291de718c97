/*
 * Reward ad type that inherits all behavior from RewardAdBase.
 */
package app.ad.pangolin.nativead.interstitial;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;

public class BxRewardAd extends RewardAdBase {
}
