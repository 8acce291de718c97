/*
 * Connects one ad source's bidding and display callbacks to a shared loader and the caller's
 * AdLoadCallback. Bidding results take effect only while loader.isNotFinished(). They record the
 * source's state and price, report fill events, and may advance the loader's index and call
 * AdResponse.loadFeed to try the next source. Display callbacks take effect only once
 * loader.isFinished(); they report events and forward to the listener when it is non-null. Each
 * callback catches any Throwable and reports it through EvvitraSDkManager, so no exception reaches
 * the adapter.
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
 * 竞价监听器
 */
public final class SourceBiddingListener implements EvvitraBiddingListener {
    /**
     * This is shared state. Its finished flag decides which group of callbacks acts, and the
     * bidding callbacks advance its index and offer it priced sources.
     */
    public final AdResponse loader;//代理
    public final String placementId;
    public final EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean sourceConfig;
    public final AdSourceData adSource;
    public final EvvitraAdapterADConfig adapterConfig;
    /**
     * May be null. The display callbacks check it before forwarding, while the bidding callbacks
     * pass it unchanged to AdResponse.loadFeed.
     */
    public final AdLoadCallback listener;


    public SourceBiddingListener(AdResponse loader, String placementId, EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean sourceConfig, AdSourceData adSource, EvvitraAdapterADConfig adapterConfig, AdLoadCallback listener) {
        this.loader = loader;
        this.placementId = placementId;
        this.sourceConfig = sourceConfig;
        this.adSource = adSource;
        this.adapterConfig = adapterConfig;
        this.listener = listener;
    }

    @Override
    public void onAdBiddingSuccess(double price) {
        try {
            // The log shows the price scaled by getPriceRatio, so 100 with a ratio of 0.8 logs 80,
            // but setPrice below stores the unscaled 100.
            LogEvvitra.e(AdResponse.getTag(loader) + " " + placementId + "   onAdBiddingSuccess Platform:=" + sourceConfig.getPlatformName() + " isNotFinished()=" + loader.isNotFinished() + " price=" + adSource.getPriceRatio()*price);
            // A result that arrives after the loader finished is ignored entirely: no state, price
            // or fill event is recorded.
            if (loader.isNotFinished()) {
                // State 1 marks a filled source; the failure path sets 2.
                adSource.setLoadSuccessState(1);
                adSource.setPrice(price);
                EvvitraADEventManager.submitFillSuccess(adapterConfig,adSource.getEventParam());
                // The filled source is offered to the loader as a price candidate before it checks
                // whether more adapters remain.
                loader.setMaxPriceAdAdapter(adSource);
                // The index advances and the next source loads only when adapters remain;
                // otherwise this callback starts no further load.
                if (AdResponse.checkAdapterNotFinished(loader)){
                    AdResponse.incrementIndex(loader);
                    AdResponse.loadFeed(loader, listener);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }


    }

    @Override
    public void onAdBiddingFailure(int code, String desc) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + placementId + " code=" + code + " desc=" + desc + "   onAdBiddingFailure  isNotFinished()=" + loader.isNotFinished());
            if (loader.isNotFinished()) {
                EvvitraADEventManager.submitFillFail(adapterConfig, String.valueOf(code));
                adSource.setLoadSuccessState(2);
                adSource.setErrorCode(code);
                adSource.setErrorMessage(desc);
                // handleAdapterFailure decides whether loading goes on. When it returns true, the
                // next source loads the same way as after a success.
                if (loader.handleAdapterFailure(adSource, code, desc)){
                    AdResponse.incrementIndex(loader);
                    AdResponse.loadFeed(loader, listener);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }


    @Override
    public void onAdClick() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + placementId + "  onAdClick   isFinished()" + loader.isFinished());
            // Clicks count only after loading finished, so a click from a source that is still
            // bidding is neither reported nor forwarded.
            if (loader.isFinished()) {
                EvvitraADEventManager.submitClick(adapterConfig, adapterConfig.getEvvitraADClickType());//上报
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }


    @Override
    public void onAdExposure() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + placementId + "  onAdExposure   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                EvvitraADEventManager.submitTrigger(adapterConfig);//上报
                // Exposure sends both a trigger and an impression event. The impression carries
                // the unscaled price stored by onAdBiddingSuccess.
                EvvitraADEventManager.submitImp(adapterConfig, adSource.getPrice(), adSource.getEventParam());
                if (listener != null) {
                    listener.onAdExposure();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onAdClose() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + placementId + "  onAdClose   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                EvvitraADEventManager.submitClose(adapterConfig);
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onAdRenderFailure(int code, String desc) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + placementId + " code=" + code + " desc=" + desc + "  onAdRenderFailure   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                EvvitraADEventManager.submitRenderFail(adapterConfig);
                if (listener != null) {
                    // The listener gets the SDK's render error code and message, with the
                    // adapter's own code and description attached as the extra fields.
                    listener.onAdRenderFailure(new EvvitraAdError(EvvitraAdBaseError.AD_RENDER_ERROR.getErrorCode(),EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(),String.valueOf(code),desc));
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onAdRenderSuccess(View view) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + placementId + "  onAdRenderSuccess  (null == view)=" + (null == view) + " isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                EvvitraADEventManager.submitRenderSuccess(adapterConfig);
                if (listener != null) {
                    listener.onAdRenderSuccess(view);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onAdShowFailure(int code, String desc) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader) + " " + placementId + " code=" + code + " desc=" + desc + "   onAdShowFailure   isFinished()" + loader.isFinished());
            if (loader.isFinished()) {
                if (listener != null) {
                    // Show failures reuse the render error's message with code 10027. Unlike the
                    // other display callbacks, they report no event.
                    listener.onAdShowFailure(new EvvitraAdError(10027,EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(),String.valueOf(code),desc));
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Skips are neither reported nor forwarded.
     */
    @Override
    public void onAdSkip() {

    }
}
