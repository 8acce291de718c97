package app.ad.meituan.feed;

import ad.sdk.nativead.NativeAdView2;

/**
 * Meituan ad shown as a native feed ad. All behaviour comes from NativeAdView2.
 */
public class FeedAdData extends NativeAdView2 {
}
