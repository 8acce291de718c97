/*
 * Routes each ad-load request for the Ks ad SDK to a loader class, with one override per ad
 * format. Every load override first runs checkSdkInit, then returns early if checkContextMissing
 * reports true, and otherwise hands the slot to a newly created loader. checkSdkInit shares state
 * with AdManager's SDK controller: it starts the SDK only while that controller is active, and
 * then deactivates it. createProvider supplies the KsAdFactory that turns loaded native ads into
 * views. initSdk configures the SDK with a KsDeviceController that limits which device data the
 * SDK can read.
 */
package app.ad.kuaishou;

import android.app.Application;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import java.util.Map;

import ad.manager2.AdManager;
import ad.config.AdConfig;
import ad.fullscreen2.FullScreenAdSetter;
import ad.insert.InsertAdSetter;
import ad.data.model.NativeAdLoadListener;
import ad.reward2.RewardListenerSetter;
import ad.data.splash.SplashBindable;
import app.ad.sdk.core.data.template.TemplateBindable;
import app.card.item.factory.CardFactory;
import app.ad.request.AdRequest;
import ad.base.AbstractAdProvider;
import ks.draw.DrawAdLoader;
import ads.feed.FeedLoader;
import ads.fullscreen.FullScreenLoader;
import ads.interstitial.InterstitialLoader;
import ad.kuaishou.reward.RewardVideoLoader;
import ad.kuaishou.splash.SplashLoader;
import ks.nativead.KsNativeAdLoader;
import adsdk.lib.core.CoreManager;

public class KsAdAdapter extends AbstractAdProvider {

    // Initializes the SDK when the slot's config asks for it, then resets the controller state
    private void checkSdkInit(AdRequest slot) {
        // Diagnostic text; built but not output
        String message = "检测SDK是否需要初始化 " + "配置: " + slot.adContentItem.content.isInitKS + " 是否请求过掌上乐游SDK: " + AdManager.getSdkController().getActive();
        // Both conditions must hold: the slot's content must require init and the shared
        // controller must be active. A slot that needs init while the controller is inactive skips
        // it.
        if (slot.adContentItem.isInitRequired() && AdManager.getSdkController().getActive()) {
            AdConfig adConfig = slot.adContentItem.content;
            // Application and Context are passed as null because initSdk reads neither of them;
            // only appKey is taken from the slot's config.
            initSdk(null, null, adConfig.appKey, adConfig.extra, CoreManager.getInstance().getConfigManager().isDebug());
        }
        // Runs whether or not init happened, so later requests skip init until the controller is
        // active again.
        AdManager.getSdkController().deactivate();
    }

    @Override
    public void onAdPreload(Context context, AdRequest slot, NativeAdLoadListener listener) {
         // The SDK check comes before the context check, so init and the controller reset still
         // happen when the request is then dropped for a missing context.
         checkSdkInit(slot);
        // A true result ends the request here and no loader is created; each override below
        // follows the same pattern.
        if (checkContextMissing(context, slot, listener)) return;
        // A new loader is made per request. The native, draw, feed and splash loaders receive
        // getProvider(), while the full-screen, reward and interstitial loaders do not.
        new KsNativeAdLoader().loadNativeAd(slot, getProvider(), listener);
    }

    @Override
    public void onAdReport(Context context, AdRequest slot, FullScreenAdSetter bindable) {
         checkSdkInit(slot);
        if (checkContextMissing(context, slot, bindable)) return;
        new FullScreenLoader().loadFullScreenAd(slot, bindable);
    }

    @Override
    public void onAdBidding(Context context, AdRequest slot, RewardListenerSetter bindable) {
         checkSdkInit(slot);
        if (checkContextMissing(context, slot, bindable)) return;
        new RewardVideoLoader().loadRewardVideo(slot, bindable);
    }

    @Override
    public void onAdLoadStart(Context context, AdRequest slot, TemplateBindable bindable) {
        checkSdkInit(slot);
        if (checkContextMissing(context, slot, bindable)) return;
        new DrawAdLoader().loadDrawAd2(slot, getProvider(), bindable);
    }

    @Override
    public void onAdRequest(Context context, AdRequest slot, NativeAdLoadListener listener) {
         checkSdkInit(slot);
        if (checkContextMissing(context, slot, listener)) return;
        // Same native-ad path as onAdPreload, with the same loader and arguments.
        new KsNativeAdLoader().loadNativeAd(slot, getProvider(), listener);
    }

    @Override
    public void onAdError(Context context, AdRequest slot, InsertAdSetter bindable) {
         checkSdkInit(slot);
        if (checkContextMissing(context, slot, bindable)) return;
        new InterstitialLoader().loadInterstitialAd2(slot, bindable);
    }

    @Override
    public void onAdLoadFail(Context context, AdRequest slot, TemplateBindable bindable) {
         checkSdkInit(slot);
        if (checkContextMissing(context, slot, bindable)) return;
        new FeedLoader().loadFeedAd(slot, getProvider(), bindable);
    }

    @Override
    public void onAdPlayback(Context context, AdRequest slot, SplashBindable bindable) {
        checkSdkInit(slot);
        if (checkContextMissing(context, slot, bindable)) return;
        new SplashLoader().loadSplash(slot, getProvider(), bindable);
    }



    @Override
    public CardFactory createProvider() {
        // A new factory is created on each call; KsAdFactory has no fields, so instances are
        // interchangeable.
        return new KsAdFactory();
    }

    @Override
    public void initSdk(Application application, Context context, String appKey, Map<String, String> map, boolean debug) {
        // The SDK context comes from AdManager.getContext2(), not from the parameters. appKey is
        // the only argument that reaches the config.
        KsAdSDK.init(
                AdManager.getContext2(),
                new SdkConfig.Builder()
                        .appId(appKey)
                        .appName("Example App")
                        .showNotification(true) //是否展示下载apk时通知栏
                        .customController(new KsDeviceController())
                        .build()
        );
        KsAdSDK.start();
    }
}
