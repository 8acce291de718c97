package cn.evvitra.ad.inland.core.interstitial;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

public interface EvvitraInterstitialListener {
    void onAdLoadSuccess(double eCPM);

    void onAdLoadFailure(EvvitraAdError evvitraAdError);

    void onAdRenderSuccess();

    void onAdRenderFailure(EvvitraAdError evvitraAdError);

    void onAdShowFailure(EvvitraAdError evvitraAdError);

    void onAdExposure();

    void onAdClick();

    void onAdClose();
}
