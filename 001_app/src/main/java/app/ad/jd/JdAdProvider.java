/*
 * Connects the JD ad SDK to the app's ad provider framework. initSdk configures the SDK with a
 * privacy controller and the app id, and createProvider hands out the JD card factory. Each of the
 * three load hooks first checks the request with checkContextMissing and then starts a new loader:
 * preload and download load native ads through JdNativeLoader, and playback loads a splash through
 * JdSplashLoader.
 */
package app.ad.jd;

import android.app.Application;
import android.content.Context;

import com.jd.ad.sdk.bl.initsdk.JADPrivateController;
import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig;

import java.util.Map;

import ad.manager2.AdManager;
import app.card.item.factory.CardFactory;
import ad.data.model.NativeAdLoadListener;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import ad.base.AbstractAdProvider;
import app.core.ad.platform.jd.nativead.JdNativeLoader;
import ad.splash.jd.JdSplashLoader;

public class JdAdProvider extends AbstractAdProvider {

    @Override
    public CardFactory createProvider() {
        return new JdAdFactory();
    }

    @Override
    public void initSdk(Application application, Context context, String appId, Map<String, String> map, boolean enableLog) {
        // Of the device identifiers this controller can hand over, only the OAID from AdManager
        // can be non-empty; the IMEI is an empty string, and location and phone state access are
        // refused.
        JADPrivateController jadPrivateController = new JADPrivateController(){
            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public String getOaid() {
                return AdManager.getOaid2();
            }

            @Override
            public String getImei() {
                return "";
            }
        };
        JADYunSdkConfig jadYunSdkConfig = new JADYunSdkConfig.Builder()
                .setAppId(appId)
                .setEnableLog(enableLog)
                .setPrivateController(jadPrivateController)
                .setSupportMultiProcess(false)
                .build();
        JADYunSdk.init(context, jadYunSdkConfig);
    }

    @Override
    public void onAdPreload(Context context, AdRequest adSlot, NativeAdLoadListener listener) {
        // 信息检查
        if (checkContextMissing(context, adSlot, listener)) return;
        // A new loader is made on every call, and preload and download run the same native load
        // with the same arguments.
        new JdNativeLoader().loadNativeAd(adSlot, getProvider(), listener);
    }

    @Override
    public void onAdDownload(Context context, AdRequest adSlot, NativeAdLoadListener listener) {
        // 信息检查
        if (checkContextMissing(context, adSlot, listener)) return;
        new JdNativeLoader().loadNativeAd(adSlot, getProvider(), listener);
    }

    @Override
    public void onAdPlayback(Context context, AdRequest adSlot, SplashBindable listener) {
        // 信息检查
        if (checkContextMissing(context, adSlot, listener)) return;
        // The splash load uses AdManager's application context rather than the context passed in,
        // which here is used only for the check.
        new JdSplashLoader().loadAd4(AdManager.getContext2().getApplicationContext(), adSlot, getProvider(), listener);
    }

}
