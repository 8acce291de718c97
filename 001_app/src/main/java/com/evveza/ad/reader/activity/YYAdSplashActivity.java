/*
 * A base splash screen that shows a SplashAdLoader ad in splash_ad_container and decides when to
 * hand off to closeSplash, which subclasses implement. Every exit goes through finishHandler: ad
 * callbacks, the send*FinishHandler methods and onResume post finishMessage with a delay, and
 * handleMessage runs closeSplash at most once, guarded by finishHandled. adLoaded and
 * mAdSplashPause are shared between lifecycle and ad callbacks, so a finish that arrives while
 * paused after an ad loaded is dropped and onResume posts it again. onCreate must run first
 * because it creates splashAdLoader, which most methods use without a null check. The class also
 * blocks the back key, transition animations and system font scaling.
 */
package com.evveza.ad.reader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.evveza.ad.R;
import com.evveza.common.YYUtils;

import ad.manager2.AdManager;
import app.ad.cache.AdConfigCache;
import ad.splash.SplashViewListener;
import ad.data.AdSession;
import app.ad.chapter.EnterPopAd;
import app.reader.ad.feature.loader.splash.SplashAdLoader;
import ad.config.AdSiteConfig;
import app.reader.ad.report.AdEventReporter;
import reader.ad.hook.UnknownEvokeHook;
import sdk.core.state.GlobalState;

public abstract class YYAdSplashActivity extends FragmentActivity {
    public Activity hostActivity;
    private ViewGroup adContainer;
    private boolean adLoaded = false;
    public boolean mAdSplashPause = false;
    private boolean finishHandled = false;
    public boolean hotSplash = false;
    private boolean forceJump = false;
    private long adShowTime = 0;
    private final int finishMessage = 1;

    private SplashAdLoader splashAdLoader;

