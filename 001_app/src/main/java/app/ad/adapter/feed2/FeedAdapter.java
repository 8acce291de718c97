/*
 * Adds no members and behaves exactly as the inherited native ad view.
 */
package app.ad.adapter.feed2;

import ad.sdk.nativead.NativeAdView2;

public class FeedAdapter extends NativeAdView2 {

}
