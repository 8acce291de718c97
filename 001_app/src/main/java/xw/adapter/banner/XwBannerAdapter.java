/*
 * Empty subclass of NativeAdView2 that adds no members or behaviour.
 */
package xw.adapter.banner;

import ad.sdk.nativead.NativeAdView2;

public class XwBannerAdapter extends NativeAdView2 {
}
