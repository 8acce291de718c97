/*
 * Connects this ad network to the app's generic provider base: it starts the network's SDK,
 * supplies the card factory that renders its ads, and routes feed preload and splash playback
 * requests to their loaders. initSdk, onAdPreload and onAdPlayback hand their work to YYHandler's
 * runOnUi instead of doing it directly on the calling thread. Both load paths first stop when
 * checkContextMissing reports a problem. The card factory comes from getProvider at the moment a
 * load runs.
 */
package app.ads.beizi;

import android.app.Application;
import android.content.Context;

import com.beizi.fusion.BeiZiCustomController;
import com.beizi.fusion.BeiZis;
import com.evveza.common.YYHandler;

import java.util.Map;

import ad.manager2.AdManager;
import app.ad.request.AdRequest;
import ad.data.model.NativeAdLoadListener;
import ad.data.splash.SplashBindable;
import app.card.item.factory.CardFactory;
import ad.base.AbstractAdProvider;
import app.ads.beizi.feed.BeiZiFeedLoader;
import app.ad.splash.SplashAdLoader;

public class BeiZiSdkAdapter extends AbstractAdProvider {

    @Override
    public CardFactory createProvider() {
        return new BeiZiNativeAdProvider();
    }

    @Override
    public void initSdk(Application application, Context context, String appId, Map<String, String> extra, boolean privateInfo) {
        // Only appId is used; the application, context, extra map and privateInfo flag are
        // ignored, and the SDK gets AdManager's context instead.
        YYHandler.getInstance().runOnUi(() -> initBeiZi(appId));
    }

    @Override
    public void onAdPreload(Context context, AdRequest ad, NativeAdLoadListener listener) {
        // When checkContextMissing returns true nothing is scheduled, and this method makes no
        // listener call of its own.
        if (checkContextMissing(context, ad, listener)) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> loadFeedAd(context, ad, listener));
    }

    @Override
    public void onAdPlayback(Context context, AdRequest ad, SplashBindable listener) {
        if (checkContextMissing(context, ad, listener)) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> loadNativeAd(context, ad, listener));
    }

    private void loadNativeAd(Context context, AdRequest adRequest, SplashBindable listener) {
        // Splash playback uses the shared SplashAdLoader rather than a network-specific loader,
        // passing this network's factory from getProvider.
        SplashAdLoader nativeAdLoader = new SplashAdLoader();
        nativeAdLoader.loadSplash(context, adRequest, getProvider(), listener);
    }

    private void loadFeedAd(Context context, AdRequest adRequest, NativeAdLoadListener nativeAdLoadListener) {
        // A fresh loader per request, so its feedAd and unifiedAd fields never hold state from two
        // requests.
        BeiZiFeedLoader feedLoader = new BeiZiFeedLoader();
        feedLoader.load(context, adRequest,getProvider(), nativeAdLoadListener);
    }

    private void initBeiZi(String appId) {
        // Location and phone-state access are refused outright, the OAID and GAID switches keep
        // the base controller's answers, and AdManager's OAID is passed as the last argument.
        BeiZis.init(AdManager.getContext2(), appId, new BeiZiCustomController() {
            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseGaid() {
                return super.isCanUseGaid();
            }

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isCanUseOaid() {
                return super.isCanUseOaid();
            }

            @Override
            public String getOaidVersion() {
                return "2.0.0";
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }
        }, null, AdManager.getOaid2());
    }
}