    @SuppressLint("HandlerLeak")
    private final Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == finishMessage) {
                // For an insert ad this notifies the lifecycle callbacks each time the message
                // arrives, even when the finish below is later deferred or was already handled.
                if ((splashAdLoader != null && splashAdLoader.isInsertAd)) {
                    AdManager.getLifecycleCallbacks().onSplashFinished();
                }
                // A finish that arrives while paused after an ad loaded is dropped rather than
                // acted on in the background; onResume sees both flags and posts it again.
                if (adLoaded && mAdSplashPause
                        && (splashAdLoader == null || !splashAdLoader.isInsertAd)) {
                    return;
                }

                if (!finishHandled) {
                    finishHandled = true;
                    if (splashAdLoader != null) {
                        splashAdLoader.resumeAd2();
                    }

                    if (hostActivity instanceof YYAdHotSplashActivity) {
                        AdManager.setStatusBarHeight(ImmersionBar.getNotchHeight(YYAdSplashActivity.this));
                    }
                    // Clears any other queued finish so closeSplash cannot be scheduled a second
                    // time from this handler.
                    finishHandler.removeCallbacksAndMessages(null);
                    finishHandler.removeMessages(finishMessage);
                    closeSplash();
                }
            }
        }
    };

    public abstract void closeSplash();

    public void finishSplashActivity() {
        finish();
    }

    private void initSplashAd() {
        // The loader gets type 2 for the hot-splash subclass and 1 for a cold start.
        int type = this instanceof YYAdHotSplashActivity ? 2 : 1;
        splashAdLoader = new SplashAdLoader(type);
        splashAdLoader.setHandleListener(new SplashViewListener() {

            @Override
            public void onAdClose() {
                finishHandler.removeCallbacksAndMessages(null);
                // Closing the ad finishes at once unless a pause after loading is in effect, in
                // which case onResume posts the finish.
                if (!adLoaded || !mAdSplashPause) {
                    YYUtils.sendEmptyMessageDelayed(finishHandler, finishMessage, 0);
                }
            }

            @Override
            public void onAdExposed() {
                // forceJump makes startAppActivity pass the next intent to the loader no matter
                // how long the ad has been showing.
                forceJump = true;
                scheduleFinish(splashAdLoader.getSplashDuration());
            }

            @Override
            public void onError(int errorCode, String msg) {
                // An error is ignored once the container already holds an ad view; otherwise the
                // splash closes after 1 second.
                if (adContainer != null && adContainer.getChildCount() > 0) {
                    return;
                }
                finishHandler.removeCallbacksAndMessages(null);
                if (!adLoaded || !mAdSplashPause) {
                    YYUtils.sendEmptyMessageDelayed(finishHandler, finishMessage, 1000);
                }
            }


            @Override
            public ViewGroup getContainer() {
                return adContainer;
            }

            @Override
            public void onAdDismiss() {
                String channelId = splashAdLoader.getChannel();
                // The "huawei" channel keeps the container hidden while every other channel shows
                // it.
                if ("huawei".equals(channelId)) {
                    adContainer.setVisibility(View.GONE);
                } else {
                    adContainer.setVisibility(View.VISIBLE);
                }
                // Marks when the ad started showing; startAppActivity measures its 5000 ms window
                // from here.
                adShowTime = System.currentTimeMillis();
                scheduleFinish(splashAdLoader.getSplashDuration());
            }

            @Override
            public void onAdLoaded(AdSession adResponse) {
                adLoaded = true;
                EnterPopAd.getInstance().skipNextPop();
            }
        });
    }

    private void scheduleFinish(int duration) {
        finishHandler.removeCallbacksAndMessages(null);
        // The duration is in seconds; 5 gives 5000 ms, and 10 is capped to 6500 ms.
        long delay = duration > 7 ? 6500L : duration * 1000L;
        YYUtils.sendEmptyMessageDelayed(finishHandler, finishMessage, delay);
    }

    public void advertisementNeedShow() {
        if (splashAdLoader != null && splashAdLoader.adConfig != null) {
            AdEventReporter.report(splashAdLoader.adConfig.signature, 1);
        }
    }

    public void checkConfigAdLoadSplashAd() {
        // Site 1 is the splash slot: a cached config lets the loader attach at once, otherwise the
        // loader is given the activity through loadSplashAdConfig.
        AdSiteConfig siteConfig = AdConfigCache.getInstance().getSiteContent(hostActivity, 1);
        if (siteConfig != null) {
            splashAdLoader.attachActivity(this);
        } else {
            loadSplashAdConfig();
        }
    }

    /**
     * Overridden to force finish to never animate.
     */

    @Override
    public void finish() {
        super.finish();

        // never animate on a finish
        overridePendingTransition(0, 0);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            // This runs on every resource lookup, so the check against 1.0 keeps
            // updateConfiguration from being called again once the scale has been reset.
            if (configuration != null && configuration.fontScale != 1.0f) {
                // 设置字体大小不随系统字体大小变化
                configuration.fontScale = 1.0f;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    public void loadSplashAdConfig() {
        splashAdLoader.setActivity(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Window features must be requested before any content view is set.
            requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);

        // A launcher MAIN intent that does not start a new task means the app's task already
        // exists, so this extra splash closes rather than covering it.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.yyad_activity_splash);

        hostActivity = this;

        UnknownEvokeHook.setHoldInSplashActivity(true);
        try {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                // Any value under "YYHotSplash" marks a hot splash; only the key's presence is
                // checked.
                if (bundle != null && bundle.get("YYHotSplash") != null) {
                    hotSplash = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The mask is hidden first and shown only when ads are enabled; the try block keeps a
            // layout without main_mask from crashing onCreate.
            findViewById(R.id.main_mask).setVisibility(View.GONE);
            if (AdManager.isAdEnabled()) {
                findViewById(R.id.main_mask).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Looked up before initSplashAd, so getContainer can return the container when the loader
        // asks for it.
        adContainer = findViewById(R.id.splash_ad_container);
        initSplashAd();
    }

    @Override
    public void onDestroy() {
        try {
            // Views, loader and pending finish messages are all cleared so no delayed finish
            // reaches closeSplash after destruction.
            if (adContainer != null && adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (splashAdLoader != null) {
            splashAdLoader.release();
        }
        if (finishHandler != null) {
            finishHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed so the user cannot leave the splash before its finish logic runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        splashAdLoader.pauseAd();
        mAdSplashPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If a finish was deferred during the pause it is posted immediately.
        if (adLoaded && mAdSplashPause) {
            adLoaded = false;
            mAdSplashPause = false;
            YYUtils.sendEmptyMessageDelayed(finishHandler, finishMessage, 0);
        }
        splashAdLoader.resumeAd();

        // Both flags are cleared on every resume, so a finish message that arrives later is no
        // longer dropped by handleMessage.
        adLoaded = false;

        mAdSplashPause = false;
    }

    public void rebuildAdapter() {
        if (splashAdLoader == null) return;
        splashAdLoader.pauseAd2();
    }


    public void removeAllMessage() {
        if (finishHandler != null) {
            finishHandler.removeCallbacksAndMessages(null);
        }
    }


    public void sendFinishHandler() {
        finishHandler.removeCallbacksAndMessages(null);
        // Whether a site-1 config is cached is recorded in GlobalState before the delay is chosen.
        AdSiteConfig siteConfig = AdConfigCache.getInstance().getSiteContent(hostActivity, 1);
        boolean criteo = siteConfig != null;
        GlobalState.getInstance().getSplash().setSplashAdConfigured(criteo);
        long delay = 0;
        if (criteo) {
            // With a config, a hot splash or an enabled splash switch waits 6500 ms; in every
            // other case the finish runs at once.
            if (this instanceof YYAdHotSplashActivity || siteConfig.isSplashSwitchOn()) {
                delay = 6500;
            }
        }
        YYUtils.sendEmptyMessageDelayed(finishHandler, finishMessage, delay);
    }

    public void sendFirstFinishHandler() {
        finishHandler.removeCallbacksAndMessages(null);
        // A fixed 3 second wait that replaces any finish already queued.
        YYUtils.sendEmptyMessageDelayed(finishHandler, finishMessage, 3000);
    }

    public void sendInstantFinishHandler() {
        finishHandler.removeCallbacksAndMessages(null);
        YYUtils.sendEmptyMessageDelayed(finishHandler, finishMessage, 0);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        //Overridden to force startActivity to never animate
        overridePendingTransition(0, 0);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        //Overridden to force startActivity to never animate
        overridePendingTransition(0, 0);
    }

    /**
     * app start
     */
    public void startAppActivity(Intent intent) {
        boolean toFinish = true;
        if (splashAdLoader != null && !mAdSplashPause) {
            // The loader takes over the intent while not paused and the ad has not started,
            // started under 5000 ms ago, or was exposed; for example, an ad shown 6 s ago without
            // exposure starts the intent directly.
            if (adShowTime == 0 || System.currentTimeMillis() - adShowTime < 5000 || forceJump) {
                splashAdLoader.onNewIntent(YYAdSplashActivity.this, intent);
                toFinish = false;
            } else {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
        // Only the direct start finishes here; when the loader takes the intent, the splash stays
        // open.
        if (toFinish) {
            finishSplashActivity();
        }
    }


    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
        //Overridden to force startActivity to never animate
        overridePendingTransition(0, 0);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        //Overridden to force startActivity to never animate
        overridePendingTransition(0, 0);
    }

}
