package app.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.evvitra.ad.inland.ad.interstitial.EvvitraCustomInterstitialActivity;
import cn.evvitra.ad.inland.ad.reward.EvvitraRewardVideoActivity;

import com.alimm.tanx.core.ad.ad.template.rendering.reward.RewardPortraitActivity;
import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.MobRewardVideoActivity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.bririvan.sdk.ads.ui.RewardVideoPlayActivity;
import com.fl.saas.base.inner.interstitial.YdInterstitialActivity;
import com.fl.saas.s2s.sdk.ad.video.reward.S2SRewardVideoActivity;
import com.hihonor.adsdk.reward.RewardActivity;
import com.jd.ad.sdk.bl.adinteraction.deeplink.JADWebViewActivity;
import com.kwad.sdk.api.proxy.app.AdWebViewActivity;
import com.kwad.sdk.api.proxy.app.FeedDownloadActivity;
import com.kwad.sdk.api.proxy.app.KsFullScreenLandScapeVideoActivity;
import com.kwad.sdk.api.proxy.app.KsFullScreenVideoActivity;
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity;
import com.lrz.coroutine.Dispatcher;
import com.galtedor.adsdk.MHRewardVideoActivity;
import com.galtedor.adsdk.WebViewActivity;
import com.noah.adn.huichuan.view.rewardvideo.HCRewardVideoActivity;
import com.opos.mobad.activity.AdActivity;
import com.opos.mobad.activity.VideoActivity;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoLandscapeADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.qumeng.advlib.ui.front.ADBrowser;
import com.qumeng.advlib.ui.front.InciteADActivity;
import com.sigmob.sdk.base.common.PortraitAdActivity;
import com.sigmob.sdk.base.common.PortraitTransparentAdActivity;
import com.vivo.mobilead.unified.reward.RewardVideoActivity;
import com.vivo.mobilead.web.VivoADSDKWebView;
import com.evveza.ad.R;
import com.evveza.ad.partner.base.activity.SDKInsertActivity;
import com.evveza.ad.reader.activity.YYAdHotSplashActivity;
import com.evveza.common.YYHandler;
import com.evveza.common.YYUtils;
import com.evveza.thirdparty.api.ui.activity.ApiRewardActivity;
import com.evveza.ui.window.AdRiWindowCallback;

import java.util.ArrayList;
import java.util.List;

import ad.AdFlags;
import ad.manager.AdProviderRegistry;
import ad.data.AdSession;
import ad.reward2.RewardAdInterface;
import ad.insert.InsertShowable;
import app.cache.BackgroundPauseTimer;
import app.ad.chapter.EnterPopAd;
import app.ad.chapter.ExitPopAd;
import ad.manager2.AdManager;
import ad.store.AdKvStore;
import ad.filter.check.RewardInsertPool;
import ads.splash.cache.SplashAdPool;
import ad.fullscreen3.FullScreenStrategy;
import ads.lib.base.sdk.AdSdkManager;
import app.async.core.runner.TaskRunner;

/**
 * Tracks every activity to drive the hot-start splash, pop ads and handling of third-party ad
 * activities. activityStack keeps creation order, with the top activity last.
 */
public class AdActivityMonitor implements Application.ActivityLifecycleCallbacks {
    public final String mainActivityName = "MainActivity";
    public final String readActivityName = "ReadActivity";
    public final String hotSplashActivityName = "YYAdHotSplashActivity";
    public final String packagePrefix = "com.evveza";
    public Activity mainActivity;
    public String currentActivityName;
    private final List<Activity> activityStack = new ArrayList<>();
    private int showAdSiteId = 0;

    public AdRiWindowCallback rewardWindowCallback;

    private long lastActiveTime;
    private int startedCount;
    private boolean hideOpenAd;
    private boolean hotSplashShown;

    /**
     * Reached through a posted Runnable, so it runs only after the creation callback that posted
     * it has returned.
     */
    public static void onActivityReady(AdActivityMonitor adActivityMonitor, Activity activity) {
        adActivityMonitor.initRewardAd(activity);
    }

