package app.ad.oppo;

import android.app.Application;
import android.content.Context;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInitListener;

import java.util.Map;

import ad.data.model.NativeAdLoadListener;
import ad.reward2.RewardListenerSetter;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;
import ad.base.AbstractAdProvider;
import app.ad.core.platform.oppo.feed.OppoNativeLoader;
import app.ad.oppo.reward.RewardVideoLoader;
import app.ad.oppo.splash.HotSplashLoader;
import ad.manager2.AdManager;

/**
 * Connects the shared ad framework to the Oppo SDK. The preload, bidding and playback entry points
 * each return early when checkContextMissing reports a problem. Otherwise they start a new loader:
 * native ads through OppoNativeLoader, reward video through RewardVideoLoader, and hot splash
 * through HotSplashLoader. createProvider supplies the OppoNativeAdFactory that turns loaded ads
 * into cards. initSdk starts the SDK with a controller that limits device data access, then loads
 * the ad manager configuration.
 */
public class OppoAdProvider extends AbstractAdProvider {

    @Override
    public void onAdPreload(Context context, AdRequest adSlot, NativeAdLoadListener listener) {

        if (checkContextMissing(context, adSlot, listener)) return;
        OppoNativeLoader nativeLoader = new OppoNativeLoader();
        // getProvider() is passed as the card factory so each wrapped ad gets a factory for
        // building its card views.
        nativeLoader.loadAds(context, adSlot, getProvider(), listener);
    }

    @Override
    public void onAdBidding(Context context, AdRequest adSlot, RewardListenerSetter setter) {

        if (checkContextMissing(context, adSlot, setter)) return;
        RewardVideoLoader adLoader = new RewardVideoLoader();
        adLoader.load(context, adSlot, setter);
    }

    @Override
    public void onAdPlayback(Context context, AdRequest adSlot, SplashBindable setter) {

        if (checkContextMissing(context, adSlot, setter)) return;
        HotSplashLoader adLoader = new HotSplashLoader();
        adLoader.load(context, adSlot, getProvider(), setter);
    }

    @Override
    public CardFactory createProvider() {
        return new OppoNativeAdFactory();
    }

    @Override
    public void initSdk(Application application, Context context, String sdkAppId, Map<String, String> initParams, boolean debug) {
        // The ready flag is set before init is called and does not depend on onSuccess or
        // onFailed, which do nothing.
        setSdkReady(true);

        // OppoCustomController decides which device data the SDK may read; debug only switches the
        // SDK's debug mode.
        InitParams build = new InitParams.Builder().setMobCustomController(new OppoCustomController()).setDebug(debug).build();

        IInitListener initLister = new IInitListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(String s) {
                //初始化失败
            }
        };
        MobAdManager.getInstance().init(context, sdkAppId, build, initLister);
        // The configuration load starts right after init is requested and does not wait for the
        // SDK's init callback.
        AdManager.getInstance().getConfigManager().load();
    }

}
