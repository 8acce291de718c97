/*
 * Subclass of NativeAdView2 that adds no members of its own.
 */
package app.ad.adapter.feed;

import ad.sdk.nativead.NativeAdView2;

public class FeedAdapter extends NativeAdView2 {
}
