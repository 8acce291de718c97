package cn.evvitra.ad.inland.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import ad.base.AbstractAdProvider;
import ad.config.AdConfig;
import ad.data.AdSession;
import ad.data.splash.SplashAd2;
import ad.data.splash.SplashAdListener;
import ad.data.splash.SplashBindable;
import ad.insert.InsertAdListener;
import ad.insert.InsertAdSetter;
import ad.insert.InsertShowable;
import ad.manager2.AdManager;
import ad.reward2.RewardAdInterface;
import ad.reward2.RewardListener;
import ad.reward2.RewardListenerSetter;
import app.ad.item.AdContentItem;
import app.ad.request.AdRequest;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingRewardVideoListener;
import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfigParse;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

/**
 * A mediation source served by one of the program's own ad networks: the source's platform name
 * is the network's key in the provider registry (SDKController), its placement id the network's
 * code id. Splash, interstitial and reward video load through that network's loaders; the loaded
 * ad bids its eCPM, or the source's configured price where the network gives none, is told when
 * it won, and reports its exposure, click and close.
 */
public class ProviderAdAdapter extends BaseAdAdapter {
    private static final String TAG = "ProviderAdAdapter";

    private String platformName;
    private AbstractAdProvider provider;
    private EvvitraBiddingListener listener;
    private EvvitraBiddingRewardVideoListener rewardListener;
    private AdSession ad;
    private double price;

    @Override
    public void initialize(Context context, EvvitraAdapterInitConfig initConfig, EvvitraMediaInitCallback callback) {
        platformName = initConfig.getPlatformName();
        AdConfig config = new AdConfig();
        config.cp = platformName;
        config.appKey = initConfig.getAppId();
        provider = AdManager.getSdkController().getSdk(config);
        if (provider == null) {
            callback.onFail("no ad network " + platformName);
        } else {
            callback.onSuccess();
        }
    }

    @Override
    public String getNetworkName() {
        return platformName;
    }

    @Override
    public void loadInterstitialAD(Activity activity, EvvitraAdapterADConfig config, EvvitraBiddingListener listener) {
        this.listener = listener;
        Load load = new Load(config);
        if (load.start()) {
            provider.onAdError(activity, load.request, load);
        }
    }

    @Override
    public void loadSplashAD(Context context, EvvitraAdapterADConfig config, EvvitraBiddingListener listener) {
        this.listener = listener;
        Load load = new Load(config);
        // the networks' splash loaders need an Activity: the mediation may hand the application
        Activity top = AdManager.getLifecycleCallbacks().getTopActivity();
        if (load.start()) {
            provider.onAdPlayback(context instanceof Activity || top == null ? context : top, load.request, load);
        }
    }

    @Override
    public void loadRewardVideoAD(Context context, EvvitraAdapterADConfig config, EvvitraBiddingRewardVideoListener listener) {
        this.rewardListener = listener;
        Load load = new Load(config);
        if (load.start()) {
            provider.onAdBidding(context, load.request, load);
        }
    }

    /**
     * The network's price of the loaded ad; a network that gives none is paid the price the
     * mediation config sets for this source.
     */
    private static double priceOf(AdSession loaded, EvvitraAdapterADConfig config) {
        int ecpm = loaded.getAdObject().getEcpm();
        if (ecpm > 0) {
            return ecpm;
        }
        EvvitraServiceConfig.DataBean.AdBean.PlacementBean placement =
                EvvitraServiceConfigParse.getInstance().getPlacement(config.getSlotId());
        if (placement != null && placement.getSources() != null) {
            for (EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean source : placement.getSources()) {
                if (TextUtils.equals(config.getPlatformName(), source.getPlatformName())
                        && TextUtils.equals(config.getPlacementId(), source.getPlacementId())) {
                    return source.getPrice();
                }
            }
        }
        return 0;
    }

    /**
     * Tells the network its ad won at the price it bid.
     */
    private void win() {
        if (ad != null) {
            ad.setCountDown((int) price);
        }
    }

    @Override
    public void notifyBannerWinPrice(boolean isFirst) {
    }

    @Override
    public void notifyInterstitialWinPrice(boolean isFirst) {
        win();
        listener.onAdRenderSuccess(null);
    }

    @Override
    public void notifySplashWinPrice(boolean isFirst) {
        win();
        listener.onAdRenderSuccess(null);
    }

    @Override
    public void notifyFeedWinPrice(boolean isFirst) {
    }

