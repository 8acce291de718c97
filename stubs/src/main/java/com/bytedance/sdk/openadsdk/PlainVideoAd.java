// Stand-in for the ByteDance (Pangle) ad SDK: the plain rewarded/full-screen video ad; showing it plays through and closes at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

class PlainVideoAd extends PlainAd implements TTRewardVideoAd, TTFullScreenVideoAd {
    private static final long LIFETIME_MS = 30 * 60 * 1000L;

    private final long expiration = System.currentTimeMillis() + LIFETIME_MS;
    private RewardAdInteractionListener rewardListener;
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private TTAppDownloadListener downloadListener;
    private boolean showDownLoadBar = true;
    private boolean shown;

    PlainVideoAd(AdSlot slot, int index) {
        super(slot, index);
    }

    @Override
    public long getExpirationTimestamp() {
        return expiration;
    }

    @Override
    public int getFullVideoAdType() {
        return 0;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void setShowDownLoadBar(boolean show) {
        showDownLoadBar = show;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                RewardAdInteractionListener listener = rewardListener;
                if (listener == null) {
                    return;
                }
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, slot.getMediaExtra() == null ? "" : slot.getMediaExtra(), 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
                listener.onAdClose();
            }
        });
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        showFullScreenVideoAd(activity, null, null);
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String scenes) {
        if (shown) {
            return;
        }
        shown = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                FullScreenVideoAdInteractionListener listener = fullScreenListener;
                if (listener == null) {
                    return;
                }
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }
}
