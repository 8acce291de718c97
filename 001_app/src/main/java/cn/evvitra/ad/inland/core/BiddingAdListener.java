/*
 * Forwards one bidding ad source's callbacks into the shared AdResponse and the app's
 * AdLoadCallback. Bidding results are applied only while the loader is not finished: they record
 * fill state, price or error on the AdSourceData, submit a fill event, and may advance the
 * loader's index to try the next source. Interaction callbacks act only once the loader is
 * finished; most submit an event built from adConfig, then call the listener when one is set.
 * Every non-empty callback hands any Throwable to upLoadCatchException.
 */
package cn.evvitra.ad.inland.core;

import android.view.View;

import cn.evvitra.ad.inland.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfig;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.event.EvvitraADEventManager;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * This is the banner counterpart of the reward video listener with the same phase rules. The
 * chain continues through loadBanner, and interaction goes to an AdLoadCallback.
 */
public final class BiddingAdListener implements EvvitraBiddingListener {
    /**
     * Shared load state. isNotFinished gates bidding results and isFinished gates interaction
     * callbacks, so a late bidding result cannot touch a finished load, and interactions cannot
     * reach the app before it finishes.
     */
    public final AdResponse loader;
    /**
     * Caller-supplied label added to each log line after the loader's tag.
     */
    public final String tag;
    public final EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean source;
    /**
     * Result record for this source. It is written on bidding success or failure and read for
     * price and event parameters when an impression is reported.
     */
    public final AdSourceData bidResult;
    /**
     * Event configuration passed to each EvvitraADEventManager submission.
     */
    public final EvvitraAdapterADConfig adConfig;
    /**
     * May be null; every use is null-checked, and events are still submitted when it is null.
     */
    public final AdLoadCallback listener;

    public BiddingAdListener(AdResponse loader, String tag, 
                            EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean source,
                            AdSourceData bidResult, EvvitraAdapterADConfig adConfig,
                            AdLoadCallback listener) {
        this.loader = loader;
        this.tag = tag;
        this.source = source;
        this.bidResult = bidResult;
        this.adConfig = adConfig;
        this.listener = listener;
    }

    @Override
    public final void onAdClick() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + "   onAdClick   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                EvvitraADEventManager.submitClick(adConfig, adConfig.getEvvitraADClickType());
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdClose() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + "   onAdClose   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                EvvitraADEventManager.submitClose(adConfig);
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdExposure() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + "   onAdExposure   isFinished()" + loader.isFinished());
            // Exposure submits both a trigger and an impression event, and the impression carries
            // the price stored by onAdBiddingSuccess.
            if (loader.isFinished()) {
                EvvitraADEventManager.submitTrigger(adConfig);
                EvvitraADEventManager.submitImp(adConfig, bidResult.getPrice(), bidResult.getEventParam());
                if (listener != null) {
                    listener.onAdExposure();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + "   onAdRenderSuccess  (null == view)=" + (null == view) + " isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                EvvitraADEventManager.submitRenderSuccess(adConfig);
                if (listener != null) {
                    listener.onAdRenderSuccess(view);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdRenderFailure(int errorCode, String errorMsg) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + " code=" + errorCode + " desc=" + errorMsg + "   onAdRenderFailure   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                EvvitraADEventManager.submitRenderFail(adConfig);
                if (listener != null) {
                    // The network's code, as text, and its message are carried after the SDK's
                    // render-error code and message.
                    EvvitraAdError error = new EvvitraAdError(EvvitraAdBaseError.AD_RENDER_ERROR.getErrorCode(),
                            EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(),
                            String.valueOf(errorCode), errorMsg);
                    listener.onAdRenderFailure(error);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdShowFailure(int errorCode, String errorMsg) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + " code=" + errorCode + " desc=" + errorMsg + "   onAdShowFailure   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                if (listener != null) {
                    // Show failure submits no event, and its error uses the fixed code 10027 with
                    // the render error's message.
                    EvvitraAdError error = new EvvitraAdError(10027,
                            EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(),
                            String.valueOf(errorCode), errorMsg);
                    listener.onAdShowFailure(error);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Skip is ignored, with no event and no listener call.
     */
    @Override
    public final void onAdSkip() {
    }

    @Override
    public final void onAdBiddingSuccess(double price) {
        try {
            // The logged price is scaled by the priceRatio, but setPrice stores the raw value.
            // With ratio 0.8 and price 10.0 the log shows 8.0 while bidResult keeps 10.0.
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + "   onAdBiddingSuccess Platform:=" + source.getPlatformName() + "isNotFinished()=" + loader.isNotFinished() + " price=" + (bidResult.getPriceRatio() * price));
            if (loader.isNotFinished()) {
                // State 1 marks this source as filled; the failure path writes 2.
                bidResult.setLoadSuccessState(1);
                bidResult.setPrice(price);
                EvvitraADEventManager.submitFillSuccess(adConfig, bidResult.getEventParam());
                // The result goes to setMaxPriceAdAdapter before the continue check, so this call
                // happens whether or not another source is loaded.
                loader.setMaxPriceAdAdapter(bidResult);
                // When checkAdapterNotFinished is true, the index is advanced first and loadBanner
                // then starts the source at the new position with the same listener. When it is
                // false, the chain stops here.
                if (AdResponse.checkAdapterNotFinished(loader)) {
                    AdResponse.incrementIndex(loader);
                    AdResponse.loadBanner(loader, listener);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdBiddingFailure(int errorCode, String errorMsg) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + " code=" + errorCode + " desc=" + errorMsg + "   onAdBiddingFailure  isNotFinished()=" + loader.isNotFinished());
            if (loader.isNotFinished()) {
                // The fill-fail event is submitted before the error is recorded on bidResult, and
                // only the numeric code, as text, goes with it.
                EvvitraADEventManager.submitFillFail(adConfig, String.valueOf(errorCode));
                bidResult.setLoadSuccessState(2);
                bidResult.setErrorCode(errorCode);
                bidResult.setErrorMessage(errorMsg);
                // A false return stops the chain here. On true, the index is advanced before
                // loadBanner so the next load does not reuse the same position.
                if (loader.handleAdapterFailure(bidResult, errorCode, errorMsg)) {
                    AdResponse.incrementIndex(loader);
                    AdResponse.loadBanner(loader, listener);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
