package sdk.ad.core.partner.honor;

import android.app.Application;
import android.content.Context;

import com.hihonor.adsdk.base.HonorAdSdk;

import java.util.Map;

import ad.base.AbstractAdProvider;
import ad.data.model.NativeAdLoadListener;
import ad.data.splash.SplashBindable;
import ad.manager2.AdManager;
import ad.picturetext.PictureTextAdLoader;
import ad.reward2.RewardListenerSetter;
import ad.reward3.RewardAdLoader;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;
import app.splash.honor.SplashAdLoader;

/**
 * Provider for the Honor ads SDK: picture-text feed ads, reward videos and splash ads. Loads fail
 * with 20010 until the SDK has started.
 */
public class HonorAdProvider extends AbstractAdProvider {

    @Override
    public CardFactory createProvider() {
        return new HonorNativeAdFactory();
    }

    @Override
    public void initSdk(Application application, Context context, String appId, Map<String, String> sdkParams, boolean debug) {
        HonorAdSdk.init(context, appId, new HonorAdSdk.InitCallback() {
            @Override
            public void onSuccess() {
                setSdkReady(true);
                AdManager.getInstance().getConfigManager().onSdkInitialized();
            }

            @Override
            public void onFail(int code, String message) {
                setSdkReady(false);
            }
        });
    }

    @Override
    public void onAdPreload(Context context, AdRequest request, NativeAdLoadListener listener) {
        if (checkContextMissing(context, request, listener) || !checkSdkReady(request, listener)) {
            return;
        }
        new PictureTextAdLoader().loadAd2(context, request, getProvider(), listener);
    }

    @Override
    public void onAdBidding(Context context, AdRequest request, RewardListenerSetter listener) {
        if (checkContextMissing(context, request, listener) || !checkSdkReady(request, listener)) {
            return;
        }
        new RewardAdLoader().loadAd3(context, request, listener);
    }

    @Override
    public void onAdPlayback(Context context, AdRequest request, SplashBindable listener) {
        if (checkContextMissing(context, request, listener) || !checkSdkReady(request, listener)) {
            return;
        }
        new SplashAdLoader().loadSplashAd(context, request, getProvider(), listener);
    }
}
