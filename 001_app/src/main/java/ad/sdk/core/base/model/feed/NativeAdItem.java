package ad.sdk.core.base.model.feed;

import ad.data.model.NativeAd2;

/**
 * A native ad that can take part in the preferred-ad choice of a banner pair.
 */
public interface NativeAdItem extends NativeAd2 {

    boolean supportsPreference();

    /**
     * True when the ad keeps its partner from being preferred.
     */
    boolean blocksPreference();
}
