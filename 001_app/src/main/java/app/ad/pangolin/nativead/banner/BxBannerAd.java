/*
 * Banner ad type that inherits all behavior from NativeAdView2.
 */
package app.ad.pangolin.nativead.banner;

import ad.sdk.nativead.NativeAdView2;

public class BxBannerAd extends NativeAdView2 {
}
