/*
 * Empty NativeAdView2 subclass that adds no fields or methods.
 */
package app.ad.tg.response.feed;

import ad.sdk.nativead.NativeAdView2;

public class TgFeedAd extends NativeAdView2 {
}
