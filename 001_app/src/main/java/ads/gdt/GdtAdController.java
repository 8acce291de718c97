/*
 * Ad provider for the GDT SDK (com.qq.e). initSdk sets the privacy and process flags and then
 * starts the SDK. Each request hook returns early when checkContextMissing returns true; otherwise
 * it hands the request to a new loader: GdtNativeAdLoader, NativeExpressAdLoader, BannerAdLoader,
 * SplashLoader, InterstitialAdLoader or RewardVideoLoader, depending on the hook. The class also
 * shows the SDK's open-or-install dialog, reporting traces and calling an OpenOrInstallListener.
 * It continues a splash zoom-out animation into the activity's content view and keeps the
 * container it built, so the next call can remove it first.
 */
package ads.gdt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.evveza.common.util.YYViewUtil;

import java.util.HashMap;
import java.util.Map;

import ad.manager2.AdManager;
import ad.data.model.NativeAdLoadListener;
import ad.insert.InsertAdSetter;
import ad.reward2.RewardListenerSetter;
import ad.data.splash.SplashBindable;
import app.ad.sdk.core.data.template.TemplateBindable;
import app.card.item.factory.CardFactory;
import app.ad.request.AdRequest;
import ad.base.AbstractAdProvider;
import ad.sdk.core.platform.gdt.feed.GdtNativeAdLoader;
import app.ad.banner2.BannerAdLoader;
import app.ad.nativeexpress.NativeExpressAdLoader;
import app.ad.interstitial.InterstitialAdLoader;
import ads.rewardvideo.provider.RewardVideoLoader;
import ads.splash.provider.SplashLoader;
import app.ad.gdt.splash.SplashZoomManager;
import ad.store.AdKvStore;

public class GdtAdController extends AbstractAdProvider {
    public final String tag = "GDTController";

    @Override
    public CardFactory createProvider() {
        return new NativeAdLoaderFactory();
    }

    @Override
    public void initSdk(Application application, Context context, String appKey, Map<String, String> extra, boolean isLogEnable) {
        // These flags and the privacy settings are applied before initWithoutStart and start, so
        // they are already in place when the SDK starts.
        MultiProcessFlag.setMultiProcess(true);
        Map<String, Boolean> privacyMap = new HashMap<>();
        // Marks MAC address reading as not agreed in the map given to setAgreeReadPrivacyInfo.
        privacyMap.put("mac_address", false);
        GlobalSetting.setAgreeReadPrivacyInfo(privacyMap);
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        // Initialization runs in two steps: initWithoutStart registers the context and appKey, and
        // start reports its result through the listener.
        GDTAdSdk.initWithoutStart(context, appKey);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                boolean logEnabled = isLogEnable;
            }

