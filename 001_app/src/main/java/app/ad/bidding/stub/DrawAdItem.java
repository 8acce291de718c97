/*
 * Adds nothing to RewardAdAdapter; all of DrawAdItem's behavior is inherited.
 */
package app.ad.bidding.stub;

import ad.sdk.rewardad.RewardAdAdapter;

public class DrawAdItem extends RewardAdAdapter {
}
