/*
 * Relays one bidding ad source's callbacks for a reward video load into the shared AdResponse and
 * a RewardVideoLoadCallback. Bidding results count only while the loader is not finished: they
 * write fill state, price and error details to the AdSourceData, submit a fill event, and may
 * advance the loader's index and call loadRewardVideo for the next source. Playback and
 * interaction callbacks count only once the loader is finished; some submit an event from
 * adConfig, and each calls the callback when it is set. Every callback hands any Throwable to
 * upLoadCatchException.
 */
package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.bid.EvvitraBiddingRewardVideoListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfig;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.event.EvvitraADEventManager;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * 激励视频广告交互监听类
 */
public final class BiddingRewardVideoAdListener implements EvvitraBiddingRewardVideoListener {
    /**
     * Shared load state. Bidding results are dropped once isNotFinished turns false, and playback
     * or interaction callbacks are dropped until isFinished turns true.
     */
    public final AdResponse loader;
    /**
     * Caller-supplied label placed after the loader's tag in every log line.
     */
    public final String tag;
    public final EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean source;
    /**
     * Written on bidding success or failure. onAdExposure reads its stored price and event
     * parameters again for the impression event.
     */
    public final AdSourceData bidResult;
    /**
     * Event configuration handed to every EvvitraADEventManager submission in this listener.
     */
    public final EvvitraAdapterADConfig adConfig;
    /**
     * May be null; each use is null-checked, and click, close, exposure and render events are
     * still submitted when it is null.
     */
    public final RewardVideoLoadCallback callback;

    public BiddingRewardVideoAdListener(AdResponse loader, String tag, 
                                       EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean source,
                                       AdSourceData bidResult, EvvitraAdapterADConfig adConfig,
                                       RewardVideoLoadCallback callback) {
        this.loader = loader;
        this.tag = tag;
        this.source = source;
        this.bidResult = bidResult;
        this.adConfig = adConfig;
        this.callback = callback;
    }

    @Override
    public final void onAdBiddingFailure(int errorCode, String errorMsg) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + " code=" + errorCode + " desc=" + errorMsg + "   onAdBiddingFailure  isNotFinished()=" + loader.isNotFinished());
            if (loader.isNotFinished()) {
                // Failure submits the fill-fail event, then writes state 2 and the network's code
                // and message. handleAdapterFailure receives the same values, and its result
                // decides whether another source is tried.
                EvvitraADEventManager.submitFillFail(adConfig, String.valueOf(errorCode));
                bidResult.setLoadSuccessState(2);
                bidResult.setErrorCode(errorCode);
                bidResult.setErrorMessage(errorMsg);
                // On true, the index moves past this source before loadRewardVideo runs with the
                // same callback. On false, nothing further happens here.
                if (loader.handleAdapterFailure(bidResult, errorCode, errorMsg)) {
                    AdResponse.incrementIndex(loader);
                    AdResponse.loadRewardVideo(loader, callback);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdBiddingSuccess(double price) {
        try {
            // The log shows the price scaled by priceRatio, while setPrice stores the raw value.
            // With ratio 0.5 and price 20.0 the log shows 10.0 and bidResult keeps 20.0.
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + "   onAdBiddingSuccess Platform:=" + source.getPlatformName() + "isNotFinished()=" + loader.isNotFinished() + " price=" + (bidResult.getPriceRatio() * price));
            if (loader.isNotFinished()) {
                // State 1 marks a fill, the counterpart of the 2 written on failure.
                bidResult.setLoadSuccessState(1);
                bidResult.setPrice(price);
                EvvitraADEventManager.submitFillSuccess(adConfig, bidResult.getEventParam());
                // The result reaches setMaxPriceAdAdapter before the continue check, so this
                // happens even when no further source is loaded.
                loader.setMaxPriceAdAdapter(bidResult);
                // When checkAdapterNotFinished is true, the index is advanced and then
                // loadRewardVideo starts the next source with the same callback. When it is false,
                // loading stops with the sources tried so far.
                if (AdResponse.checkAdapterNotFinished(loader)) {
                    AdResponse.incrementIndex(loader);
                    AdResponse.loadRewardVideo(loader, callback);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdReward() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + "  onAdReward   isFinished()" + loader.isFinished());
            // The reward reaches the callback with no event submitted.
            if (loader.isFinished()) {
                if (callback != null) {
                    callback.onAdReward();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdClick() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + "  onAdClick   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                // The click event carries the click type read from adConfig itself.
                EvvitraADEventManager.submitClick(adConfig, adConfig.getEvvitraADClickType());
                if (callback != null) {
                    callback.onAdClick();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdClose() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + "  onAdClose   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                // The close event is submitted before the callback hears of it, so it is recorded
                // even when the callback is null.
                EvvitraADEventManager.submitClose(adConfig);
                if (callback != null) {
                    callback.onAdClose();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdExposure() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + "  onAdExposure   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                // Unlike BiddingAdListener, exposure submits only the impression event and no
                // trigger event. The price is the raw value stored on bidding success.
                EvvitraADEventManager.submitImp(adConfig, bidResult.getPrice(), bidResult.getEventParam());
                if (callback != null) {
                    callback.onAdExposure();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdRenderFailure(int errorCode, String errorMsg) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + " code=" + errorCode + " desc=" + errorMsg + "  onAdRenderFailure   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                EvvitraADEventManager.submitRenderFail(adConfig);
                if (callback != null) {
                    // The network's code, as text, and its message are carried after the SDK's
                    // render-error code and message.
                    EvvitraAdError error = new EvvitraAdError(EvvitraAdBaseError.AD_RENDER_ERROR.getErrorCode(),
                            EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(),
                            String.valueOf(errorCode), errorMsg);
                    callback.onAdRenderFailure(error);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdRenderSuccess() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + "  onAdRenderSuccess   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                EvvitraADEventManager.submitRenderSuccess(adConfig);
                if (callback != null) {
                    callback.onAdRenderSuccess();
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
                if (callback != null) {
                    // Show failure submits no event, and its error pairs the fixed code 10027 with
                    // the render error's message.
                    EvvitraAdError error = new EvvitraAdError(10027,
                            EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(),
                            String.valueOf(errorCode), errorMsg);
                    callback.onAdShowFailure(error);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdVideoPlayComplete() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + "  onAdVideoPlayComplete   isFinished()" + loader.isFinished());
            // Completion, playing, skip and start callbacks only forward to the callback and
            // submit no event.
            if (loader.isFinished()) {
                if (callback != null) {
                    callback.onAdVideoPlayComplete();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdVideoPlaying(int i, int i1) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + "  onAdVideoPlaying   isFinished()" + loader.isFinished());
            // The two playback arguments are not passed on; the callback receives a notification
            // with no arguments.
            if (loader.isFinished()) {
                if (callback != null) {
                    callback.onAdVideoPlaying();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdVideoSkip() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + "  onAdPlayFailure   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                if (callback != null) {
                    callback.onAdVideoSkip();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdVideoStart() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + "  onAdVideoStart   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                if (callback != null) {
                    callback.onAdVideoStart();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdPlayFailure(int code, String desc) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + tag + " code=" + code + " desc=" + desc + "  onAdPlayFailure   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                if (callback != null) {
                    // Play failures reach the app with the render error code, but no
                    // render-fail event is submitted.
                    EvvitraAdError error = new EvvitraAdError(EvvitraAdBaseError.AD_RENDER_ERROR.getErrorCode(),
                            EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(),
                            String.valueOf(code), desc);
                    callback.onAdPlayFailure(error);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
