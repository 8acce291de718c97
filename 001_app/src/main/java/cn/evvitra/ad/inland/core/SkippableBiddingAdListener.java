/*
 * Listens to one source of a splash load. Bidding results update that source's AdSourceData,
 * report a fill event and may advance the loader's index before calling loadSplash again. Display
 * callbacks report events and forward them to the optional AdLoadCallback. Every handler reads the
 * loader's finished flag, so the listener ignores late bids after the load ends and ignores
 * display events before it ends. Errors thrown inside any handler are uploaded through the SDK
 * manager rather than propagated.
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
 * Follows the same load/display gating as BiddingAdListener2. It advances through loadSplash
 * and also forwards skip events.
 */
public final class SkippableBiddingAdListener implements EvvitraBiddingListener {
    /**
     * Shared with the other listeners of the same splash load; its finished flag, index and
     * max-price adapter are read and changed here.
     */
    public final AdResponse loader;
    public final String slotId;
    /**
     * Per-source record: the bidding handlers write state, price and error into it, and the
     * impression report reads its price and event parameters back.
     */
    public final AdSourceData result;
    public final EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean source;
    public final EvvitraAdapterADConfig adConfig;
    /**
     * May be null; display handlers check it, but loadSplash receives it unchecked.
     */
    public final AdLoadCallback callback;
    public SkippableBiddingAdListener(final AdResponse loader, final String slotId, final EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean source, final AdSourceData result, final EvvitraAdapterADConfig adConfig, final AdLoadCallback callback) {
        this.loader = loader;
        this.slotId = slotId;
        this.source = source;
        this.result = result;
        this.adConfig = adConfig;
        this.callback = callback;
    }
    @Override
    public final void onAdBiddingFailure(final int code, final String message) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + slotId + " code=" + code + " desc=" + message + "   onAdBiddingFailure  isNotFinished()=" + loader.isNotFinished());
            if (loader.isNotFinished()) {
                // The fill failure is reported with the network code as text, e.g. code 5 is sent
                // as "5".
                EvvitraADEventManager.submitFillFail(adConfig, String.valueOf(code));
                // State 2 marks the record failed before handleAdapterFailure inspects it together
                // with the code and message set next.
                result.setLoadSuccessState(2);
                result.setErrorCode(code);
                result.setErrorMessage(message);
                // The loader moves on only if handleAdapterFailure returns true. The index is
                // incremented first, so loadSplash picks the following source and not this
                // one.
                if (loader.handleAdapterFailure(result, code, message)) {
                    AdResponse.incrementIndex(loader);
                    AdResponse.loadSplash(loader, callback);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
    @Override
    public final void onAdBiddingSuccess(final double price) {
        try {
            // The log shows the bid times getPriceRatio, e.g. 5.0 with ratio 1.2 shows 6.0, while
            // setPrice keeps the raw 5.0.
            LogEvvitra.e(AdResponse.getTag(loader) + " " + slotId + "   onAdBiddingSuccess Platform:=" + source.getPlatformName() + "isNotFinished()=" + loader.isNotFinished() + " price=" + (price * result.getPriceRatio()));
            if (loader.isNotFinished()) {
                result.setLoadSuccessState(1);
                result.setPrice(price);
                EvvitraADEventManager.submitFillSuccess(adConfig, result.getEventParam());
                loader.setMaxPriceAdAdapter(result);
                // The next splash source is requested only when checkAdapterNotFinished returns
                // true after setMaxPriceAdAdapter has taken this result; otherwise no further load
                // starts here.
                if (AdResponse.checkAdapterNotFinished(loader)) {
                    AdResponse.incrementIndex(loader);
                    AdResponse.loadSplash(loader, callback);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
    @Override
    public final void onAdClick() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + slotId + "   onAdClick   isFinished()" + loader.isFinished());
            // Clicks before the load has finished are dropped without an event report.
            if (loader.isFinished()) {
                EvvitraADEventManager.submitClick(adConfig, adConfig.getEvvitraADClickType());
                if (null != callback) {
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
            LogEvvitra.e(AdResponse.getTag(loader) + " " + slotId + "   onAdClose   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                // Close is reported before the callback runs, so the event is recorded even when
                // callback is null or throws.
                EvvitraADEventManager.submitClose(adConfig);
                if (null != callback) {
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
            LogEvvitra.e(AdResponse.getTag(loader) + " " + slotId + "   onAdExposure   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                // The impression is reported with the price stored at bidding success, not the
                // ratio-scaled value seen in the log.
                EvvitraADEventManager.submitImp(adConfig, result.getPrice(), result.getEventParam());
                if (null != callback) {
                    callback.onAdExposure();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
    @Override
    public final void onAdSkip() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + slotId + "   onAdSkip   isFinished()" + loader.isFinished());
            // Skip is forwarded only after loading has finished, and unlike click, close and
            // exposure, it reports no event.
            if (loader.isFinished()) {
                if (null != callback) {
                    callback.onAdSkip();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
    @Override
    public final void onAdRenderFailure(final int code, final String message) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + slotId + " code=" + code + " desc=" + message + "   onAdRenderFailure   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                EvvitraADEventManager.submitRenderFail(adConfig);
                if (null != callback) {
                    // The network code becomes a string detail under AD_RENDER_ERROR's own code
                    // and message.
                    callback.onAdRenderFailure(new EvvitraAdError(EvvitraAdBaseError.AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(code), message));
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
    @Override
    public final void onAdRenderSuccess(final View view) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + slotId + "   onAdRenderSuccess  (null == view)=" + (null == view) + " isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                EvvitraADEventManager.submitRenderSuccess(adConfig);
                if (null != callback) {
                    // The view is passed through as received, null included.
                    callback.onAdRenderSuccess(view);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
    @Override
    public final void onAdShowFailure(final int code, final String message) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + slotId + " code=" + code + " desc=" + message + "   onAdShowFailure   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                if (null != callback) {
                    // Show failures use the fixed code 10027 with AD_RENDER_ERROR's message and
                    // carry the network code and message as detail; no event is reported.
                    callback.onAdShowFailure(new EvvitraAdError(10027, EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(code), message));
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
