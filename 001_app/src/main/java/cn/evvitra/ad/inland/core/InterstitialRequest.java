package cn.evvitra.ad.inland.core;

import android.view.View;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.interstitial.EvvitraInterstitialListener;

/**
 * An interstitial load, handing its result and events to the app's listener.
 */
public class InterstitialRequest extends AdLoadRequest {
    public final EvvitraInterstitialListener listener;

    public InterstitialRequest(EvvitraInterstitialListener listener) {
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
    public void onAdRenderSuccess(View view) {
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

    /**
     * An interstitial has no skip; its close follows.
     */
    @Override
    public void onAdSkip() {
        LogEvvitra.e("InterstitialRequest onAdSkip");
    }

    @Override
    public void onAdShowFailure(EvvitraAdError error) {
        if (listener != null) {
            listener.onAdShowFailure(error);
        }
    }
}
