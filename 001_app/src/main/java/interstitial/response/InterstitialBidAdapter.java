/*
 * Interstitial bid adapter type that adds nothing to RewardAdBase's inherited behavior.
 */
package interstitial.response;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;

public class InterstitialBidAdapter extends RewardAdBase {
}
