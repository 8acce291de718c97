/*
 * A NativeAd2 that can also attach itself to a Tanx SDK ad view.
 */
package ad.tanx.feed;

import com.alimm.tanx.core.ad.view.TanxAdView;

import ad.data.model.NativeAd2;

public interface TanxNativeAd extends NativeAd2 {
    void bindAdView(TanxAdView adView);
}
