/*
 * An ad provider for the Galtedor SDK. It supplies GaltedorAdLoaderFactory for rendering and
 * routes its three request hooks to the feed, reward and splash loaders. Each hook first calls
 * checkContextMissing and returns early when it reports true. initSdk builds a config from the app
 * key, the OAID from AdManager and an empty app list, then initializes the SDK singleton; any
 * Throwable is printed and reported as a trace instead of propagating.
 */
package app.ad.maple;

import android.app.Application;
import android.content.Context;

import com.galtedor.adsdk.GaltedorSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.base.AbstractAdProvider;
import ad.data.model.NativeAdLoadListener;
import ad.data.splash.SplashBindable;
import ad.partner.galtedor.feed.GalteDorFeedLoader;
import ad.partner.galtedor.reward.GalteDorRewardLoader;
import ad.partner.galtedor.splash.GalteDorSplashLoader;
import ad.reward2.RewardListenerSetter;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;
import ad.manager2.AdManager;

public class GaltedorAdProvider extends AbstractAdProvider {

    @Override
    public CardFactory createProvider() {
        return new GaltedorAdLoaderFactory();
    }

    @Override
    public void onAdPreload(Context context, AdRequest slot, NativeAdLoadListener listener) {
        if (checkContextMissing(context, slot, listener)){
            return;
        }
        // The feed and splash loaders receive getProvider(), but the reward loader is called
        // without it.
        new GalteDorFeedLoader().loadFeedAd(context, slot, getProvider(), listener);
    }

    @Override
    public void onAdBidding(Context context, AdRequest slot, RewardListenerSetter listener) {
        if (checkContextMissing(context, slot, listener)){
            return;
        }
        new GalteDorRewardLoader().loadRewardAd(context, slot, listener);
    }

    @Override
    public void onAdPlayback(Context context, AdRequest slot, SplashBindable listener) {
        if (checkContextMissing(context, slot, listener)){
            return;
        }
        new GalteDorSplashLoader().loadSplashAd(context, slot, getProvider(), listener);
    }

    @Override
    public void initSdk(Application application, Context context, String appKey, Map<String, String> extra, boolean registered) {
        // Catching Throwable also stops linkage errors, such as a missing SDK class, from reaching
        // the caller.
        try {
            initSdk(application, appKey);
        } catch (Throwable e) {
            e.printStackTrace();
            // The failure is reported under a fixed trace code with an empty map, and the
            // exception itself is only printed.
            AdManager.reportAdTrace("77-1-1", "show", 0, "", new HashMap<>());
        }
    }

    public void initSdk(Application context, String appKey) {
        com.galtedor.adsdk.GaltedorAdConfig config = new com.galtedor.adsdk.GaltedorAdConfig();
        config.setAppId(appKey);
        config.setOaid(AdManager.getOaid2());
        // The app list handed to the SDK is always empty.
        List<String> apps = new ArrayList<>();
        config.setAppList(apps);
        GaltedorSDK.getInstance().init(context, config);
    }


}
