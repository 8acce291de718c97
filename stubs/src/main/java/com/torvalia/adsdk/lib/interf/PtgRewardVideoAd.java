// Stand-in for the Ptg SDK's reward video.
package com.torvalia.adsdk.lib.interf;

import android.app.Activity;

public interface PtgRewardVideoAd extends PtgAd {
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError(int code, String message);

        void onRewardVerify(boolean verified, int amount, String name);

        void onSkippedVideo();
    }
}
