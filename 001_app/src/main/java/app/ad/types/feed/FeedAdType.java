/*
 * Feed-package type with an empty body; everything is inherited from RewardAdAdapter.
 */
package app.ad.types.feed;

import ad.sdk.rewardad.RewardAdAdapter;

public class FeedAdType extends RewardAdAdapter {

}
