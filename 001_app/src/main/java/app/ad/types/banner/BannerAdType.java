/*
 * Banner-package type that declares nothing itself; all of its behaviour comes from NativeAdView2.
 */
package app.ad.types.banner;

import ad.sdk.nativead.NativeAdView2;

public class BannerAdType extends NativeAdView2 {
}
