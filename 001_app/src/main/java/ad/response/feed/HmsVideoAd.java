/*
 * An ad type that inherits all its behavior from RewardAdAdapter, without additions.
 */
package ad.response.feed;

import ad.sdk.rewardad.RewardAdAdapter;

public class HmsVideoAd extends RewardAdAdapter {
}
