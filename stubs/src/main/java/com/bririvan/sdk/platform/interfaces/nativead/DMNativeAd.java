// Stand-in for Domob's native ad.
package com.bririvan.sdk.platform.interfaces.nativead;

import android.app.Activity;
import android.view.View;

import java.util.List;

public interface DMNativeAd {
    double getBidPrice();

    DMFeedMaterial getNativeResponse();

    void registerNativeAdInteraction(Activity activity, View container, List<View> clickViews, NativeAdListener listener);

    void biddingSuccess(int price);

    void biddingFailed(int winPrice, int reason);

    void destroy();

    interface NativeAdListener {
        void onAdShow();

        void onAdClick();
    }
}
