/*
 * Listens to one source of an interstitial load and connects the ad network's callbacks to the
 * loader's sequence. A bidding result is written into that source's AdSourceData and reported as a
 * fill event. Then, depending on handleAdapterFailure or checkAdapterNotFinished, the loader's
 * index is advanced and loadInterstitial is called again, so each listener can start the request
 * for the next source. Display callbacks report their own events and forward them to the optional
 * AdLoadCallback. The loader's finished flag, index and max-price adapter are shared by all
 * listeners of one load.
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
 * Bidding listener for one ad source in the interstitial load sequence. Load-phase events (bidding
 * success and failure) act only while the loader is not finished. Display-phase events (click,
 * close, exposure, render, show) act only once it is finished. An event that arrives in the wrong
 * phase is logged and otherwise dropped.
 */
public final class BiddingAdListener2 implements EvvitraBiddingListener {
    /**
     * AdResponse实例
     */
    public final AdResponse loader;
    /**
     * 广告位ID
     */
    public final String slotId;
    /**
     * Evvitra 配置中的广告源信息
     */
    public final EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean source;
    /**
     * AdSourceData实例
     */
    public final AdSourceData result;
    /**
     * 广告配置
     */
    public final EvvitraAdapterADConfig adConfig;
    /**
     * 回调监听
     */
    public final AdLoadCallback callback;

    /**
     * The six references are stored as given. Only callback is null-checked before use; a null
     * among the others shows up as a throwable that the handler's catch block uploads.
     */
    public BiddingAdListener2(final AdResponse loader, final String slotId, final EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean source, final AdSourceData result, final EvvitraAdapterADConfig adConfig, final AdLoadCallback callback) {
        this.loader = loader;
        this.slotId = slotId;
        this.source = source;
        this.result = result;
        this.adConfig = adConfig;
        this.callback = callback;
    }

    @Override
    public final void onAdBiddingFailure(final int status, final String message) {
        // Every handler catches Throwable, so an error in logging, event reporting or starting the
        // next load is uploaded through the SDK manager instead of propagating to whatever invoked
        // the listener.
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + slotId + " code=" + status + " desc=" + message + "   onAdBiddingFailure  isNotFinished()=" + loader.isNotFinished());
            if (loader.isNotFinished()) {
                // 上报竞价失败埋点
                EvvitraADEventManager.submitFillFail(adConfig, String.valueOf(status));
                // 更新广告数据状态为失败
                result.setLoadSuccessState(2);
                // Code and message are stored on the same record that handleAdapterFailure
                // receives just below, after state 2 has marked it failed.
                result.setErrorCode(status);
                result.setErrorMessage(message);
                // The loader moves to the next source only when handleAdapterFailure returns true.
                // The index is incremented before loadInterstitial, so the same source is not requested
                // again.
                if (loader.handleAdapterFailure(result, status, message)) {
                    AdResponse.incrementIndex(loader);
                    // 调用广告加载方法
                    AdResponse.loadInterstitial(loader, callback);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdBiddingSuccess(final double price) {
        try {
            // The log shows the bid scaled by the source's price ratio, e.g. 10.0 with ratio 0.8
            // logs 8.0, whereas setPrice below keeps the raw 10.0.
            LogEvvitra.e(AdResponse.getTag(loader) + " " + slotId + "   onAdBiddingSuccess Platform:=" + source.getPlatformName() + "isNotFinished()=" + loader.isNotFinished() + " price=" + (price * result.getPriceRatio()));
            if (loader.isNotFinished()) {
                // 更新广告数据状态为成功
                result.setLoadSuccessState(1);
                // 更新广告数据中的价格
                result.setPrice(price);
                // 上报竞价成功埋点
                EvvitraADEventManager.submitFillSuccess(adConfig, result.getEventParam());
                // 设置最终的广告适配器
                loader.setMaxPriceAdAdapter(result);
                // After setMaxPriceAdAdapter has taken this result, the next source is requested
                // only when checkAdapterNotFinished returns true; otherwise this listener starts
                // no further load.
                if (AdResponse.checkAdapterNotFinished(loader)) {
                    AdResponse.incrementIndex(loader);
                    AdResponse.loadInterstitial(loader, callback);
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
            // A click that arrives while loading is still in progress is neither reported nor
            // forwarded.
            if (loader.isFinished()) {
                // 上报点击埋点
                EvvitraADEventManager.submitClick(adConfig, adConfig.getEvvitraADClickType());
                // The event is reported even without a callback; only the forwarding is skipped
                // when callback is null.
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
                // 上报关闭埋点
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
            // The impression is reported with the record's price, which onAdBiddingSuccess set
            // from the raw bid, together with the record's event parameters.
            if (loader.isFinished()) {
                // 上报曝光埋点
                EvvitraADEventManager.submitImp(adConfig, result.getPrice(), result.getEventParam());
                if (null != callback) {
                    callback.onAdExposure();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Skip events are ignored here; SkippableBiddingAdListener is the variant that forwards them.
     */
    @Override
    public final void onAdSkip() {

    }

    @Override
    public final void onAdRenderFailure(final int code, final String message) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + slotId + " code=" + code + " desc=" + message + "   onAdRenderFailure   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                // 上报渲染失败埋点
                EvvitraADEventManager.submitRenderFail(adConfig);
                if (null != callback) {
                    // The network's code and message travel as detail under the SDK's
                    // AD_RENDER_ERROR code and message, with the code converted to a string.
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
            // The rendered view is forwarded as received; a null view is only noted in the log
            // above and is not rejected.
            if (loader.isFinished()) {

                // 上报渲染成功埋点
                EvvitraADEventManager.submitRenderSuccess(adConfig);

                if (null != callback) {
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
                    // Show failures are wrapped with the fixed code 10027 and AD_RENDER_ERROR's
                    // message, keeping the network's code and message as detail. Unlike render
                    // failures, no event is reported for them.
                    callback.onAdShowFailure(new EvvitraAdError(10027, EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(code), message));
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
