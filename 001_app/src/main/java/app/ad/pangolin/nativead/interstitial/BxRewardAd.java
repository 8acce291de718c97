package app.ad.pangolin.nativead.interstitial;

import ad.sdk.rewardbase.RewardAdBase;

/**
 * Declares no members; all behavior is inherited unchanged from RewardAdBase.
 */
public class BxRewardAd extends RewardAdBase {
}
