package cn.evvitra.ad.inland.base.natives;

import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;

/**
 * An adapter's native ad events: the load result, the bid outcome and the registered view's
 * render, exposure, click and close.
 */
public interface EvvitraNativeADSourceLoadListener {
    void onAdLoadSuccess(EvvitraNativeAdvert nativeAdvert);

    void onAdLoadFailure(int code, String msg);

    void notifyWinPrice();

    void notifyWinPriceFailure(double price);

    void onAdRenderSuccess();

    void onAdRenderFailure(EvvitraAdBaseError error);

    void onExposure();

    void onClick();

    void onClose();
}
