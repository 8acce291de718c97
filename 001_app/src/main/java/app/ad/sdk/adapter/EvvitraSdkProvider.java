/*
 * Adapts one ad SDK to the app's AbstractAdProvider contract. Every request hook does the same
 * three steps in order: an SDK init check, a context check, then a hand-off to the loader for its
 * ad kind (feed, reward, interstitial or splash). The init check reads the shared SDK controller
 * from AdManager and deactivates it after every check, so a request calls initSdk only while the
 * controller is active and the slot's content asks for init. initSdk builds the SDK config with a
 * fixed privacy controller, turns personalised ads on, then starts the SDK.
 */
package app.ad.sdk.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.evvitra.ad.inland.base.util.init.EvvitraLocation;
import cn.evvitra.ad.inland.base.util.init.EvvitraPrivateController;
import cn.evvitra.ad.inland.base.util.init.EvvitraSdkConfig;
import cn.evvitra.ad.inland.core.init.EvvitraSDk;

import com.lrz.coroutine.Dispatcher;

import java.util.Map;

import ad.sdk.config.ConfigCenter;
import ad.manager2.AdManager;
import ad.data.model.NativeAdLoadListener;
import ad.insert.InsertAdSetter;
import ad.reward2.RewardListenerSetter;
import ad.data.splash.SplashBindable;
import ad.config.AdConfig;
import app.card.item.factory.CardFactory;
import app.ad.request.AdRequest;
import ad.base.AbstractAdProvider;
import ad.feed.FeedAdLoader;
import ad.interstitial.InterstitialAdLoader;
import app.ad.reward.RewardLoader;
import app.ad.splash3.SplashLoader;
import app.async.core.runner.TaskRunner;

public class EvvitraSdkProvider extends AbstractAdProvider {
    /**
     * Calls initSdk only when the slot content requires init and the controller is active. The
     * application and context passed are both null, and appKey and extra come from the slot's
     * AdConfig.
     */
    private void logSlotConfig(AdRequest slot) {
        String format = "检测SDK是否需要初始化 配置: " + slot.adContentItem.content.initConfig + " 是否请求过掌上乐游SDK: " + AdManager.getSdkController().getActive();
        if(slot.adContentItem.isInitRequired()){
            if(AdManager.getSdkController().getActive()){
                AdConfig config = slot.adContentItem.content;
                initSdk(null,null,config.appKey,config.extra,ConfigCenter.getInstance().getConfigManager().isDebug());
            }
        }
        // Runs on every call, whether or not init ran, so later requests skip init until the
        // controller is activated again.
        AdManager.getSdkController().deactivate();
    }

    private void requestNativeAd(AdRequest slot, SplashBindable listener) {
        new SplashLoader().load(slot, getProvider(), listener);
    }

    @Override
    public void onAdPreload(Context context, AdRequest slot, NativeAdLoadListener listener) {
        logSlotConfig(slot);
        // logSlotConfig runs before this check, so even a request that stops here clears the
        // controller's active state.
        if(checkContextMissing(context,slot,listener)){
            return;
        }
        new FeedAdLoader().loadFeed(slot, getProvider(), listener);
    }

    @Override
    public void onAdBidding(Context context, AdRequest slot, RewardListenerSetter listener) {
        logSlotConfig(slot);
        if(checkContextMissing(context,slot,listener)){
            return;
        }
        // The context is cast to Activity, so any other Context type throws ClassCastException
        // here; onAdError below has the same cast.
        new RewardLoader().load((Activity) context, slot, listener);
    }

    @Override
    public void onAdShow(Context context, AdRequest slot, NativeAdLoadListener listener) {
        logSlotConfig(slot);
        if(checkContextMissing(context,slot,listener)){
            return;
        }
        new FeedAdLoader().loadFeed(slot, getProvider(), listener);
    }

    @Override
    public void onAdError(Context context, AdRequest slot, InsertAdSetter listener) {
        logSlotConfig(slot);
        if(checkContextMissing(context,slot,listener)){
            return;
        }
        new InterstitialAdLoader().loadInterstitial((Activity) context, slot, listener);
    }

    @Override
    public void onAdPlayback(Context context, AdRequest slot, SplashBindable listener) {
        logSlotConfig(slot);
        if(checkContextMissing(context,slot,listener)){
            return;
        }
        // Only the splash load goes through TaskRunner on Dispatcher.MAIN; the other hooks call
        // their loader directly.
        TaskRunner.execute(Dispatcher.MAIN, () -> {
            requestNativeAd(slot, listener);
        });
    }

    @Override
    public CardFactory createProvider() {
        return new NativeAdFactory();
    }

    @Override
    public void initSdk(Application application, Context context, String appKey, Map<String, String> extra, boolean enableLog) {
        // Denies location, phone state and GAID, and returns an empty location and an empty IMEI.
        // It takes the OAID from AdManager and allows reading the app list.
        EvvitraPrivateController evvitraPrivateController = new EvvitraPrivateController() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public EvvitraLocation getLocation() {
                return new EvvitraLocation();
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public String getImei() {
                return "";
            }

            @Override
            public boolean isCanUseGaid() {
                return false;
            }

            @Override
            public String getOaid() {
                return AdManager.getOaid2();
            }

            @Override
            public boolean isCanReadAppList() {
                return true;
            }
        };
        // Example: extra {"key": "k1"} gives "k1", and a null extra keeps "". A non-null map with
        // no "key" entry sets key to null, because Map.get returns null.
        String key = "";
        if (extra != null) {
            key = extra.get("key");
        }
        EvvitraSdkConfig config = new EvvitraSdkConfig.Builder()
                .setAppId(appKey)
                .setAppKey(key)
                .setEnableLog(ConfigCenter.getInstance().getConfigManager().isDebug())
                .setPrivateController(evvitraPrivateController)
                .build();
        // Personalised ads are switched on before init is called.
        EvvitraSDk.setPersonalizedAdState(true);
        EvvitraSDk.init(application, config);
    }

}
