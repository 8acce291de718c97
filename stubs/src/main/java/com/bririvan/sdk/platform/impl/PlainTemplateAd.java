// Stand-in for Domob's served template ad: a plain splash view or a reward page titled with the code id.
package com.bririvan.sdk.platform.impl;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririvan.sdk.ads.ui.RewardVideoPlayActivity;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

import stubs.common.PlainSplash;
import stubs.common.PlainViews;

public class PlainTemplateAd implements DMTemplateAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String title;
    private final Runnable onRender;
    private SplashAdListener splashListener;
    private RewardAdListener rewardListener;
    private boolean used;
    private boolean destroyed;
    private int settledPrice;

    public PlainTemplateAd(String codeId, Runnable onRender) {
        this.title = "Domob ad " + codeId;
        this.onRender = onRender;
    }

    @Override
    public double getBidPrice() {
        return 0;
    }

    @Override
    public boolean isReady() {
        return !used && !destroyed;
    }

    @Override
    public void startRender() {
        if (onRender != null) {
            handler.post(onRender);
        }
    }

    @Override
    public void showSplashAd(ViewGroup container) {
        if (!isReady()) {
            return;
        }
        used = true;
        FrameLayout root = new FrameLayout(container.getContext());
        PlainSplash.fill(root, title, "Skip", v -> {
            if (splashListener != null && !destroyed) {
                splashListener.onAdClick();
            }
        }, v -> closeSplash());
        PlainViews.onAttach(root, () -> {
            if (splashListener != null) {
                splashListener.onAdShow();
            }
            handler.postDelayed(() -> closeSplash(), 5000L);
        });
        container.removeAllViews();
        container.addView(root, new ViewGroup.LayoutParams(-1, -1));
    }

    private void closeSplash() {
        if (!destroyed) {
            destroyed = true;
            if (splashListener != null) {
                splashListener.onAdClose();
            }
        }
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        splashListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        if (!isReady()) {
            return;
        }
        used = true;
        RewardVideoPlayActivity.start(activity, title, new RewardVideoPlayActivity.Callback() {
            @Override
            public void onShow() {
                if (rewardListener != null) {
                    rewardListener.onAdShow();
                }
            }

            @Override
            public void onClick() {
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }
            }

            @Override
            public void onClose() {
                if (rewardListener != null) {
                    rewardListener.onVideoComplete();
                    rewardListener.onRewardArrived(true, new Bundle());
                    rewardListener.onAdClose();
                }
            }
        });
    }

    @Override
    public void setRewardAdListener(RewardAdListener listener) {
        rewardListener = listener;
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
        handler.removeCallbacksAndMessages(null);
    }
}
