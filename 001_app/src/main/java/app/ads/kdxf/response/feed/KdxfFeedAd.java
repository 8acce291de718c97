/*
 * Declares an empty RewardAdAdapter subclass; all behavior comes from the parent class.
 */
package app.ads.kdxf.response.feed;

import ad.sdk.rewardad.RewardAdAdapter;

public class KdxfFeedAd extends RewardAdAdapter {
}
