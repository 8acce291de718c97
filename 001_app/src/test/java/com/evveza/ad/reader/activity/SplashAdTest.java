package com.evveza.ad.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.evveza.ad.R;
import com.evveza.adreader.AppStart;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.adreader.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ad.AdFlags;
import ad.manager.AdProviderRegistry;
import ad.manager2.AdManager;
import ad.store.AdKvStore;
import app.ad.cache.AdConfigCache;
import zd.data.UserSession;

/**
 * The splash ad: the first start fetches the splash site's config (from a local server here) and
 * keeps it; the next start shows the network's splash ad (the SDK stand-in's) in the splash
 * container and closes only when the ad's time is over.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private static final String CONFIG = "{\"code\":0,\"data\":{\"splashSwitch\":1,\"adContentList\":[{"
            + "\"cp\":\"toutiao\",\"appKey\":\"5001\",\"placeId\":\"887\",\"codeId\":\"887\",\"adType\":60,\"priority\":1}]}}";

    private static final String APP_CONFIG = "{\"code\":0,\"data\":{\"hotSplashConf\":{\"hotStartTime\":1,\"hotAdSwitch\":1}}}";

    private LocalApi api;
    private volatile String siteConfig = CONFIG;

    @Before
    public void startServer() throws Exception {
        api = new LocalApi((path, form) -> path.endsWith("/api/ad/conf/new_list") ? siteConfig
                : path.endsWith("/assemble/getAppCfg") ? APP_CONFIG : "{\"code\":404}");
        UserSession.INSTANCE.setAgreement(true);
        AdFlags.setNotifyOn(true);
    }

    @After
    public void stopServer() {
        AdConfigCache.getInstance().siteContents.clear();
        UserSession.INSTANCE.setAgreement(false);
        AdFlags.setNotifyOn(false);
        AdFlags.setTestMode(false);
        EvveZaApplication.mIsHotSplash = false;
        api.close();
    }

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            run(10);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void configOfTheFirstStartShowsTheSplashAdAtTheNextUntilItsTimeIsOver() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> AdConfigCache.getInstance().siteContents.containsKey(1));
        assertTrue(first.isFinishing());
        assertEquals(1, api.count("/api/ad/conf/new_list"));

        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup container = next.findViewById(R.id.splash_ad_container);
        await(() -> container.getChildCount() > 0);
        assertTrue(container.getChildAt(0) instanceof CardView);
        run(4000);
        assertFalse(next.isFinishing());
        run(3000);
        assertTrue(next.isFinishing());
    }

    // The app config's hot splash (interval 1 s, switch on) reaches the ad layer as the config arrives;
    // with the first commit's test-mode gate open, a return after the interval opens the hot splash.
    @Test
    public void appConfigsHotSplashOpensOnAReturnAfterItsIntervalOnceTheGateIsOpen() throws Exception {
        siteConfig = null;
        AdFlags.setTestMode(true);
        // an earlier start's hot-splash config is forgotten, so that this one's is awaited
        AdManager.getInstance().setHotSplashInterval(0, 0);
        AppApi.instance().fetchAppCfg();
        await(() -> AdManager.getInstance().getHotSplash().isHotStartEnabled());
        assertEquals(1, AdKvStore.getHotStartSplashTime());
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop();
        // Screens that earlier tests left started are not part of this run.
        ReflectionHelpers.setField(AdManager.getLifecycleCallbacks(), "startedCount", 0);
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();

        home.pause().stop();
        Thread.sleep(1100);
        home.start();
        run(100);
        Intent hot;
        do {
            hot = ReflectionHelpers.callStaticMethod(AppStart.class, "nextStartedActivity",
                    ReflectionHelpers.ClassParameter.from(Application.class, RuntimeEnvironment.getApplication()));
        } while (hot != null && !YYAdHotSplashActivity.class.getName().equals(hot.getComponent().getClassName()));
        assertNotNull(hot);
        Robolectric.buildActivity(YYAdHotSplashActivity.class, hot).create();
        assertTrue(EvveZaApplication.mIsHotSplash);
        // The hot splash asks for the splash site's config: its answer is awaited.
        await(() -> !ReflectionHelpers.<Boolean>getField(AdProviderRegistry.getInstance().getProvider(1), "loadingConfig"));
    }
}
