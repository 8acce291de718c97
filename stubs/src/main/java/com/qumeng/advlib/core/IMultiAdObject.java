// Stand-in for Qumeng's loaded ad.
package com.qumeng.advlib.core;

import android.app.Activity;
import android.view.View;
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

    /** Binds a feed ad to the app's card: its show once the container is on screen, a tap on a click view clicks. */
    void bindFeedView(View container, List<View> clickViews, FeedEventListener listener);

    void winNotice(int price);

    void lossNotice(int price, String reason, String winner);

    void destroy();

    interface SplashEventListener {
        void onObShow();

        void onObClicked();

        void onObTimeOver();

        void onObSkip();
    }

    interface FeedEventListener {
        void onObShow();

        void onObClicked();
    }

    interface RewardEventListener {
        void onObShow();

        void onObClicked();

        void onReward();

        void onObClose();
    }
}
