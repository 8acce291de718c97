/*
 * Subclass of NativeAdView2 that adds nothing and inherits every behavior.
 */
package app.ads.lenovo.bridge.banner;

import ad.sdk.nativead.NativeAdView2;

public class BannerBridgeSlot extends NativeAdView2 {
}
