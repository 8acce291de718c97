/*
 * Declares an empty NativeAdView2 subclass that adds no members of its own.
 */
package app.ads.kdxf.response.banner;

import ad.sdk.nativead.NativeAdView2;

public class KdxfBannerAd extends NativeAdView2 {
}
