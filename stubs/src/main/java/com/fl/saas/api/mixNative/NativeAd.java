// Stand-in for the Yd SDK's native ad: one plain material; reports a show when rendered on screen and clicks on the prepared views.
package com.fl.saas.api.mixNative;

import android.content.Context;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import com.fl.saas.api.AdParams;

import stubs.common.PlainViews;

public class NativeAd {
    private final NativeMaterial material;
    private NativeEventListener listener;
    private NativeAdView adView;
    private boolean impressed;
    private boolean destroyed;
    private boolean biddingWin;
    private int biddingPrice;

    public NativeAd(Context context, AdParams params) {
        material = new NativeMaterial(context, "Yd ad " + params.getPlaceId(),
                new Size(params.getImageAcceptedWidth(), params.getImageAcceptedHeight()));
    }

    public int getECPM() {
        return 0;
    }

    public NativeMaterial getAdMaterial() {
        return material;
    }

    /** Only video materials have one. */
    public NativeCustomizeVideo getCustomizeVideo() {
        return null;
    }

    public void setNativeEventListener(NativeEventListener listener) {
        this.listener = listener;
    }

    public void renderAdContainer(NativeAdView container, View content) {
        adView = container;
        if (content != null && content.getParent() != container) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            container.addView(content);
        }
    }

    public void prepare(NativePrepareInfo info) {
        View.OnClickListener click = v -> {
            if (!destroyed && listener != null) {
                listener.onAdClicked(adView);
            }
        };
        if (info.clickView != null) {
            info.clickView.setOnClickListener(click);
        }
        if (info.ctaView != null) {
            info.ctaView.setOnClickListener(click);
        }
        if (info.imageView != null) {
            info.imageView.setOnClickListener(click);
        }
        View watched = adView != null ? adView : info.clickView;
        if (watched == null) {
            return;
        }
        PlainViews.whenAttached(watched, () -> impress());
    }

    private void impress() {
        if (!impressed && !destroyed && listener != null) {
            impressed = true;
            listener.onAdImpressed(adView);
        }
    }

    public void biddingResultUpload(boolean win, int price, int reason) {
        biddingWin = win;
        biddingPrice = price;
    }

    public void destroy() {
        destroyed = true;
    }
}
