/*
 * Extends the native ad model with read-only accessors for bidding configuration and material
 * metadata.
 */
package zd.z1.z0.zg.zl.nativeapi;

import ad.data.model.NativeAd2;
import app.bid.model.Biddable;

public interface NativeAdMetrics extends NativeAd2 {

    Biddable getAdConfig();

    int getBidType();

    int getPriceLevel();

    int getMaterialKind();

}
