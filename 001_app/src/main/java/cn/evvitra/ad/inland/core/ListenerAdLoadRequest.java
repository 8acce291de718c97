package cn.evvitra.ad.inland.core;

import android.view.View;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * An interstitial or splash load, handing its result and events to the app's listener.
 */
public abstract class ListenerAdLoadRequest extends AdLoadRequest {
    private final EvvitraAdListener adListener;

    protected ListenerAdLoadRequest(EvvitraAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onAdLoadSuccess(double price) {
        if (adListener != null) {
            adListener.onAdLoadSuccess(price);
        }
    }

    @Override
    public void onAdLoadFailure(EvvitraAdError error) {
        if (adListener != null) {
            adListener.onAdLoadFailure(error);
        }
    }

    @Override
    public void onAdRenderSuccess(View view) {
        if (adListener != null) {
            adListener.onAdRenderSuccess();
        }
    }

    @Override
    public void onAdRenderFailure(EvvitraAdError error) {
        if (adListener != null) {
            adListener.onAdRenderFailure(error);
        }
    }

    @Override
    public void onAdExposure() {
        if (adListener != null) {
            adListener.onAdExposure();
        }
    }

    @Override
    public void onAdClick() {
        if (adListener != null) {
            adListener.onAdClick();
        }
    }

    @Override
    public void onAdClose() {
        if (adListener != null) {
            adListener.onAdClose();
        }
    }

    @Override
    public void onAdShowFailure(EvvitraAdError error) {
        if (adListener != null) {
            adListener.onAdShowFailure(error);
        }
    }
}
