/*
 * Connects the fl.saas SDK to the app's provider framework. Each load entry point first runs
 * checkSdkInit, returns early when checkContextMissing reports a missing context, and then hands
 * the request to one loader. These are rewarded video, interstitial, splash spread, or the
 * mix-native loader used by both preload and download. The splash and mix-native loaders also get
 * getProvider() as their card factory.
 */
package app.ad.yd;

import android.app.Application;
import android.content.Context;

import com.fl.saas.ydsdk.manager.YdConfig;

import java.util.Map;

import ad.manager2.AdManager;
import ad.config.AdConfig;
import ad.data.model.NativeAdLoadListener;
import ad.insert.InsertAdSetter;
import ad.reward2.RewardListenerSetter;
import ad.data.splash.SplashBindable;
import app.card.item.factory.CardFactory;
import app.ad.request.AdRequest;
import ad.base.AbstractAdProvider;
import app.ad.yd.loader.YdMixNativeLoader;
import mix.adapter.interstitial.InterstitialAdLoader;
import ad.ruhai.spread.SpreadAdLoader;
import ad.ruhai.video.VideoAdLoader;
import ad.sdk.config.ConfigCenter;

public class YdSdkAdapter extends AbstractAdProvider {
    /**
     * Only the application and appId reach YdConfig; app_name and isDebug are not used.
     */
    @Override
    public void initSdk(Application application, Context context, String appId, Map<String, String> app_name, boolean isDebug) {
        YdConfig instance = YdConfig.getInstance();
        instance.init(application, appId);
    }

    @Override
    public CardFactory createProvider() {
        return new YdNativeAdFactory();
    }

    @Override
    public void onAdBidding(Context app, AdRequest slot, RewardListenerSetter listener) {
        // Runs before the context check, so the controller is deactivated even when the request is
        // then dropped.
        checkSdkInit(slot);
        if (checkContextMissing(app, slot, listener)) {
            return;
        }
        new VideoAdLoader().load(app, slot, listener);
    }

    @Override
    public void onAdError(Context app, AdRequest slot, InsertAdSetter listener) {
        checkSdkInit(slot);
        if (checkContextMissing(app, slot, listener)) {
            return;
        }
        new InterstitialAdLoader().loadAd(app, slot, listener);
    }


    @Override
    public void onAdPlayback(Context app, AdRequest slot, SplashBindable listener) {
        checkSdkInit(slot);
        if (checkContextMissing(app, slot, listener)) {
            return;
        }
        new SpreadAdLoader().load(app, slot, getProvider(), listener);
    }

    @Override
    public void onAdPreload(Context app, AdRequest slot, NativeAdLoadListener listener) {
        checkSdkInit(slot);
        if (checkContextMissing(app, slot, listener)) {
            return;
        }
        new YdMixNativeLoader().loadAd(app, slot, getProvider(), listener);
    }

    @Override
    public void onAdDownload(Context app, AdRequest slot, NativeAdLoadListener listener) {
        checkSdkInit(slot);
        if (checkContextMissing(app, slot, listener)) {
            return;
        }
        new YdMixNativeLoader().loadAd(app, slot, getProvider(), listener);
    }

    /**
     * Sets up YdConfig only when the slot's ECPM status is true and the SDK controller is active,
     * reading the key, extras and debug flag from config. slot.adContentItem and its content must
     * be non-null, because the status string reads them first.
     */
    private void checkSdkInit(AdRequest slot) {
        // Status text is built but not logged
        String configInit = "检测SDK是否需要初始化 配置: " + slot.adContentItem.content.isInitKS
                + " 是否请求过掌上乐游SDK: " + AdManager.getSdkController().getActive();
        if (slot.adContentItem.getEcpmStatus() && AdManager.getSdkController().getActive()) {
            AdConfig adConfig = slot.adContentItem.content;
            initSdk(AdManager.getApplication2(), AdManager.getContext2(), adConfig.appKey,
                    adConfig.extra, ConfigCenter.getInstance().getConfigManager().isDebug());
        }
        // Placed after the if, so even a slot that fails the test clears the active flag, and
        // later calls skip init until the flag is set again.
        AdManager.getSdkController().deactivate();
    }

}
