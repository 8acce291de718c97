// Stand-in for Qumeng's loaded ad.
package com.qumeng.advlib.core;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

public interface IMultiAdObject {
    int getECPM();

    /** 1 image, 2 video. */
    int getMaterialType();

    /** 1 open a page, 2 download an app. */
    int getInteractionType();

    String getTitle();

    String getDesc();

    String getIconUrl();

    List<String> getImageUrls();

    void showSplashView(ViewGroup container, SplashEventListener listener);

    void showRewardVideo(Activity activity, RewardEventListener listener);

    void winNotice(int price);

    void lossNotice(int price, String reason, String winner);

    void destroy();

    interface SplashEventListener {
        void onObShow();

        void onObClicked();

        void onObTimeOver();

        void onObSkip();
    }

    interface RewardEventListener {
        void onObShow();

        void onObClicked();

        void onReward();

        void onObClose();
    }
}
