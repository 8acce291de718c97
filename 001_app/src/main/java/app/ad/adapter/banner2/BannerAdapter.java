/*
 * Subclass of NativeAdView2 that adds no members and inherits everything unchanged.
 */
package app.ad.adapter.banner2;

import ad.sdk.nativead.NativeAdView2;

public class BannerAdapter extends NativeAdView2 {
}
