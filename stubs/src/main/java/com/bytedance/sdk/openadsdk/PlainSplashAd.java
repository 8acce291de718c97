// Stand-in for the ByteDance (Pangle) ad SDK: the plain splash ad served for a request, a blank full-size view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class PlainSplashAd extends PlainAd implements CSJSplashAd {
    private static final int CLICK_EYE_WIDTH_DP = 108;

    private final Context context;
    private FrameLayout splashView;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;

    PlainSplashAd(Context context, AdSlot slot) {
        super(slot, 0);
        this.context = context;
    }

    @Override
    public View getSplashView() {
        if (splashView == null && context != null) {
            splashView = new FrameLayout(context);
            splashView.setContentDescription(title);
            splashView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSplashAdClick(PlainSplashAd.this);
                        listener.onSplashAdClose(PlainSplashAd.this, 2);
                    }
                }
            });
            whenShown(splashView, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSplashAdShow(PlainSplashAd.this);
                    }
                }
            });
        }
        return splashView;
    }

    @Override
    public int[] getSplashClickEyeSizeToDp() {
        return new int[]{CLICK_EYE_WIDTH_DP, CLICK_EYE_WIDTH_DP * 16 / 9};
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    @Override
    public void showSplashClickEyeView(ViewGroup container) {
        if (container == null || splashView == null) {
            return;
        }
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        container.addView(splashView);
        if (clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeReadyToShow(this);
        }
    }
}
