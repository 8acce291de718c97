// Stand-in for Noah's native ad container: holds the app's view and tells the ad when it is on screen.
package com.noah.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private Runnable onAttached;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setCustomView(ViewGroup view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }

    void whenAttached(Runnable action) {
        onAttached = action;
        if (isAttachedToWindow()) {
            action.run();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onAttached != null) {
            onAttached.run();
        }
    }

    public void destroy() {
        removeAllViews();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
