/*
 * Connects the ad SDK to the app's provider framework. Each ad kind has a method that starts a
 * loader, and initSdk configures the SDK. Every load method first calls checkContextMissing and
 * returns early when it reports true; otherwise it creates a fresh loader for that one request.
 * The method names do not describe what they load: preload fetches native express ads, bidding
 * fetches reward video, error fetches interaction ads and playback fetches splash ads.
 */
package app.ad.ptg;

import android.app.Application;
import android.content.Context;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.PtgSDKConfig;
import com.evveza.common.util.YYAppUtil;

import java.util.Map;

import ad.manager2.AdManager;
import ad.insert.InsertAdSetter;
import ad.data.model.NativeAdLoadListener;
import ad.reward2.RewardListenerSetter;
import ad.data.splash.SplashBindable;
import app.card.item.factory.CardFactory;
import app.ad.request.AdRequest;
import ad.base.AbstractAdProvider;
import app.core.ad.provider.ptg.express.NativeExpressLoader;
import app.core.ad.provider.ptg.fullscreen.interaction.InteractionLoader;
import reward.video.loader.RewardVideoLoader;
import app.core.ad.provider.ptg.fullscreen.splash.SplashLoader;

public class PtgSdkAdapter extends AbstractAdProvider {
    @Override
    public void onAdPreload(Context context, AdRequest request, NativeAdLoadListener listener) {
        // When the check returns true, the method stops before any loader is created; the listener
        // is passed along to the check.
        if (checkContextMissing(context, request, listener)) return;
        new NativeExpressLoader().load(context, request, getProvider(), listener);
    }

    @Override
    public void onAdBidding(Context context, AdRequest request, RewardListenerSetter rewardListenerSetter) {
        if (checkContextMissing(context, request, rewardListenerSetter)) return;
        new RewardVideoLoader().loadRewardVideo(context, request, rewardListenerSetter);
    }

    @Override
    public void onAdError(Context context, AdRequest request, InsertAdSetter insertAdSetter) {
        if (checkContextMissing(context, request, insertAdSetter)) return;
        new InteractionLoader().load(context, request, insertAdSetter);
    }

    @Override
    public void onAdPlayback(Context context, AdRequest request, SplashBindable splashBindable) {
        if (checkContextMissing(context, request, splashBindable)) return;
        new SplashLoader().load(context, request, getProvider(), splashBindable);
    }

    /**
     * Returns a new factory on every call, since nothing is cached here.
     */
    @Override
    public CardFactory createProvider() {
        return new PtgNativeLoaderFactory();
    }

    @Override
    public void initSdk(Application application, Context context, String appId, Map<String, String> param, boolean debug) {
        // The app name comes from AdManager's context rather than the context argument, while the
        // SDK is initialised with the argument. Personal recommendation is off, and the
        // PtgCustomControllerImpl switches all return false.
        PtgSDKConfig ptgSDKConfig = new PtgSDKConfig.Builder()
                .setAppName(YYAppUtil.getAppName(AdManager.getContext2()))
                .setMediaId(appId)
                .setMediaSecret(getSecretKey(param))
                .setDebug(debug)
                .setPtgCustomController(new PtgCustomControllerImpl())
                .setPersonalRecommend(false)
                .build();
        PtgAdSdk.init(context, ptgSDKConfig);
    }
}
