package ad.sdk.mediation.platform.api.model;

import zd.z1.z0.zg.zl.nativeapi.NativeAdMetrics;

/**
 * A native ad of the mix feed: the feed card takes only ads of this kind.
 */
public interface MixAdMetrics extends NativeAdMetrics {
}
