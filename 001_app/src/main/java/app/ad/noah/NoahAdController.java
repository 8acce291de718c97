/*
 * Loads Noah SDK ads for three request kinds and initializes that SDK. Each load entry point first
 * returns if the inherited checkContextMissing reports true, then returns if checkSdkReady reports
 * false, and only after both checks creates a fresh loader for that single request. The native and
 * splash loaders also receive getProvider(), while the reward loader does not. initSdk sets the
 * inherited sdkReady flag once NoahSdk.init returns.
 */
package app.ad.noah;

import android.app.Application;
import android.content.Context;

import com.noah.api.GlobalConfig;
import com.noah.api.NoahSdk;
import com.noah.api.NoahSdkConfig;

import java.util.Map;

import ad.manager2.AdManager;
import ad.base.AbstractAdProvider;
import app.ad.huichuan.rewardvideo.RewardedVideoLoader;
import app.ad.splash2.SplashAdLoader;
import app.ad.huichuan.nativead.NativeAdLoader2;
import app.card.item.factory.CardFactory;
import ad.data.model.NativeAdLoadListener;
import ad.reward2.RewardListenerSetter;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;

public class NoahAdController extends AbstractAdProvider {
    private static final String TAG = "HCController";

    @Override
    public void onAdShow(Context context, AdRequest slot, NativeAdLoadListener listener) {
        if (checkContextMissing(context, slot, listener)) {
            return;
        }
        String message = "loadNativeFeedAd: " + System.currentTimeMillis();
        if (!checkSdkReady(slot, listener)) {
            return;
        }
        // A new loader is built for each call, so no loader state carries over between requests.
        new NativeAdLoader2().loadAd(context, slot, getProvider(), listener);
    }

    @Override
    public void onAdBidding(Context context, AdRequest slot, RewardListenerSetter listener) {
        if (checkContextMissing(context, slot, listener)) {
            return;
        }
        if (!checkSdkReady(slot, listener)) {
            return;
        }
        // The reward path passes no provider, unlike the native and splash paths.
        new RewardedVideoLoader().loadAd(context, slot, listener);
    }

    @Override
    public void onAdPlayback(Context context, AdRequest slot, SplashBindable listener) {
        if (checkContextMissing(context, slot, listener)) {
            return;
        }
        if (!checkSdkReady(slot, listener)) {
            return;
        }
        new SplashAdLoader().loadAd(context, slot, getProvider(), listener);
    }


    @Override
    public CardFactory createProvider() {
        return new NoahNativeAdFactory();
    }

    @Override
    public void initSdk(Application application, Context context, String appId, Map<String, String> config, boolean isDebug) {

        // The app key comes from the appId argument. The OAID is read from AdManager each time the
        // SDK calls getOAID, rather than captured once here.
        NoahSdkConfig noahSdkConfig = new NoahSdkConfig.Builder()
                .setAppKey(appId)
                .setOuterSettings(new NoahSdkConfig.NoahOuterSettings() {
                    @Override
                    public String getOAID() {
                        String message = "getOAID: " + AdManager.getOaid2();
                        return AdManager.getOaid2();
                    }

                    @Override
                    public String getOAID2() {
                        return "";
                    }
                })
                .build();

        GlobalConfig globalConfig = new GlobalConfig.Builder().build();

        NoahSdk.init(AdManager.getApplication2(), noahSdkConfig,globalConfig);
        // This is set only after NoahSdk.init returns; if init throws, the flag is not assigned.
        sdkReady = true;
        String message = "init完成: " + System.currentTimeMillis();
    }
}
