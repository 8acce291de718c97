/*
 * Turns one native ad source's load, bidding and display callbacks into state on the shared
 * AdSourceData and into events sent through EvvitraADEventManager. While the AdResponse loader is
 * not finished, a load success or failure is recorded on the source and may move the loader's
 * index on and call loadNativeAd for the next source. Win, loss and render results are reported
 * only once the loader is finished, while click, close and exposure are reported in any state.
 * Each callback catches any Throwable and hands it to the SDK manager.
 */
package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfig;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeADSourceLoadListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.event.EvvitraADEventManager;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public final class NativeBiddingListener implements EvvitraNativeADSourceLoadListener {
    public final EvvitraAdapterADConfig adConfig;
    public final AdSourceData source;
    public final AdResponse loader;
    public final String placementId;
    public final EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean sourceBean;
    public NativeBiddingListener(AdResponse evvitra, AdSourceData adSource, String slotId, EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean sourcesBean, EvvitraAdapterADConfig config) {
        loader = evvitra;
        source = adSource;
        placementId = slotId;
        sourceBean = sourcesBean;
        adConfig = config;
    }
    @Override
    public void notifyWinPrice() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader)+" "+placementId+" plat="+source.getPlatform()+"  notifyWinPrice isNotFinished=" + loader.isNotFinished());
            // A win that arrives before the loader is finished is only logged, not submitted.
            if (loader.isFinished()) {
                //实现需方竞胜的方法
                EvvitraADEventManager.submitBidSuccess(adConfig,source.getPrice(), source.getEventParam());
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void notifyWinPriceFailure(double lossPrice) {
        try {
            // The logged price is scaled by the source's price ratio, but the submitted loss price
            // is the raw value: with ratio 0.8 and lossPrice 100, the log shows 80.0 and the event
            // carries 100.
            LogEvvitra.e(AdResponse.getTag(loader)+" "+placementId+" plat="+source.getPlatform()+"  notifyWinPriceFailure isNotFinished=" + loader.isNotFinished()+" price="+source.getPriceRatio() * lossPrice);
            if (loader.isFinished()) {
                //实现需方竞败的方法
                EvvitraADEventManager.submitBidFail(adConfig, lossPrice, source.getEventParam());
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onAdLoadFailure(int errorCode, String errorDesc) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader)+" "+placementId+" code="+errorCode+" desc="+errorDesc+"   onAdBiddingFailure  isNotFinished()=" + loader.isNotFinished());
            // Once the loader is finished, a late load failure is only logged and leaves the
            // source untouched.
            if (loader.isNotFinished()) {
                EvvitraADEventManager.submitFillFail(adConfig,String.valueOf(errorCode));
                // 2 is the failed load state, and the success path below sets 1.
                source.setLoadSuccessState(2);
                source.setErrorCode(errorCode);
                source.setErrorMessage(errorDesc);

                // The index is incremented before loadNativeAd, so the next request goes to the
                // following source rather than retrying this one. handleAdapterFailure decides
                // whether that happens at all.
                if (loader.handleAdapterFailure(source, errorCode, errorDesc)) {
                    AdResponse.incrementIndex(loader);
                    AdResponse.loadNativeAd(loader);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onAdLoadSuccess(EvvitraNativeAdvert evvitraNativeAdvert) {
        try {
            // If the advert or its ad data is null, the price stays -1 and is stored on the source
            // as -1.
            double price = -1d;
            if (evvitraNativeAdvert !=null && evvitraNativeAdvert.getEvvitraNativeAdData()!=null) {
                price = evvitraNativeAdvert.getEvvitraNativeAdData().getPrice();
                // The ad data's own price is replaced by the ratio-scaled value, truncated to int:
                // 155 with ratio 0.7 gives 108.5 and becomes 108.
                int p= (int) (source.getPriceRatio() * price);
                evvitraNativeAdvert.getEvvitraNativeAdData().setPrice(p);
            }
            LogEvvitra.e(AdResponse.getTag(loader)+" "+placementId+"   onAdBiddingSuccess Platform:=" + sourceBean.getPlatformName()+" isNotFinished()="+loader.isNotFinished()+" price="+source.getPriceRatio() * price);
            if (loader.isNotFinished()) {
                source.setLoadSuccessState(1);
                source.setNativeAdvert(evvitraNativeAdvert);
                // The source keeps the unscaled price, which is later used for win and impression
                // events, while the advert's data holds the scaled one.
                source.setPrice(price);

                EvvitraADEventManager.submitFillSuccess(adConfig,source.getEventParam());
                // The source is handed to the loader before the loader decides whether to request
                // another source.
                loader.setMaxPriceAdAdapter(source);
                // The loader moves on to the next source only while checkAdapterNotFinished holds.
                // Otherwise this success ends the sequence here.
                if (AdResponse.checkAdapterNotFinished(loader)) {
                    AdResponse.incrementIndex(loader);
                    AdResponse.loadNativeAd(loader);
                }
            }

        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onAdRenderFailure(EvvitraAdBaseError error) {
        try {
            LogEvvitra.e(AdResponse.getTag(loader)+" "+placementId+" plat="+source.getPlatform()+" code="+error.getErrorCode()+" desc="+error.getErrorCode()+"  onAdRenderFailure   isFinished()"+loader.isFinished());
            // Render results count only after the loader is finished. Earlier ones are only
            // logged.
            if (loader.isFinished()) {
                EvvitraADEventManager.submitRenderFail(adConfig);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onAdRenderSuccess() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader)+" "+placementId+"  onAdRenderSuccess isFinished()"+loader.isFinished());
            if (loader.isFinished()) {
                EvvitraADEventManager.submitRenderSuccess(adConfig);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onClick() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader)+" "+placementId+"  onAdClick   isFinished()"+loader.isFinished());
            // Clicks and closes are submitted whether or not the loader is finished.
            EvvitraADEventManager.submitClick(adConfig, adConfig.getEvvitraADClickType());
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onClose() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader)+" "+placementId+"  onClose   isFinished()"+loader.isFinished());
            EvvitraADEventManager.submitClose(adConfig);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onExposure() {
        try {
            LogEvvitra.e(AdResponse.getTag(loader)+" "+placementId+"  onAdExposure   isFinished()"+loader.isFinished());
            // Each exposure sends two events: a trigger, then an impression carrying the source's
            // stored unscaled price.
            EvvitraADEventManager.submitTrigger(adConfig);
            EvvitraADEventManager.submitImp(adConfig,source.getPrice(), source.getEventParam());
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
