/*
 * Connects the Honor source to the ad framework. initSdk decides readiness, and the two load entry
 * points pass requests to loaders once their guards pass. Readiness is set to true only when
 * YYPhoneUtil.isHuaWei() holds; the HMS ads SDK is then initialised and the config manager is
 * notified. Preloads go directly to HuaweiFeedLoader. Playback requests are posted to a shared
 * handler and then handed to the SplashAdLoader from ad.huawei.splash, not the one in
 * app.splash.honor. Cards for loaded ads come from HonorNativeAdFactory.
 */
package app.honor;

import android.app.Application;
import android.content.Context;

import com.huawei.hms.ads.HwAds;
import com.evveza.common.YYHandler;
import com.evveza.common.util.YYPhoneUtil;

import java.util.Map;

import ad.base.AbstractAdProvider;
import ad.data.model.NativeAdLoadListener;
import ad.data.splash.SplashBindable;
import ad.huawei.feed.HuaweiFeedLoader;
import ad.huawei.splash.SplashAdLoader;
import ad.manager2.AdManager;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

public class HonorAdProvider extends AbstractAdProvider {

    @Override
    public CardFactory createProvider() {
        return new HonorNativeAdFactory();
    }

    @Override
    public void initSdk(Application application, Context context, String adLibPath, Map<String, String> customizeMap, boolean isDebug) {
        // In any other case readiness is set to false and both HwAds.init and the config-manager
        // notification are skipped.
        if (!YYPhoneUtil.isHuaWei()) {
            setSdkReady(false);
            return;
        }

        setSdkReady(true);

        HwAds.init(context);

        AdManager.getInstance().getConfigManager().onSdkInitialized();
    }

    @Override
    public void onAdPreload(Context context, AdRequest adContentItem, NativeAdLoadListener listener) {
        // The condition short-circuits: if the context check fires, the readiness check is never
        // evaluated. When either guard ends the call, no loader is created.
        if (checkContextMissing(context, adContentItem, listener) || !checkSdkReady(adContentItem, listener)) {
            return;
        }
        new HuaweiFeedLoader().loadFeedAd(context, adContentItem, getProvider(), listener);
    }

    @Override
    public void onAdPlayback(Context context, AdRequest adContentItem, SplashBindable listener) {
        if (checkContextMissing(context, adContentItem, listener) || !checkSdkReady(adContentItem, listener)) {
            return;
        }
        // The load runs later from the handler's queue, not inside this call, so onAdPlayback
        // returns before any splash request starts.
        YYHandler.getInstance().weakHandler.post(() -> {
            loadNativeAd(context, adContentItem, listener);
        });
    }

    private void loadNativeAd(final Context context, final AdRequest adItem, final SplashBindable bindable) {
        new SplashAdLoader().loadSplashAd(context, adItem, getProvider(), bindable);
    }
}
