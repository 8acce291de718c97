package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * The events that the app's interstitial, splash and reward video listeners share.
 */
public interface EvvitraAdListener {
    void onAdLoadSuccess(double eCPM);

    void onAdLoadFailure(EvvitraAdError evvitraAdError);

    void onAdRenderSuccess();

    void onAdRenderFailure(EvvitraAdError evvitraAdError);

    void onAdShowFailure(EvvitraAdError evvitraAdError);

    void onAdExposure();

    void onAdClick();

    void onAdClose();
}
