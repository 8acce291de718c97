/*
 * Connects vivo to the shared provider base. initSdk starts VivoAdManager and sets the ready flag.
 * Each load entry point first rejects a missing context, then an SDK that isn't ready, before
 * passing the request to a fresh vivo loader. Native preloads and splash loads also pass
 * getProvider(); the reward loader does not. createProvider supplies the VivoAdFactory card
 * factory.
 */
package app.ad.provider.vivo;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;

import java.util.Map;

import ad.data.model.NativeAdLoadListener;
import ad.reward2.RewardListenerSetter;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;
import ad.base.AbstractAdProvider;
import ad.vivo.rewardvideo.RewardVideoLoader;
import ad.vivo.splash.VivoSplashLoader;
import ad.vivo.nativead.NativeAdLoader2;

public class VivoAdProvider extends AbstractAdProvider {
    @Override
    public void onAdPreload(Context context, AdRequest request, NativeAdLoadListener listener) {
        // Context is checked before readiness; if either check fails the method returns without
        // creating a loader.
        if (checkContextMissing(context, request, listener)) {
            return;
        }

        if (!checkSdkReady(request, listener)) {
            return;
        }
        new NativeAdLoader2().load(context, request, getProvider(), listener);
    }

    @Override
    public void onAdBidding(Context context, AdRequest request, RewardListenerSetter rewardListenerSetter) {
        if (checkContextMissing(context, request, rewardListenerSetter)) {
            return;
        }

        if (!checkSdkReady(request, rewardListenerSetter)) {
            return;
        }
        // This bidding entry point loads a reward video through RewardVideoLoader.
        new RewardVideoLoader().load(context, request, rewardListenerSetter);
    }

    @Override
    public void onAdPlayback(Context context, AdRequest request, SplashBindable splashBindable) {
        if (checkContextMissing(context, request, splashBindable)) {
            return;
        }

        if (!checkSdkReady(request, splashBindable)) {
            return;
        }
        // Splash loads call loadAd rather than load, with the SplashBindable as the target.
        new VivoSplashLoader().loadAd(context, request, getProvider(), splashBindable);
    }

    @Override
    public CardFactory createProvider() {
        return new VivoAdFactory();
    }

    /**
     * Ready is set as soon as init() returns without throwing, so loads may start while init is
     * pending; the failure callback clears it, and an exception skips setSdkReady(true).
     */
    @Override
    public void initSdk(Application application, Context context, String appId, Map<String, String> initParams, boolean isDebug) {
        try {
            // Set before init() is called, so it is already in effect while init runs.
            VOpenLog.setEnableLog(isDebug);

            VivoAdManager.getInstance().init(application, appId, new VInitCallback() {
                @Override
                public void suceess() {

                }

                @Override
                public void failed(@NonNull VivoAdError vivoAdError) {
                    setSdkReady(false);
                }

            });
            setSdkReady(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
