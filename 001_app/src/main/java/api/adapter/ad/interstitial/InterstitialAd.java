package api.adapter.ad.interstitial;

import app.bid.model.reward.RewardAdBase;

/**
 * Interstitial placement. It reuses RewardAdBase unchanged.
 */
public class InterstitialAd extends RewardAdBase {
}
