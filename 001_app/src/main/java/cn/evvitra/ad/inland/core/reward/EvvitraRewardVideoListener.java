package cn.evvitra.ad.inland.core.reward;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

public interface EvvitraRewardVideoListener {
    void onAdLoadSuccess(double eCPM);

    void onAdLoadFailure(EvvitraAdError evvitraAdError);

    void onAdRenderSuccess();

    void onAdRenderFailure(EvvitraAdError evvitraAdError);

    void onAdShowFailure(EvvitraAdError evvitraAdError);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onVideoStart();

    void onVideoCompleted();

    void onAdVideoSkip();

    void onAdReward();

    void onAdPlayFailure(EvvitraAdError evvitraAdError);
}
