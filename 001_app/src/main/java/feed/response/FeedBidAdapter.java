/*
 * Feed bid adapter type that inherits all behavior from NativeAdView2 unchanged.
 */
package feed.response;

import ad.sdk.nativead.NativeAdView2;

public class FeedBidAdapter extends NativeAdView2 {
}
