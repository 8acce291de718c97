/*
 * Connects the app's ad framework to the CSJ ad SDK. initSdk posts SDK setup to YYHandler's
 * weakHandler. Each load entry point checks its inputs, then either runs a new type-specific
 * loader at once or, while sdkReady2 is still false, posts the same load through that handler.
 * Loaders that take a factory get it from getProvider(), and createProvider supplies it as a
 * CsjAdFactoryImpl. Splash loads always go through the handler and size the request from the
 * screen first. The splash click-eye flow works through SplashClickEyeManager's shared state and a
 * holder that tears the view down on close.
 */
package ad.provider.toutiao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.evveza.common.YYHandler;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.util.YYAppUtil;

import java.lang.ref.SoftReference;
import java.util.Map;

import ad.manager2.AdManager;
import ad.base.AbstractAdProvider;
import app.ad.splash.clickeye.SplashClickEyeManager;
import app.ad.draw.DrawAdLoader;
import app.ad.feed2.FeedAdLoader;
import app.sdk.ad.channel.toutiao.feedlist.FeedListAdLoader;
import app.ad.banner5.BannerAdLoader;
import ad.nativeexpress.NativeExpressLoader;
import ad.fullscreenvideo.FullScreenVideoLoader;
import ad.interstitial2.InterstitialVideoLoader;
import ad.pangle.reward.RewardVideoLoader;
import ad.pangle.splash.SplashLoader;
import ad.provider.toutiao.nativead.TtNativeAdLoader;
import app.ad.core.provider.toutiao.nativead.NativeAdLoader2;
import app.card.item.factory.CardFactory;
import app.core.ad.provider.toutiao.CsjAdFactoryImpl;
import app.ad.request.AdRequest;
import ad.fullscreen2.FullScreenAdSetter;
import ad.insert.InsertAdSetter;
import ad.data.model.NativeAdLoadListener;
import ad.reward2.RewardListenerSetter;
import ad.data.splash.SplashBindable;
import app.ad.sdk.core.data.template.TemplateBindable;

public class CsjAdChannel extends AbstractAdProvider {
    /**
     * Set true at the end of initSdk, right after init and start are called, without waiting for
     * start's callback; the callback only updates the inherited sdkReady. While this is false, the
     * load methods post their work to the handler instead of running it.
     */
    public boolean sdkReady2 = false;

    @Override
    public void initSdk(Application application, Context context, String appKey, Map<String, String> agrs, boolean stub) {
        // Only appKey is used; the application, context, agrs map and stub flag are ignored. Setup
        // runs later as a task on the handler rather than on the caller's stack, and it takes its
        // context from AdManager.getContext2().
        YYHandler.getInstance().weakHandler.post(() -> initSdk(appKey));
    }

    @Override
    public CardFactory createProvider() {
        // Returns a new CsjAdFactoryImpl on every call.
        return new CsjAdFactoryImpl();
    }