    @Override
    public void notifyRewardVideoWinPrice(boolean isFirst) {
        win();
        rewardListener.onAdRenderSuccess();
    }

    @Override
    public void showInterstitialAD(Activity activity) {
        if (ad instanceof InsertShowable) {
            ((InsertShowable) ad).bindListener(activity, new Events());
        }
    }

    @Override
    public void showSplashAD(ViewGroup container) {
        if (ad instanceof SplashAd2) {
            ((SplashAd2) ad).show2(container, new Events());
        }
    }

    @Override
    public void showRewardVideoAD(Activity activity) {
        if (ad instanceof RewardAdInterface) {
            ((RewardAdInterface) ad).loadReward(activity, new Events());
        }
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    /**
     * One request to the network: it answers once, with the loaded ad's bid or the load's failure.
     */
    private class Load implements SplashBindable, InsertAdSetter, RewardListenerSetter {
        private final EvvitraAdapterADConfig config;
        private final AdRequest request;
        private boolean answered;

        Load(EvvitraAdapterADConfig config) {
            this.config = config;
            AdConfig content = new AdConfig();
            content.cp = config.getPlatformName();
            content.codeId = config.getPlacementId();
            content.placeId = config.getPlacementId();
            content.posId = config.getPlacementId();
            request = new AdRequest.Builder().setAdContentItem(new AdContentItem(content))
                    .setSize(config.getWidth(), config.getHeight()).build();
        }

        boolean start() {
            if (provider == null) {
                onLoadFailed(EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorCode(), "no ad network " + platformName, request);
                return false;
            }
            return true;
        }

        private void loaded(AdSession loaded) {
            if (answered) {
                return;
            }
            answered = true;
            ad = loaded;
            price = priceOf(loaded, config);
            LogEvvitra.e(TAG + " " + platformName + " loaded price=" + price);
            if (rewardListener != null) {
                rewardListener.onAdBiddingSuccess(price);
            } else {
                listener.onAdBiddingSuccess(price);
            }
        }

        @Override
        public void onLoadFailed(int code, String message, AdRequest request) {
            if (answered) {
                return;
            }
            answered = true;
            if (rewardListener != null) {
                rewardListener.onAdBiddingFailure(code, message);
            } else {
                listener.onAdBiddingFailure(code, message);
            }
        }

        // the networks report a failed load as a failed show too
        @Override
        public void onShowFailed(int code, String message, AdRequest request) {
            onLoadFailed(code, message, request);
        }

        // the typed callbacks below carry the same ad
        @Override
        public void onAdReady(AdSession adSession) {
        }

        @Override
        public void onAdLoad(SplashAd2 splash) {
            loaded(splash);
        }

        @Override
        public void onAdShow(SplashAd2 splash) {
        }

        @Override
        public void setInsertAd(InsertShowable insert) {
            loaded(insert);
        }

        @Override
        public void setRewardAd(RewardAdInterface reward) {
            loaded(reward);
        }
    }

    /**
     * The shown ad's events. The program's ad objects report their exposure as onAdClosed, a click
     * as onAdSkipped and the close as onAdClicked.
     */
    private class Events implements SplashAdListener, InsertAdListener, RewardListener {
        @Override
        public void onAdClosed(AdSession adObject) {
            if (rewardListener != null) {
                rewardListener.onAdExposure();
            } else {
                listener.onAdExposure();
            }
        }

        @Override
        public void onAdSkipped(AdSession adObject) {
            if (rewardListener != null) {
                rewardListener.onAdClick();
            } else {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdClicked(AdSession adObject) {
            if (rewardListener != null) {
                rewardListener.onAdClose();
            } else {
                listener.onAdClose();
            }
        }

        @Override
        public void onAdError(int code, String message) {
            if (rewardListener != null) {
                rewardListener.onAdShowFailure(code, message);
            } else {
                listener.onAdShowFailure(code, message);
            }
        }

        @Override
        public void onPlayStart() {
            rewardListener.onAdVideoStart();
        }

        @Override
        public void onReward() {
            rewardListener.onAdReward();
        }

        @Override
        public void onVideoError(int code, String message) {
            rewardListener.onAdPlayFailure(code, message);
        }

        @Override
        public void onAdShown(AdSession adObject) {
        }

        @Override
        public void onDownloadTipsDialogShow() {
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
        }

        @Override
        public void onStartDownload() {
        }
    }
}
