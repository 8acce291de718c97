package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.reward.EvvitraRewardVideoListener;

/**
 * A reward video load, handing its result and events to the app's listener.
 */
public class RewardVideoRequest extends RewardAdLoadRequest {
    public final EvvitraRewardVideoListener listener;

    public RewardVideoRequest(EvvitraRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoadSuccess(double price) {
        if (listener != null) {
            listener.onAdLoadSuccess(price);
        }
    }

    @Override
    public void onAdLoadFailure(EvvitraAdError error) {
        if (listener != null) {
            listener.onAdLoadFailure(error);
        }
    }

    @Override
    public void onAdRenderSuccess() {
        if (listener != null) {
            listener.onAdRenderSuccess();
        }
    }

    @Override
    public void onAdRenderFailure(EvvitraAdError error) {
        if (listener != null) {
            listener.onAdRenderFailure(error);
        }
    }

    @Override
    public void onAdExposure() {
        if (listener != null) {
            listener.onAdExposure();
        }
    }

    @Override
    public void onAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onAdShowFailure(EvvitraAdError error) {
        if (listener != null) {
            listener.onAdShowFailure(error);
        }
    }

    @Override
    public void onAdVideoStart() {
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    /**
     * The app's listener has no progress callback; progress is only logged.
     */
    @Override
    public void onAdVideoPlaying() {
        LogEvvitra.e("RewardVideoRequest onAdVideoPlaying");
    }

    @Override
    public void onAdVideoSkip() {
        if (listener != null) {
            listener.onAdVideoSkip();
        }
    }

    @Override
    public void onAdVideoPlayComplete() {
        if (listener != null) {
            listener.onVideoCompleted();
        }
    }

    @Override
    public void onAdReward() {
        if (listener != null) {
            listener.onAdReward();
        }
    }

    @Override
    public void onAdPlayFailure(EvvitraAdError error) {
        if (listener != null) {
            listener.onAdPlayFailure(error);
        }
    }
}
