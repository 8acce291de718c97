package cn.evvitra.ad.inland.ad;

import android.content.Context;

import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomAdData;
import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomParseAdData;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeADSourceLoadListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdData;
import cn.evvitra.ad.inland.base.network.HttpCallBack;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

/**
 * Loads one native ad from the in-house ad server and hands it to the source listener as an
 * advert (CustomNativeAdListener). It keeps the ad's click and exposure state, so that each is
 * tracked once.
 */
public class CustomNativeAdManager extends AdInteractionState {
    private static final String TAG = "EvvitraCustomNativeAdManager";

    private final Context context;
    private final EvvitraAdapterADConfig adapterConfig;
    private EvvitraNativeADSourceLoadListener adListener;
    private DeeplinkChecker deeplinkChecker;
    private CustomNativeAdListener advert;
    private boolean destroyed = false;

    public CustomNativeAdManager(Context context, EvvitraAdapterADConfig adapterConfig, EvvitraNativeADSourceLoadListener adListener) {
        this.context = context;
        this.adapterConfig = adapterConfig;
        this.adListener = adListener;
        this.deeplinkChecker = new DeeplinkChecker(context);
    }

    public void loadAd() {
        AdErrorCode configError = AdConfigValidator.checkConfig(adapterConfig);
        if (configError != null) {
            if (adListener != null) {
                adListener.onAdLoadFailure(configError.getCode(), configError.getDesc());
            }
            return;
        }
        AdSourceLoader.requestAd(adapterConfig, new HttpCallBack() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (destroyed) {
                        return;
                    }
                    EvvitraCustomParseAdData parseAdData = (EvvitraCustomParseAdData) object;
                    EvvitraNativeAdData nativeAdData = toNativeAdData(parseAdData);
                    advert = new CustomNativeAdListener(CustomNativeAdManager.this, parseAdData, nativeAdData);
                    advert.setEvvitraNativeAdData(nativeAdData);
                    LogEvvitra.e(TAG + " load success price=" + nativeAdData.getPrice());
                    if (adListener != null) {
                        adListener.onAdLoadSuccess(advert);
                    }
                } catch (Throwable e) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    onFail(EvvitraAdBaseError.AD_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onFail(EvvitraAdBaseError error) {
                LogEvvitra.e(TAG + " load fail " + error);
                if (!destroyed && adListener != null && error != null) {
                    adListener.onAdLoadFailure(error.getErrorCode(), error.getErrorMessage());
                }
            }
        });
    }

    private static EvvitraNativeAdData toNativeAdData(EvvitraCustomParseAdData parseAdData) {
        EvvitraCustomAdData.SeatbidBean.BidBean bid = parseAdData.getBidBean();
        EvvitraNativeAdData data = new EvvitraNativeAdData();
        data.setTitle(bid.getTitle());
        data.setDescription(bid.getDes());
        data.setBrandUrl(bid.getBrand_logo());
        data.setImgList(bid.getImages());
        data.setPrice(bid.getPrice());
        if (bid.isVideo() && bid.getVideo() != null) {
            data.setEvvitraNativeType(EvvitraNativeAdData.TYPE_VIDEO);
            data.setVideoUrl(bid.getVideo().getUrl());
        } else if (data.getImgList().size() >= 3) {
            data.setEvvitraNativeType(2);
        } else {
            data.setEvvitraNativeType(3);
        }
        return data;
    }

    public void destroy() {
        destroyed = true;
        if (advert != null) {
            advert.destroy();
            advert = null;
        }
        adListener = null;
    }

    public static DeeplinkChecker getDeeplinkChecker(CustomNativeAdManager manager) {
        return manager.deeplinkChecker;
    }

    public static void clearDeeplinkChecker(CustomNativeAdManager manager) {
        manager.deeplinkChecker = null;
    }

    public static EvvitraNativeADSourceLoadListener getAdListener(CustomNativeAdManager manager) {
        return manager.adListener;
    }

    /**
     * Render results no longer count once the manager is destroyed.
     */
    public static boolean isRenderResultIgnored(CustomNativeAdManager manager) {
        return manager.destroyed;
    }

    public static EvvitraAdapterADConfig getAdapterConfig(CustomNativeAdManager manager) {
        return manager.adapterConfig;
    }

    public static Context getContext(CustomNativeAdManager manager) {
        return manager.context;
    }

    public static boolean isReadyExposure(CustomNativeAdManager manager) {
        return manager.advert != null && !manager.destroyed;
    }

    public static boolean isClicked(CustomNativeAdManager manager) {
        return manager.clicked;
    }

    public static void markClicked(CustomNativeAdManager manager) {
        manager.clicked = true;
    }

    public static boolean isExposed(CustomNativeAdManager manager) {
        return manager.exposed;
    }

    public static void markExposed(CustomNativeAdManager manager) {
        manager.exposed = true;
    }
}