            @Override
            public void onStartFailed(Exception e) {
                if (isLogEnable) {
                    String msg = "onStartFailed: " + e.toString();
                }
            }
        });
    }

    /**
     * Passes the value from AdManager.getUserAgent() to the SDK as extra user data under the key
     * wxopenid.
     */
    public void setUserExtraData() {
        Map<String, String> map = new HashMap<>();
        String data = AdManager.getUserAgent();
        map.put("wxopenid", data);
        GlobalSetting.setExtraUserData(map);
    }

    // 打开或安装应用弹窗
    public void showOpenOrInstallDialog(boolean isFromBackPress, OpenOrInstallListener listener) {
        // The same type and cp entries go with every trace reported from this dialog flow.
        HashMap<String, String> appendCode = new HashMap<>();
        appendCode.put("type", "2");
        appendCode.put("cp", "guangdiantong");
        // The SDK returns a code at once and calls the lambda later with the user's choice. Status
        // 1 is reported as trace 30-3-2 and any other status as 30-3-3. onDialogConfirmed is
        // called only for a back-press call, whatever the status.
        int code = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(status -> {
            if (status == 1) {
                AdManager.reportAdTrace("30-3-2", "click", 0, "", appendCode);
            } else {
                AdManager.reportAdTrace("30-3-3", "click", 0, "", appendCode);
            }
            if (isFromBackPress) {
                listener.onDialogConfirmed();
            }
        });
        // Code 0 tells a back-press caller onDialogUnavailable. Code 1 stores the exit check in
        // AdKvStore and reports show trace 30-3-1. Any other code does nothing. The listener is
        // used only when isFromBackPress is true.
        if (code == 0) {
            if (isFromBackPress) {
                listener.onDialogUnavailable();
            }
        } else if (code == 1) {
            AdKvStore.saveAppExitGdtCheck();
            AdManager.reportAdTrace("30-3-1", "show", 0, "", appendCode);
        }
    }

    /**
     * Holds the container made by the last zoom-out, so the next showSplash can detach it before
     * building a new one.
     */
    private ViewGroup splashContainer;

    // 承接开屏广告的缩小动画
    public void showSplash(Activity activity) {
        // Acts only while SplashZoomManager flags an animation. The flag is cleared at once, so
        // repeat calls do nothing until it is set true again.
        if (SplashZoomManager.getInstance().isAnimating) {
            SplashZoomManager.getInstance().isAnimating = false;

            if (splashContainer != null) {
                YYViewUtil.removeFromParent(splashContainer);
                splashContainer = null;
            }

            final SplashZoomManager manager = SplashZoomManager.getInstance();
            final SplashAD splashAd = manager.getSplashAd();
            // The animation moves the splash from the window's decor view into the activity's
            // content view.
            ViewGroup fromParent = (ViewGroup) activity.getWindow().getDecorView();
            ViewGroup toParent = activity.findViewById(android.R.id.content);
            splashContainer = manager.zoomOutToContainer(fromParent, toParent, new SplashZoomManager.ZoomCallback() {
                @Override
                public void onZoomStart(int animationTime) {
                }

                @Override
                public void onZoomEnd() {
                    // splashAd was taken from the manager before the animation began, so that ad
                    // is the one told the zoom-out has finished.
                    splashAd.zoomOutAnimationFinish();
                }
            });

        }
    }

    @Override
    public void onAdRequest(Context context, AdRequest request, NativeAdLoadListener listener) {
        // If checkContextMissing returns true, nothing is loaded; every hook below uses the same
        // guard.
        if (checkContextMissing(context, request, listener)) {
            return;
        }
        new GdtNativeAdLoader().loadAd(context, request, getProvider(), listener);
    }

    @Override
    public void onAdDownload(Context context, AdRequest request, NativeAdLoadListener listener) {
        if (checkContextMissing(context, request, listener)) {
            return;
        }
        new GdtNativeAdLoader().loadAd(context, request, getProvider(), listener);
    }

    @Override
    public void onAdPreload(Context context, AdRequest request, NativeAdLoadListener listener) {
        if (checkContextMissing(context, request, listener)) {
            return;
        }
        new GdtNativeAdLoader().loadAd(context, request, getProvider(), listener);
    }

    @Override
    public void onAdLoadFail(Context context, AdRequest request, TemplateBindable listener) {
        if (checkContextMissing(context, request, listener)) {
            return;
        }
        // Despite its name, this hook loads native express ads through NativeExpressAdLoader,
        // together with the provider.
        new NativeExpressAdLoader().loadAd(context, request, getProvider(), listener);
    }

    @Override
    public void onAdLoadSuccess(Context context, AdRequest request, TemplateBindable listener) {
        if (checkContextMissing(context, request, listener)) {
            return;
        }
        // Loads a banner; unlike the native loaders, BannerAdLoader gets no provider.
        new BannerAdLoader().loadAd(context, request, listener);
    }

    @Override
    public void onAdPlayback(Context context, AdRequest request, SplashBindable listener) {
        if (checkContextMissing(context, request, listener)) {
            return;
        }
        // Loads a splash ad through SplashLoader, so splash views can come from this provider.
        new SplashLoader().load(context, request, getProvider(), listener);
    }

    @Override
    public void onAdError(Context context, AdRequest request, InsertAdSetter listener) {
        if (checkContextMissing(context, request, listener)) {
            return;
        }
        // Loads an interstitial ad, whatever the hook's name suggests.
        new InterstitialAdLoader().loadAd(context, request, listener);
    }

    @Override
    public void onAdBidding(Context context, AdRequest request, RewardListenerSetter listener) {
        if (checkContextMissing(context, request, listener)) {
            return;
        }
        // Loads a rewarded video through RewardVideoLoader.
        new RewardVideoLoader().load(context, request, listener);
    }

    @Override
    public void onAdClose2(Context context, AdRequest request, NativeAdLoadListener listener) {
        if (checkContextMissing(context, request, listener)) {
            return;
        }
        new GdtNativeAdLoader().loadAd(context, request, getProvider(), listener);
    }

    @Override
    public void onAdShow(Context context, AdRequest request, NativeAdLoadListener listener) {
        if (checkContextMissing(context, request, listener)) {
            return;
        }
        new GdtNativeAdLoader().loadAd(context, request, getProvider(), listener);
    }
}
