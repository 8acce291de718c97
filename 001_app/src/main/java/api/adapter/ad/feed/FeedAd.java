/*
 * Feed ad view that reuses NativeAdView2 unchanged, adding no members.
 */
package api.adapter.ad.feed;

import ad.sdk.nativead.NativeAdView2;

public class FeedAd extends NativeAdView2 {
}
