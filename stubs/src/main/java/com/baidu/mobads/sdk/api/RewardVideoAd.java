// Stand-in for the Baidu (mobads) ad SDK's RewardVideoAd: loads a plain rewarded video; showing it plays through and closes at once.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

public class RewardVideoAd {
    private final PlainAdSupport support;
    private final RewardVideoAdListener listener;
    private final boolean useSurfaceView;
    private RequestParameters params;
    private boolean shown;

    public RewardVideoAd(Context context, String placeId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.support = new PlainAdSupport(placeId);
        this.listener = listener;
        this.useSurfaceView = useSurfaceView;
    }

    public void setRequestParameters(RequestParameters params) {
        this.params = params;
    }

    public void setBidFloor(int floor) {
        support.bidFloor = floor;
    }

    public void load() {
        PlainAdSupport.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!support.hasPlaceId()) {
                    listener.onAdFailed("empty place id");
                    return;
                }
                support.markLoaded();
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public String getECPMLevel() {
        return support.ecpmLevel();
    }

    public void biddingSuccess(String price, HashMap<String, Object> info) {
        support.win(price, info);
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        support.lose(reason, info);
    }

    public boolean isReady() {
        return !shown && support.isReady();
    }

    public void show() {
        if (!isReady()) {
            return;
        }
        shown = true;
        PlainAdSupport.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                listener.playCompletion();
                listener.onRewardVerify(true);
                listener.onAdClose(1f);
            }
        });
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);
    }
}
