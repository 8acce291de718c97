// Stand-in for the Ptg SDK's splash.
package com.torvalia.adsdk.lib.interf;

import android.view.ViewGroup;

public interface PtgSplashAd extends PtgAd {
    void setSplashInteractionListener(AdInteractionListener listener);

    void showAd(ViewGroup container);

    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdTimeOver();

        void onAdSkip();
    }
}
