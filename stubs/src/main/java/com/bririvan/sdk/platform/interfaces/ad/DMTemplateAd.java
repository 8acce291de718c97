// Stand-in for Domob's template ad (splash and reward video).
package com.bririvan.sdk.platform.interfaces.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public interface DMTemplateAd {
    double getBidPrice();

    boolean isReady();

    void startRender();

    void showSplashAd(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);

    void showRewardVideoAd(Activity activity);

    void setRewardAdListener(RewardAdListener listener);

    void biddingSuccess(int price);

    void biddingFailed(int winPrice, int reason);

    void destroy();

    interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    interface RewardAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkipVideo();

        void onRewardArrived(boolean valid, Bundle extra);
    }
}
