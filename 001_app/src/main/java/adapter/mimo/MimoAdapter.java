/*
 * Connects the native ad SDK to the app's ad framework. initSdk decides whether the SDK may be
 * used, and both request paths check that readiness flag before doing any work. Native preload
 * requests go to MimoNativeLoader together with the card factory from getProvider, while bidding
 * requests go to RewardAdLoader. createProvider supplies the MimoAdProvider that turns loaded ads
 * into views.
 */
package adapter.mimo;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.MimoSdk;

import java.lang.reflect.Method;
import java.util.Map;

import ad.base.AbstractAdProvider;
import adapter.mimo.load.MimoNativeLoader;
import ad.reward4.RewardAdLoader;
import ad.data.model.NativeAdLoadListener;
import ad.reward2.RewardListenerSetter;
import app.card.item.factory.CardFactory;
import app.ad.request.AdRequest;

public class MimoAdapter extends AbstractAdProvider {

    /**
     * @param context   context
     * @param adRequest ad slot
     * @param listener  callback
     */
    @Override
    public void onAdPreload(Context context, AdRequest adRequest, NativeAdLoadListener listener) {
        if (checkContextMissing(context, adRequest, listener)) {
            return;
        }
        if (!checkSdkReady(adRequest, listener)) {
            return;
        }

        MimoNativeLoader nativeLoader = new MimoNativeLoader();
        nativeLoader.load(adRequest, getProvider(), listener);
    }

    @Override
    public void onAdBidding(Context context, AdRequest adSlot, RewardListenerSetter listener) {
        if (checkContextMissing(context, adSlot, listener)) {
            return;
        }
        if (!checkSdkReady(adSlot, listener)) {
            return;
        }
        new RewardAdLoader().loadAd(context, adSlot, listener);
    }

    @Override
    public CardFactory createProvider() {
        return new MimoAdProvider();
    }


    @Override
    public void initSdk(Application app, Context context, String sdkAppId, Map<String, String> initParams, boolean isDebug) {
        // 是否是小米系统
        try {
            // The device check reads two system properties through reflection, because
            // SystemProperties is not part of the public Android API.
            Class<?> clzSystemProperties = Class.forName("android.os.SystemProperties");
            //获取get方法
            Method method = clzSystemProperties.getMethod("get", String.class);
            //调用get方法
            Object version = null;
            version = method.invoke(null, "ro.miui.ui.version.name");
            Object versionCode = method.invoke(null, "ro.miui.ui.version.code");
            // The SDK is marked unavailable and left uninitialised only when both values are
            // empty. If reflection throws, the catch falls through, and the SDK is marked ready
            // and initialised anyway.
            if (TextUtils.isEmpty((String) version) && TextUtils.isEmpty((String) versionCode)) {
                setSdkReady(false);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Readiness is set before MimoSdk.init runs, and debug mode is applied only after init.
        setSdkReady(true);
        MimoSdk.init(context);

        MimoSdk.setDebugOn(isDebug);
    }

}
