/*
 * Ad type that inherits all behavior from RewardAdAdapter.
 */
package app.ad.pangolin.nativead.splash;

import ad.sdk.rewardad.RewardAdAdapter;

public class BxDrawAd extends RewardAdAdapter {
}
