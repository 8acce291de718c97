// Stand-in for Qumeng's loaded ad.
package com.qumeng.advlib.core;

import android.view.ViewGroup;

public interface IMultiAdObject {
    int getECPM();

    /** 1 image, 2 video. */
    int getMaterialType();

    /** 1 open a page, 2 download an app. */
    int getInteractionType();

    void showSplashView(ViewGroup container, SplashEventListener listener);

    void winNotice(int price);

    void lossNotice(int price, String reason, String winner);

    void destroy();

    interface SplashEventListener {
        void onObShow();

        void onObClicked();

        void onObTimeOver();

        void onObSkip();
    }
}
