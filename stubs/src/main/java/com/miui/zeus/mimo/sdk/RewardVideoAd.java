// Stand-in for the Xiaomi (Mimo) ad SDK's RewardVideoAd: loads a plain rewarded video for the tag id; showing it plays through and closes at once.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.base.BaseAd;

public class RewardVideoAd extends BaseAd {
    private static final int ERROR_NO_TAG_ID = -100;

    private boolean ready;

    public void loadAd(final String tagId, final RewardVideoLoadListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (tagId == null || tagId.isEmpty()) {
                    listener.onAdLoadFailed(ERROR_NO_TAG_ID, "empty tag id");
                    return;
                }
                listener.onAdRequestSuccess();
                ready = true;
                listener.onAdLoadSuccess();
            }
        });
    }

    public void showAd(Activity activity, final RewardVideoInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (!ready || destroyed) {
            listener.onAdFailed("ad not ready");
            return;
        }
        ready = false;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdPresent();
                listener.onVideoStart();
                listener.onVideoComplete();
                listener.onReward();
                listener.onAdDismissed();
            }
        });
    }

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onVideoSkip();

        void onPicAdEnd();

        void onReward();
    }
}
