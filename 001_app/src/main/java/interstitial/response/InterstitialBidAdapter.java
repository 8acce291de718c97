package interstitial.response;

import adlib.sdk.mediation.core.model.splash.RewardAdBase;

/**
 * Declares nothing of its own; all behaviour comes from RewardAdBase.
 */
public class InterstitialBidAdapter extends RewardAdBase {
}
