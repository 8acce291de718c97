package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * The display and playback events of a loaded reward video.
 */
public interface RewardVideoLoadCallback {
    void onAdRenderSuccess();

    void onAdRenderFailure(EvvitraAdError error);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdShowFailure(EvvitraAdError error);

    void onAdVideoStart();

    void onAdVideoPlaying();

    void onAdVideoSkip();

    void onAdVideoPlayComplete();

    void onAdReward();

    void onAdPlayFailure(EvvitraAdError error);
}
