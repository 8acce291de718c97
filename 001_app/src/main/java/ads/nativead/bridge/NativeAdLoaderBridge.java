/*
 * Sends each kind of ad load to its own loader class, chosen by the hook and its listener type.
 * Every on* hook first calls checkContextMissing and stops if it returns true. Otherwise it
 * creates a new loader on each call and passes it the context, slot and listener; most hooks also
 * pass the card factory from getProvider(). createProvider supplies NativeViewFactory as the view
 * factory, and initSdk builds an AdConfig and starts AdSdk with it.
 */
package ads.nativead.bridge;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import ad.core2.AdConfig;
import ad.core2.AdSdk;
import ad.sdk.config.ConfigCenter;
import ad.manager2.AdManager;
import ad.activity.ActivityAdSetter;
import ad.insert.InsertAdSetter;
import ad.data.model.NativeAdLoadListener;
import ad.reward2.RewardListenerSetter;
import ad.data.splash.SplashBindable;
import app.card.item.factory.CardFactory;
import app.ad.request.AdRequest;
import ad.sdk.mediation.platform.api.activity.ActivityAdLoader;
import app.ad.listad.ListAdLoader;
import ads.nativead.bridge.loader.NativeAdRequester;
import ad.sdk.mediation.platform.api.single.NativeAdLoader2;
import ad.sdk.mediation.platform.api.special.insert.InsertAdLoader;
import ad.sdk.mediation.platform.api.special.splash.SplashAdLoader;
import ad.base.AbstractAdProvider;

public class NativeAdLoaderBridge extends AbstractAdProvider {

    @Override
    public CardFactory createProvider() {
        return new NativeViewFactory();
    }

    @Override
    public void onAdPreload(Context context, AdRequest slot, NativeAdLoadListener listener) {
        // When the check returns true, nothing is loaded. This method then does nothing further
        // with the listener.
        if (checkContextMissing(context, slot, listener)) {
            return;
        }
        new NativeAdRequester().requestNativeAds(context, slot, getProvider(), listener);
    }

    @Override
    public void onAdBidding(Context context, AdRequest slot, RewardListenerSetter listener) {
        if (checkContextMissing(context, slot, listener)) {
            return;
        }
        // This uses a fully qualified NativeAdLoader2 from another package, not the imported one
        // used in onAdFinish. It is also not given the factory from getProvider().
        new renbezo.mix.app.partner.api.reward.video.NativeAdLoader2().loadNativeAd(context, slot, listener);
    }

    @Override
    public void onAdEvent(Context context, AdRequest slot, ActivityAdSetter listener) {
        if (checkContextMissing(context, slot, listener)) {
            return;
        }
        new ActivityAdLoader().loadNativeAd(context, slot, getProvider(), listener);
    }

    @Override
    public void onAdDownload(Context context, AdRequest slot, NativeAdLoadListener listener) {
        if (checkContextMissing(context, slot, listener)) {
            return;
        }
        new ListAdLoader().loadListAd(context, slot, getProvider(), listener);
    }

    @Override
    public void onAdError(Context context, AdRequest slot, InsertAdSetter listener) {
        if (checkContextMissing(context, slot, listener)) {
            return;
        }
        // InsertAdLoader gets no card factory, only the context, slot and listener.
        new InsertAdLoader().load(context, slot, listener);
    }

    @Override
    public void onAdFinish(Context context, AdRequest slot, NativeAdLoadListener listener) {
        if (checkContextMissing(context, slot, listener)) {
            return;
        }
        // NativeAdLoader2 here is the imported class from ad.sdk.mediation.platform.api.single.
        new NativeAdLoader2().loadAds(context, slot, getProvider(), listener);
    }

    @Override
    public void onAdPlayback(Context context, AdRequest slot, SplashBindable listener) {
        if (checkContextMissing(context, slot, listener)) {
            return;
        }
        new SplashAdLoader().load(context, slot, getProvider(), listener);
    }

    /**
     * The appKey becomes the AdConfig app id. The app name is an empty string, multi-process
     * support is off, and an EmptyAdInfo is set as the custom controller.
     */
    @Override
    public void initSdk(Application application, Context context, String appKey, Map<String, String> extra, boolean debug) {
        // 调试开关取自配置中心，而非参数debug
        AdConfig config = new AdConfig.Builder()
                .setAppId(appKey)
                .setAppName("")
                .setDebug(ConfigCenter.getInstance().getConfigManager().isDebug())
                .setSupportMultiProcess(false)
                .setCustomController(new EmptyAdInfo())
                .setWechatAppId("YOUR_WECHAT_APP_ID")
                .build();
        // AdSdk is started with the context and application from AdManager, not with the
        // application and context passed to this method.
        AdSdk.init(AdManager.getContext(), AdManager.getApplication(), config);
    }
}