    /**
     * With no ReadActivity left, the exit pop ad is reattached to the earliest remaining activity,
     * or to null when the stack is empty.
     */
    private void notifyReaderClosed(){
        boolean need = true;
        for (Activity activity: activityStack) {
            if (readActivityName.equals(activity.getClass().getSimpleName())){
                need = false;
                break;
            }
        }
        if (need){
            if (ExitPopAd.instance != null){
                Activity activity = activityStack.isEmpty() ? null : activityStack.get(0);
                ExitPopAd.instance.attachActivity(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        activityStack.add(activity);
        String name = activity.getClass().getName();
        String simpleName = activity.getClass().getSimpleName();

        // The main activity needs both the package prefix and the exact simple name.
        if (name.contains(packagePrefix) && mainActivityName.equals(simpleName)) {
            mainActivity = activity;
            AdSdkManager.getInstance().onMainActivityCreated();
            FullScreenStrategy.getInstance().restoreTodayRecord();
            EnterPopAd.getInstance().attachActivity(activity);
        }else if (activity instanceof WebViewActivity ||
                activity instanceof Stub_Standard_Activity ||
                activity instanceof AppActivity ||
                activity instanceof JADWebViewActivity ||
                activity instanceof AdWebViewActivity ||
                activity instanceof AdActivity ||
                activity instanceof ADBrowser ||
                activity instanceof VivoADSDKWebView ||
                activity instanceof com.miui.zeus.mimo.sdk.view.WebViewActivity) {
            // While site 81 is set through setShowAdSiteId, Stub_Standard_Activity gets no back
            // button. That early return also skips the onActivityReady post below.
            if (showAdSiteId == 81 && activity instanceof Stub_Standard_Activity) {
                return;
            }
            // Overlay a back button on ad web pages
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            ImageView webBack = new ImageView(activity);
            webBack.setImageResource(R.mipmap.yyad_web_back);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(YYUtils.dip2px(activity, 10), YYUtils.dip2px(activity, 40), 0, 0);
            decorView.addView(webBack, params);
            // The overlay button finishes the ad page it sits on.
            webBack.setOnClickListener(view -> activity.finish());
        }
        YYHandler.getInstance().weakHandler.post(new Runnable() {
            @Override
            public void run() {
                onActivityReady(AdActivityMonitor.this, activity);
            }
        });
    }

    @Override
    public void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (AdFlags.isTestMode() && AdFlags.isNotifyOn()) {
            // Only the first start after every activity has stopped is treated as a return from
            // background.
            if (startedCount <= 0) {
                int time = AdKvStore.getHotStartSplashTime();
                // A non-positive configured interval is clamped to 1 second; with 0 configured, a
                // splash needs at least 1000 ms away.
                if (time <= 0) {
                    time = 1;
                }
                // Show the hot splash when returning from background after the configured interval
                if (System.currentTimeMillis() - lastActiveTime >= time * 1000L &&
                        !activity.getClass().getName().equals("com.evveza.adreader.activity.SplashActivity") &&
                        !activity.getClass().getName().equals("com.evveza.ad.reader.activity.YYAdHotSplashActivity") &&
                        !activity.getClass().getName().equals("com.evveza.adreader.push.helper.PushActivity")) {
                    if (!AdFlags.isPrivacyAgreed()) {
                        try {
                            SplashAdPool splashAdPool = (SplashAdPool)AdProviderRegistry.getInstance().getProvider(1);
                            if (splashAdPool != null &&
                                    (AdManager.getInstance().getHotSplash().isHotStartEnabled() || splashAdPool.hasValidAd())) {
                                // hideOpenAd suppresses a single hot splash and is then cleared.
                                // Background time is still recorded.
                                if (!this.hideOpenAd) {
                                    // Deferred 50 ms on the main dispatcher rather than started
                                    // inside this lifecycle callback.
                                    TaskRunner.runDelayed(Dispatcher.MAIN, () ->
                                            this.showHotSplash(activity), 50L);
                                } else {
                                    BackgroundPauseTimer.getInstance().addBackgroundTime(this.lastActiveTime, false);
                                    this.hideOpenAd = false;
                                }
                            } else {
                                BackgroundPauseTimer.getInstance().addBackgroundTime(this.lastActiveTime, false);
                            }
                        } catch (Exception e) {
                            BackgroundPauseTimer.getInstance().addBackgroundTime(this.lastActiveTime, false);
                            e.printStackTrace();
                        }
                    } else {
                        BackgroundPauseTimer.getInstance().addBackgroundTime(this.lastActiveTime, false);
                    }
                } else {
                    BackgroundPauseTimer.getInstance().addBackgroundTime(this.lastActiveTime, false);
                }
            }
        }
        // Incremented after the check, so the check sees the count from before this start.
        this.startedCount++;
    }

    public void showHotSplash(Activity activity) {
        AdManager.getInstance().getHotSplash().setExecute(true);
        // Records background time with true here, while every path that skips the splash records
        // it with false.
        BackgroundPauseTimer.getInstance().addBackgroundTime(lastActiveTime, true);
        // Reset so the interval is measured from this splash onward.
        lastActiveTime = System.currentTimeMillis();
        Intent intent = new Intent(activity, YYAdHotSplashActivity.class);
        // SINGLE_TOP reuses a hot splash already on top instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        // The timestamp makes each launch's extras distinct.
        bundle.putString("YYHotSplash", "Time " + System.currentTimeMillis());
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Lets onActivityDestroyed reattach the enter pop ad only for a splash launched here.
        hotSplashShown = true;
    }


    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Fully qualified name, updated on every resume, including third-party ad activities;
        // isCurrentInApp reads it.
        currentActivityName = activity.getClass().getName();
        if (currentActivityName.contains(packagePrefix)){
            EnterPopAd enterPopAd = EnterPopAd.instance;
            if (enterPopAd != null){
                enterPopAd.setHostActivity(activity);
            }
            ExitPopAd exitPopAd = ExitPopAd.instance;
            if (exitPopAd != null){
                exitPopAd.setShowActivity(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.getClass().getName().contains(packagePrefix)) {
            AdSdkManager.getInstance().onAppActivityPaused();
        }
    }

    private void releaseRewardCallback() {
        if (rewardWindowCallback != null) {
            rewardWindowCallback.release();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // When the count reaches zero the app is in background. That moment is stored for the
        // interval check on the next start.
        startedCount--;
        if (startedCount <= 0) {
            releaseRewardCallback();
            lastActiveTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Removed before notifyReaderClosed, so a destroyed ReadActivity does not count as still
        // open.
        activityStack.remove(activity);
        String name = activity.getClass().getSimpleName();
        if(readActivityName.equals(name)){
            notifyReaderClosed();
        }
        if(hotSplashActivityName.equals(name) && hotSplashShown){
            hotSplashShown = false;
            EnterPopAd.getInstance().attachActivity(activity);
        }
    }

    private void initRewardAd(Activity activity) {
        // Cleared on every ready activity, so a callback from an earlier ad activity is not kept.
        rewardWindowCallback = null;
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String message = "initRewardFull act: " + activity;
        }
        if (activity instanceof Stub_Standard_Portrait_Activity
                || activity instanceof MobRewardVideoActivity
                || activity instanceof PortraitADActivity
                || activity instanceof RewardvideoPortraitADActivity
                || activity instanceof RewardvideoLandscapeADActivity
                || activity instanceof KsRewardVideoActivity
                || activity instanceof InciteADActivity
                || activity instanceof VideoActivity
                || activity instanceof RewardVideoActivity
                || activity instanceof HCRewardVideoActivity
                || activity instanceof RewardPortraitActivity
                || activity instanceof MHRewardVideoActivity
                || activity instanceof ApiRewardActivity
                || activity instanceof SDKInsertActivity
                || activity instanceof FeedDownloadActivity
                || activity instanceof KsFullScreenLandScapeVideoActivity
                || activity instanceof KsFullScreenVideoActivity
                || activity instanceof RewardVideoPlayActivity
                || activity instanceof PortraitAdActivity
                || activity instanceof PortraitTransparentAdActivity
                || activity instanceof RewardActivity
                || activity instanceof EvvitraCustomInterstitialActivity
                || activity instanceof EvvitraRewardVideoActivity
                || activity instanceof S2SRewardVideoActivity
                || activity instanceof YdInterstitialActivity) {
            // Read before stopRewardPlayback clears the pool; afterwards getCurrentAd would return
            // null.
            AdSession adSession = getCurrentAd();
            // Touch listeners are bound for reward and insert sessions whatever their mode.
            if (adSession instanceof RewardAdInterface || adSession instanceof InsertShowable) {
                List<View> views = new ArrayList<>();
                views.add(activity.getWindow().getDecorView());
                adSession.bindTouchListeners(views, 100);
            }
            // Only mode 4 sessions go on to have their window callback wrapped.
            if (adSession == null || adSession.getAdObject().getExtra().mode != 4) {
                return;
            }
            // Wrap the ad activity's window callback to intercept its events
            stopRewardPlayback();
            // The original callback is handed to the wrapper.
            Window.Callback oldCallback = activity.getWindow().getCallback();
            rewardWindowCallback = new AdRiWindowCallback(activity.getWindow(), oldCallback);
            rewardWindowCallback.bindAd(adSession);
            activity.getWindow().setCallback(rewardWindowCallback);
        }
    }

    public AdSession getCurrentAd() {
        // Provider 667 is cast to RewardInsertPool; the first ad in its show list is the current
        // one.
        RewardInsertPool rewardInsertPool = (RewardInsertPool) AdProviderRegistry.getInstance().getProvider(667);
        if (rewardInsertPool == null) {
            return null;
        }
        List adSessionList = rewardInsertPool.getShowAds();
        // getShowAds is assumed non-null; only an empty list returns null here.
        if (adSessionList.size() <= 0) {
            return null;
        }
        return (AdSession) adSessionList.get(0);
    }

    private void stopRewardPlayback() {
        RewardInsertPool pool = (RewardInsertPool) AdProviderRegistry.getInstance().getProvider(667);
        if (pool != null) {
            pool.clearShowAds();
        }
    }

    public void finishAdActivities() {
        if (activityStack.size() <= 0) {
            return;
        }

        // Walks down from the top, finishing consecutive activities from these three SDK prefixes.
        // It stops at the first other activity, so ad activities below it survive.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            String name = activityStack.get(i).getClass().getName();
            if (name.startsWith("com.baidu.mobads.sdk") || name.startsWith("com.qq.e") || name.startsWith("com.bytedance.sdk.openadsdk")) {
                activity.finish();
            } else {
                break;
            }

        }
    }

    public Activity getTopActivity() {
        if (activityStack.size() <= 0)
            return null;
        return activityStack.get(activityStack.size() - 1);
    }

    public String getTopActivityName() {
        if (activityStack.size() <= 0)
            return "";
        return activityStack.get(activityStack.size() - 1).getClass().getName();
    }

    /**
     * True only when the started count is exactly zero.
     */
    public boolean isAppInBackground() {
        return startedCount == 0;
    }

    public boolean isHideOpenAd() {
        return hideOpenAd;
    }

    public boolean isCurrentInApp(){
        // False before any activity has resumed.
        if (TextUtils.isEmpty(currentActivityName)){
            return false;
        }

        return currentActivityName.contains(packagePrefix);
    }

    public void setHideOpenAd(boolean hideOpenAd) {
        this.hideOpenAd = hideOpenAd;
    }

    public void setShowAdSiteId(int showAdSiteId) {
        this.showAdSiteId = showAdSiteId;
    }

    /**
     * An insert ad served as the hot splash and has finished: it was the ad of this return, so the
     * enter pop ad is not handed to the splash activity when that one goes.
     */
    public void onSplashFinished() {
        hotSplashShown = false;
    }
}
