/*
 * Reward bid adapter type that inherits everything from RewardAdAdapter without changes.
 */
package reward.response;

import ad.sdk.rewardad.RewardAdAdapter;

public class RewardBidAdapter extends RewardAdAdapter {
}