    /**
     * Builds the SDK config from the app name, attaches a custom controller, then initializes and
     * starts the SDK; it runs only from the task posted by the public initSdk.
     */
    private void initSdk(String appId) {
        String appName = YYAppUtil.getAppName(AdManager.getContext2());
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(appName)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .directDownloadNetworkType()
                .titleBarTheme(1)
                .supportMultiProcess(true)//是否支持多进程
                .build();

        //在config 中配置自定义信息
        config.setCustomController(new TTCustomController() {
            // The controller answers the SDK's device-data queries: use of location and phone
            // state is refused, and the MAC address and IMEI come back as empty strings.
            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public String getMacAddress() {
                return "";
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public String getDevImei() {
                return "";
            }

            @Override
            public boolean alist() {
                return false;
            }
        });
        // init has to come before start; start reports its outcome later through the callback
        // below.
        TTAdSdk.init(AdManager.getContext2(), config);
        TTAdSdk.start(new TTAdSdk.Callback() {

            @Override
            public void success() {
                // sdkReady follows start's outcome: true on success, reset to false on failure.
                sdkReady = true;
            }

            @Override
            public void fail(int code, String msg) {
                // The failure code and message are dropped; only the flag records the failure.
                sdkReady = false;
            }
        });
        // This runs right after start is requested, so loads can go ahead before success is
        // reported.
        sdkReady2 = true;
    }

    @Override
    public void onAdShow(Context context, AdRequest adRequest, NativeAdLoadListener loadListener) {
        // checkContextMissing comes from the base class; when it returns true, the request ends
        // here and no loader starts.
        if (checkContextMissing(context, adRequest, loadListener)) {
            return;
        }

        // On the ready path FeedAdLoader runs on the caller's thread; otherwise the same load is
        // posted through loadFeedAd, so getProvider() is read when the task runs, not when it is
        // posted.
        if (sdkReady2) {
            new FeedAdLoader().loadFeedAd(context, adRequest, getProvider(), loadListener);
        } else {
            YYHandler.getInstance().weakHandler.post(() -> loadFeedAd(context, adRequest, loadListener));
        }
    }

    @Override
    public void onAdClick2(Context context, AdRequest adRequest, NativeAdLoadListener loadListener) {
        if (checkContextMissing(context, adRequest, loadListener)) {
            return;
        }

        // Loads draw ads through DrawAdLoader, either directly or deferred through loadDrawAds.
        if (sdkReady2) {
            new DrawAdLoader().loadDrawAds(context, adRequest, getProvider(), loadListener);
        } else {
            YYHandler.getInstance().weakHandler.post(() -> loadDrawAds(context, adRequest, loadListener));
        }
    }

    @Override
    public void onAdDownload(Context context, AdRequest adRequest, NativeAdLoadListener loadListener) {
        if (checkContextMissing(context, adRequest, loadListener)) {
            return;
        }
        // Loads through NativeAdLoader2, either directly or deferred through loadNativeAdList.
        if (sdkReady2) {
            new NativeAdLoader2().load(context, adRequest, getProvider(), loadListener);
        } else {
            YYHandler.getInstance().weakHandler.post(() -> loadNativeAdList(context, adRequest, loadListener));
        }
    }

    @Override
    public void onAdPreload(Context context, AdRequest adRequest, NativeAdLoadListener loadListener) {
        if (checkContextMissing(context, adRequest, loadListener)) {
            return;
        }

        // Loads through FeedListAdLoader, either directly or deferred through loadFeedAds.
        if (sdkReady2) {
            new FeedListAdLoader().load(context, adRequest, getProvider(), loadListener);
        } else {
            YYHandler.getInstance().weakHandler.post(() -> loadFeedAds(context, adRequest, loadListener));
        }
    }

    @Override
    public void onAdRequest(Context context, AdRequest adRequest, NativeAdLoadListener loadListener) {
        if (checkContextMissing(context, adRequest, loadListener)) {
            return;
        }

        // Loads through TtNativeAdLoader, either directly or deferred through loadNativeAds.
        if (sdkReady2) {
            new TtNativeAdLoader().loadNativeAds(context, adRequest, getProvider(), loadListener);
        } else {
            YYHandler.getInstance().weakHandler.post(() -> loadNativeAds(context, adRequest, loadListener));
        }
    }

    @Override
    public void onAdReport(Context context, AdRequest adRequest, FullScreenAdSetter adSetter) {
        if (checkContextMissing(context, adRequest, adSetter)) {
            return;
        }

        // Full-screen video has no private helper: the deferred branch builds its own
        // FullScreenVideoLoader inside the lambda, and this loader receives no provider.
        if (sdkReady2) {
            new FullScreenVideoLoader().loadFullScreenVideoAd2(context, adRequest, adSetter);
        } else {
            YYHandler.getInstance().weakHandler.post(() -> new FullScreenVideoLoader().loadFullScreenVideoAd2(context, adRequest, adSetter));
        }
    }

    @Override
    public void onAdBidding(Context context, AdRequest adRequest, RewardListenerSetter adListener) {
        if (checkContextMissing(context, adRequest, adListener)) {
            return;
        }

        // As with full-screen video, RewardVideoLoader gets only the context, the request and the
        // listener setter, and no provider.
        if (sdkReady2) {
            new RewardVideoLoader().load(context, adRequest, adListener);
        } else {
            YYHandler.getInstance().weakHandler.post(() -> new RewardVideoLoader().load(context, adRequest, adListener));
        }
    }

    @Override
    public void onAdError(Context context, AdRequest adRequest, InsertAdSetter adSetter) {
        if (checkContextMissing(context, adRequest, adSetter)) {
            return;
        }

        // Interstitial loading follows the same pattern: no provider is passed, and a new loader
        // is built inside the deferred lambda.
        if (sdkReady2) {
            new InterstitialVideoLoader().loadFullScreenInterstitialAd(context, adRequest, adSetter);
        } else {
            YYHandler.getInstance().weakHandler.post(() -> new InterstitialVideoLoader().loadFullScreenInterstitialAd(context, adRequest, adSetter));
        }
    }

    @Override
    public void onAdLoadSuccess(Context context, AdRequest adRequest, TemplateBindable loadListener) {
        if (checkContextMissing(context, adRequest, loadListener)) {
            return;
        }

        // Loads banners through BannerAdLoader with a TemplateBindable callback, either directly
        // or deferred through loadBannerAd.
        if (sdkReady2) {
            new BannerAdLoader().loadBannerAd(context, adRequest, getProvider(), loadListener);
        } else {
            YYHandler.getInstance().weakHandler.post(() -> loadBannerAd(context, adRequest, loadListener));
        }
    }

    @Override
    public void onAdPlayback(Context context, AdRequest adRequest, SplashBindable loadListener) {
        // Splash skips both the sdkReady2 test and the up-front context check: the load is always
        // posted, and loadSplashAd runs the check only after it writes the size into the request.
        YYHandler.getInstance().weakHandler.post(() -> loadSplashAd(adRequest, context, loadListener));
    }

    @Override
    public void onAdLoadFail(Context context, AdRequest adRequest, TemplateBindable loadListener) {
        if (checkContextMissing(context, adRequest, loadListener)) {
            return;
        }

        // Loads native express ads through NativeExpressLoader, either directly or deferred
        // through loadNativeExpressAd.
        if (sdkReady2) {
            new NativeExpressLoader().loadNativeExpressAd2(context, adRequest, getProvider(), loadListener);
        } else {
            YYHandler.getInstance().weakHandler.post(() -> loadNativeExpressAd(context, adRequest, loadListener));
        }
    }

    /**
     * The private helpers below repeat the ready-path calls so the posted lambdas can call them.
     * Each one makes a new loader per request, so requests share no loader state.
     */
    private void loadNativeAds(Context context, AdRequest adRequest, NativeAdLoadListener loadListener) {
        new TtNativeAdLoader().loadNativeAds(context, adRequest, getProvider(), loadListener);
    }

    private void loadDrawAds(Context context, AdRequest adRequest, NativeAdLoadListener loadListener) {
        new DrawAdLoader().loadDrawAds(context, adRequest, getProvider(), loadListener);
    }

    private void loadFeedAds(Context context, AdRequest adRequest, NativeAdLoadListener loadListener) {
        new FeedListAdLoader().load(context, adRequest, getProvider(), loadListener);
    }

    private void loadNativeAdList(Context context, AdRequest adRequest, NativeAdLoadListener loadListener) {
        new NativeAdLoader2().load(context, adRequest, getProvider(), loadListener);
    }

    private void loadFeedAd(Context context, AdRequest adRequest, NativeAdLoadListener loadListener) {
        new FeedAdLoader().loadFeedAd(context, adRequest, getProvider(), loadListener);
    }

    private void loadNativeExpressAd(Context context, AdRequest adRequest, TemplateBindable loadListener) {
        new NativeExpressLoader().loadNativeExpressAd2(context, adRequest, getProvider(), loadListener);
    }

    private void loadBannerAd(Context context, AdRequest adRequest, TemplateBindable loadListener) {
        new BannerAdLoader().loadBannerAd(context, adRequest, getProvider(), loadListener);
    }

    private void loadSplashAd(AdRequest adRequest, Context context, SplashBindable loadListener) {
        // Sizes come from AdManager's context, not the one passed in. Example: a 1080×2400 screen
        // gives width 1081; when way is not 2, height becomes 2400×0.833333F = 1999.9992, which
        // the compound assignment's int cast truncates to 1999.
        int width = YYScreenUtil.getWidth(AdManager.getContext2()) + 1;
        int height = YYScreenUtil.getHeight(AdManager.getContext2());
        if (adRequest.way != 2) {
            height *= 0.833333F;
        }

        // When poolSiteId is 666, both sides shrink again, each truncated: 1081×0.9 gives 972 and
        // 1999×0.85 gives 1699.
        if (adRequest.poolSiteId == 666) {
            width *= 0.9f;
            height *= 0.85f;
        }
        // The size is stored on the request before the context check, so it is set even when the
        // load is then abandoned.
        adRequest.width = width;
        adRequest.height = height;
        if (checkContextMissing(context, adRequest, loadListener)) {
            return;
        }
        new SplashLoader().load(context, adRequest, getProvider(), loadListener);
    }

    /**
     * A splash click-eye listener that keeps the view and the ad only through SoftReferences, so
     * it does not keep them strongly reachable by itself. Both references are dropped after close.
     */
    public static class SplashClickEyeHolder implements CSJSplashAd.SplashClickEyeListener {
        private SoftReference<View> viewRef;
        private SoftReference<CSJSplashAd> adRef;

        public SplashClickEyeHolder(View splashView, CSJSplashAd splashAd) {
            viewRef = new SoftReference<>(splashView);
            adRef = new SoftReference<>(splashAd);
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {

        }

        @Override
        public void onSplashClickEyeClick() {

        }

        @Override
        public void onSplashClickEyeClose() {
            // If the view is already gone, only the manager reset below runs. Otherwise the view
            // is hidden, detached from its parent and both references released, so a later close
            // skips this block.
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
                YYUtils.removeFromParent(viewRef.get());
                viewRef = null;
                adRef = null;
            }
            // The reset runs on every close, even when there was no view to remove.
            SplashClickEyeManager.getInstance().reset();
        }
    }

    public void showSplashClickEye(final Activity activity) {
        SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance();
        // Nothing happens unless the manager reports that click-eye is supported.
        if (!splashClickEyeManager.isSupportSplashClickEye()) return;
        View contentView = createClickEyeView(activity);
        if (contentView != null) {
            // A view was produced, so the activity's pending transition is set to no animation (0,
            // 0).
            activity.overridePendingTransition(0, 0);
        }
        CSJSplashAd splashAd = splashClickEyeManager.getSplashAd();

        // The holder is created even when the view or the ad is null, but it is registered only
        // when the manager holds a splash ad.
        SplashClickEyeHolder holder = new SplashClickEyeHolder(contentView, splashAd);
        if (splashAd != null) {
            splashAd.setSplashClickEyeListener(holder);
        }
    }

    private View createClickEyeView(Activity activity) {
        SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance();
        CSJSplashAd splashAd = splashClickEyeManager.getSplashAd();
        // Passes the window's decor view and the content container to the manager. When the
        // manager's animation ends, the splash ad shows its click-eye view inside the content
        // container. The returned view can be null, and showSplashClickEye checks for that.
        return splashClickEyeManager.showClickEyeIfAny((ViewGroup) activity.getWindow().getDecorView(), (ViewGroup) activity.findViewById(android.R.id.content), new SplashClickEyeManager.ClickEyeCallback() {

            @Override
            public void onClickEyeStart(int animationTime) {
            }

            @Override
            public void onClickEyeEnd() {
                splashAd.showSplashClickEyeView((ViewGroup) activity.findViewById(android.R.id.content));
            }

        });
    }

}
