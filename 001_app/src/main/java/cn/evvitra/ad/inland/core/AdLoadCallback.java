package cn.evvitra.ad.inland.core;

import android.view.View;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * The display events of a loaded banner, interstitial, splash or feed ad.
 */
public interface AdLoadCallback {
    void onAdRenderSuccess(View view);

    void onAdRenderFailure(EvvitraAdError error);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdSkip();

    void onAdShowFailure(EvvitraAdError error);
}
