/*
 * Interstitial adapter that adds nothing and takes all its behavior from RewardAdAdapter.
 */
package app.adapter.interstitial;

import ad.sdk.rewardad.RewardAdAdapter;

public class InterstitialAdapter extends RewardAdAdapter {
}
