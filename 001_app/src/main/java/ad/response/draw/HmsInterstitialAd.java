package ad.response.draw;

import app.ad.bid.core.model.rewardbase.RewardAdBase;

/**
 * Adds nothing of its own. All behaviour comes from RewardAdBase.
 */
public class HmsInterstitialAd extends RewardAdBase {
}
