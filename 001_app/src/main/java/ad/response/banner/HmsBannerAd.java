/*
 * A banner view type that inherits everything unchanged from NativeAdView2.
 */
package ad.response.banner;

import ad.sdk.nativead.NativeAdView2;

public class HmsBannerAd extends NativeAdView2 {
}
