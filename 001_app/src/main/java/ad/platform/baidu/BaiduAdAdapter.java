/*
 * Adapts the Baidu ad SDK to the app's provider contract. Each load callback checks its context,
 * then hands the request to a loader for one ad format. createProvider supplies the card factory
 * that renders native ads, and initSdk configures and starts the SDK. The feed, portrait video and
 * splash loaders also receive that factory through getProvider(), while the reward and
 * interstitial loaders get only the request and listener.
 */
package ad.platform.baidu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.SplashAd;

import java.util.HashMap;
import java.util.Map;

import ad.manager2.AdManager;
import app.card.item.factory.CardFactory;
import ad.insert.InsertAdSetter;
import ad.data.model.NativeAdLoadListener;
import ad.reward2.RewardListenerSetter;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import ad.base.AbstractAdProvider;
import ad.platform.baidu.feed.BaiduFeedAdLoader;
import app.ad.baidu.interstitial.InterstitialAdLoader;
import ad.baidu.rewardvideo.RewardVideoAdLoader;
import ad.baidu.splash.SplashAdLoader;
import app.ad.baidu.portraitvideo.PortraitVideoLoader;

public class BaiduAdAdapter extends AbstractAdProvider {


    /**
     * Loads a Baidu feed ad through BaiduFeedAdLoader, passing the card factory from getProvider()
     * so each returned ad can later build its card.
     */
    @Override
    public void onAdPreload(Context context, AdRequest adSlot, NativeAdLoadListener nativeAdLoadListener) {
        if (checkContextMissing(context, adSlot, nativeAdLoadListener)){
            return;
        }
        new BaiduFeedAdLoader().loadFeedAd(context, adSlot, getProvider(), nativeAdLoadListener);
    }

    @Override
    public void onAdBidding(Context context, AdRequest adSlot, RewardListenerSetter rewardListenerSetter) {
        // Returns early without starting any loader when checkContextMissing returns true; every
        // load method in this class has this guard.
        if (checkContextMissing(context, adSlot, rewardListenerSetter)){
            return;
        }
        new RewardVideoAdLoader().load(context, adSlot, rewardListenerSetter);

    }

    @Override
    public void onAdClose2(Context context, AdRequest adSlot, NativeAdLoadListener nativeAdLoadListener) {
        if (checkContextMissing(context, adSlot, nativeAdLoadListener)){
            return;
        }
        new PortraitVideoLoader().loadPortraitVideo(context, adSlot, getProvider(),nativeAdLoadListener);
    }

    @Override
    public void onAdError(Context context, AdRequest adSlot, InsertAdSetter insertAdSetter) {
        if (checkContextMissing(context, adSlot, insertAdSetter)){
            return;
        }
        new InterstitialAdLoader().loadInterstitialAd(context, adSlot, insertAdSetter);
    }


    @Override
    public void onAdPlayback(Context context, AdRequest adSlot, SplashBindable splashBindable) {
        if (checkContextMissing(context, adSlot, splashBindable)){
            return;
        }
        new SplashAdLoader().load(context, adSlot, getProvider(), splashBindable);
    }

    @Override
    public CardFactory createProvider() {
        return new BaiduNativeAdFactory();
    }

    @Override
    public void initSdk(Application context, Context appContext, String appKey, Map<String, String> params, boolean isDebug) {
        // Builds the SDK config with appKey as the app sid, and adds the WX app id only in the
        // branch where TextUtils.isEmpty reports its string non-empty. The config is then built
        // and initialised against appContext, and the device-ID and app-list permissions are
        // granted to the SDK after that.
        BDAdConfig.Builder config;
        if (TextUtils.isEmpty("WX_APP_ID_PLACEHOLDER")) {
            config = new BDAdConfig
                    .Builder()
                    .setAppsid(appKey);
        } else {
            config = new BDAdConfig
                    .Builder()
                    .setAppsid(appKey)
                    .setWXAppid("WX_APP_ID_PLACEHOLDER");
        }

        config.build(appContext).init();
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
    }
    /**
     * Registers a splash focus transition on the activity at the given size. Close callbacks are
     * ignored, and each icon show or click sends a trace with cp=bd, using id 46-1-1 for a show
     * and 46-1-2 for a click.
     */
    public void showSplashFocusAd(Activity activity,int width,int height) {
        SplashAd.registerEnterTransition(activity, width, height, new SplashAd.SplashFocusAdListener() {

            @Override
            public void onAdClose() {
            }

            @Override
            public void onLpClosed() {
            }

            @Override
            public void onAdClick() {
                HashMap<String, String> ext = new HashMap<>();
                ext.put("cp", "bd");
                AdManager.reportAdTrace("46-1-2", "click", 0, "", ext);
            }

            @Override
            public void onAdIconShow() {
                HashMap<String, String> ext = new HashMap<>();
                ext.put("cp", "bd");
                AdManager.reportAdTrace("46-1-1", "show", 0, "", ext);
            }

        });
    }

}
