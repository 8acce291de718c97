// Stand-in for Domob's served native ad: reports a show when its container is on screen and clicks on the given views.
package com.bririvan.sdk.platform.impl;

import android.app.Activity;
import android.view.View;

import com.bririvan.sdk.platform.interfaces.nativead.DMFeedMaterial;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;

import java.util.List;

import stubs.common.PlainViews;

public class PlainNativeAd implements DMNativeAd {
    private final DMFeedMaterial material;
    private boolean destroyed;
    private boolean shown;
    private int settledPrice;

    public PlainNativeAd(String codeId) {
        material = new DMFeedMaterial("Domob ad " + codeId);
    }

    @Override
    public double getBidPrice() {
        return 0;
    }

    @Override
    public DMFeedMaterial getNativeResponse() {
        return material;
    }

    @Override
    public void registerNativeAdInteraction(Activity activity, View container, List<View> clickViews, final NativeAdListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (!destroyed) {
                        listener.onAdClick();
                    }
                });
            }
        }
        Runnable show = () -> {
            if (!shown && !destroyed) {
                shown = true;
                listener.onAdShow();
            }
        };
        PlainViews.whenAttached(container, show);
    }

    @Override
    public void biddingSuccess(int price) {
        settledPrice = price;
    }

    @Override
    public void biddingFailed(int winPrice, int reason) {
        settledPrice = winPrice;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
