/*
 * Empty subclass of NativeAdView2 that adds no members of its own.
 */
package app.bid.adapter.alpha;

import ad.sdk.nativead.NativeAdView2;

public class AlphaAdapter extends NativeAdView2 {
}
