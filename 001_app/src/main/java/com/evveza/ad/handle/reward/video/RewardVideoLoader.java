package com.evveza.ad.handle.reward.video;

import android.app.Activity;
import android.content.Context;

import com.evveza.ad.core.listener.reward.RewardAdListener;
import com.evveza.ad.core.response.AdResponse;
import com.evveza.ad.core.slot.AdSlot;

import ad.data.AdSession;
import ad.fullscreen.RewardAdCallback;
import ad.sdk.RewardVideoAd2;
import app.ad.request.AdRequest;

/**
 * The reward video of a site for a book's chapter, loaded and shown by {@link RewardVideoAd2};
 * its callbacks reach a {@link RewardAdListener}.
 */
public class RewardVideoLoader extends RewardVideoAd2 {
    /**
     * Where the video is asked for (2 for a chapter unlock).
     */
    public int scene;
    private RewardAdListener listener;

    private final RewardAdCallback callback = new RewardAdCallback() {
        @Override
        public void onAdLoaded(AdSession ad) {
            if (listener != null) {
                listener.onAdLoaded(new AdResponse(ad));
            }
        }

        @Override
        public void onAdExposed() {
            if (listener != null) {
                listener.onAdExposed();
            }
        }

        @Override
        public void onAdDismiss() {
            // The ad is about to show; the listener hears of it through onAdExposed.
        }

        @Override
        public void onError(int code, String message) {
            if (listener != null) {
                listener.onError(code, message);
            }
        }

        @Override
        public void onReward(Context context, AdRequest ad) {
            if (listener != null) {
                listener.onReward(context, new AdSlot(ad));
            }
        }

        @Override
        public void onAdClose(boolean rewardVerify, boolean rewardEarned) {
            if (listener != null) {
                listener.onAdClose(rewardVerify, rewardEarned);
            }
        }
    };

    public RewardVideoLoader(int siteId, int bookId, int chapterId, String extra) {
        super(siteId, bookId, chapterId, extra);
        setHandleListener(callback);
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setPreload(boolean preload) {
        setForcePreLoad(preload);
    }

    /**
     * Loads the video ahead of time without showing it.
     */
    public void load(Activity activity) {
        bindActivity(activity);
    }

    public void show(Activity activity) {
        showAd(activity, callback);
    }
}
