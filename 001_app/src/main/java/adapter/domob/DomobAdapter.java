/*
 * Plugs the Domob SDK into the app's ad provider base. Preload, bidding and playback requests each
 * build a fresh loader for native feed, reward and splash ads, and the feed and splash paths also
 * receive a new DomobNativeAdFactory to build their views. initSdk must run first so the SDK
 * singleton has its config. It turns on debug output when asked and hands the SDK a permission
 * config that refuses every capability and offers no device identifiers, except an OAID taken from
 * AdManager.
 */
package adapter.domob;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.common.config.PermissionConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.evveza.ad.partner.domob.feed.DoMobNativeFeed;

import java.util.List;
import java.util.Map;

import ad.manager2.AdManager;
import app.card.item.factory.CardFactory;
import ad.data.model.NativeAdLoadListener;
import ad.reward2.RewardListenerSetter;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import ad.base.AbstractAdProvider;
import app.ad.domob.reward.DomobRewardLoader;
import app.ad.domob.splash.DomobSplashLoader;

public class DomobAdapter extends AbstractAdProvider {

    @Override
    public void onAdPreload(Context context, AdRequest adSlot, NativeAdLoadListener listener) {
        // Each call creates its own loader, so no loader state is shared between preloads.
        new DoMobNativeFeed().loadFeedNativeAd2(
                context, adSlot, createProvider(), listener
        );
    }

    @Override
    public void onAdBidding(Context context, AdRequest adSlot, RewardListenerSetter listener) {
        // Unlike the feed and splash paths, reward loading is not given a card factory.
        new DomobRewardLoader().loadAd(context, adSlot, listener);
    }

    @Override
    public void onAdPlayback(Context context, AdRequest adSlot, SplashBindable listener) {
        new DomobSplashLoader().loadAd(
                context, adSlot, createProvider(), listener);
    }

    @Override
    public CardFactory createProvider() {
        // Returns a new factory on every call rather than a shared instance.
        return new DomobNativeAdFactory();
    }

    @Override
    public void initSdk(Application app, Context context, String appId, Map<String, String> bean, boolean isDebug) {

        // 1. 创建 initConfig
        DMConfig initConfig = new DMConfig();
        // 2. 启用调试模式
        initConfig.debug(isDebug);

        // Every isCanGet flag returns false, and the identifier and location getters return null
        // or empty values. The exception is getOAID, which reads AdManager each time it is called.
        initConfig.setPermission(new PermissionConfig() {
            @Override
            public List<String> getAppList() {
                return null;
            }

            @Override
            public String getImei() {
                return "";
            }

            @Override
            public String getAndroidId() {
                return "";
            }

            @Override
            public String getOAID() {
                return AdManager.getOaid2();
            }

            @Override
            public Location getLocation() {
                return null;
            }

            @Override
            public boolean isCanUseStorage() {
                return false;
            }

            @Override
            public boolean isCanGetPhoneState() {
                return false;
            }

            @Override
            public boolean isCanGetAppList() {
                return false;
            }

            @Override
            public boolean isCanGetLocation() {
                return false;
            }

            @Override
            public boolean isCanGetAndroidId() {
                return false;
            }

            @Override
            public boolean isCanGetOAID() {
                return false;
            }
        });

        // 初始化 SDK
        DMAdSdk.getInstance().init(context, initConfig);
    }
}
