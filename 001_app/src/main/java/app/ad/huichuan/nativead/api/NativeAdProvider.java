/*
 * Extends NativeAd2 so callers can reach the wrapped SDK NativeAd directly.
 */
package app.ad.huichuan.nativead.api;

import com.noah.api.NativeAd;

import ad.data.model.NativeAd2;

public interface NativeAdProvider extends NativeAd2 {

    NativeAd getNativeAd();
}
