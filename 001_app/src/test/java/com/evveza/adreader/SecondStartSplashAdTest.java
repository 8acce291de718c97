package com.evveza.adreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.evveza.adreader.activity.MainActivity;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.service.download.apk.DownloadService;
import com.evveza.adreader.ui.dialogFragment.CountdownDialog;
import com.evveza.thirdparty.api.ui.activity.ApiInsertActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.AdFlags;
import ad.manager.AdProviderRegistry;
import ad.manager2.AdManager;
import ad.store.AdKvStore;
import app.ad.cache.AdConfigCache;
import app.ad.chapter.EnterPopAd;
import stubs.server.AdServer;
import zd.data.MmkvStore;
import zd.data.UserSession;

/**
 * The program started as AppStart starts it, with the ad servers' stand-in: the first start (the user agrees) keeps
 * the splash site's config that the stand-in answers from its settings; the second start shows that site's splash ad.
 * Where the sites name only the in-house mediation, its splash, insert and reward video show, and its splash closes
 * to the main screen after its seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondStartSplashAdTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    // The agreement, the sites' configs, their managers' pooled ads, the splash's rotation, the entry pop's daily count,
    // the networks' SDKs and the file provider's paths outlive a test (static state): each test starts without them.
    @Before
    @After
    public void forgetAgreement() {
        Application app = RuntimeEnvironment.getApplication();
        AdKvStore.saveSplashAdPosition(0);
        MmkvStore.INSTANCE.put(app.getPackageName(), "user_agreement", false);
        MmkvStore.INSTANCE.put(app.getPackageName(), "user_privacy_next", false);
        UserSession.INSTANCE.setAgreement(false);
        AdFlags.setNotifyOn(false);
        AdConfigCache.getInstance().siteContents.clear();
        ReflectionHelpers.<Map<Integer, ?>>getField(AdProviderRegistry.getInstance(), "providers").keySet()
                .removeAll(List.of(1, 18, 51));
        EnterPopAd.instance = null;
        AdKvStore.saveDailyCountByKey("key_enter_pop_exposed_count", 0);
        AdKvStore.saveSplashAdPosition(0);
        // a new process: no network's SDK is set up yet
        ReflectionHelpers.setStaticField(AdManager.class, "sdkController", null);
        // the download's file provider keeps the paths of this test's data folder
        ReflectionHelpers.<Map<String, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Test
    public void secondStartShowsTheSplashAdOfTheStandInsConfig() throws Exception {
        AdServer ads = AdServer.start();
        try (LocalApi api = new LocalApi((path, form) -> null)) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            LocalApi.await(() -> AdConfigCache.getInstance().siteContents.containsKey(1));
            assertEquals("887001", AdConfigCache.getInstance().siteContents.get(1).adContentList.get(0).codeId);
            assertEquals(0, api.count("/api/ad/conf/new_list"));

            SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ViewGroup container = next.findViewById(com.evveza.ad.R.id.splash_ad_container);
            LocalApi.await(() -> container.getChildCount() > 0);
            assertTrue(container.getChildAt(0) instanceof CardView);
        } finally {
            ads.stop();
        }
    }

    /**
     * The ad servers' stand-in's settings, where the splash, reward and insert sites name only the mediation.
     */
    private static File mediationOnlySettings() throws Exception {
        JsonObject settings = JsonParser.parseString(new String(Files.readAllBytes(
                new File("..", AdServer.SETTINGS_FILE).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String site : new String[]{"1", "18", "51"}) {
            JsonObject config = settings.getAsJsonObject("sites").getAsJsonObject(site);
            JsonArray mediation = new JsonArray();
            for (JsonElement network : config.getAsJsonArray("networks")) {
                if (network.getAsJsonObject().get("cp").getAsString().equals("ruishisdk")) {
                    mediation.add(network);
                }
            }
            config.add("networks", mediation);
        }
        File file = File.createTempFile("ad-sites", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), settings.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static Activity next(Application app) throws Exception {
        Intent next = null;
        for (int step = 0; step < 300 && next == null; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = AppStart.nextStartedActivity(app);
        }
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    /** Idles until the program has started an activity of the class, skipping others; its intent. */
    private static Intent started(Application app, Class<?> activity) throws Exception {
        for (int step = 0; step < 300; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = AppStart.nextStartedActivity(app);
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                return next;
            }
        }
        throw new AssertionError("no " + activity.getSimpleName() + " started");
    }

    @Test
    public void entryPopOfTheSettingsIsAnAppDownloadAdThatATapDownloadsThroughTheAppsServiceAndAsksToInstall()
            throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.startServers();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            next(app);
            // the entry pop (site 51): the app's own API ad, whose app the stand-in serves
            Activity pop = Robolectric.buildActivity(ApiInsertActivity.class, started(app, ApiInsertActivity.class))
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1, AdKvStore.getDailyCountByKey("key_enter_pop_exposed_count"));
            TextView button = pop.findViewById(com.evveza.ad.R.id.api_insert_horizontal_button_str);
            assertEquals("立即下载", button.getText().toString());
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
            button.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 2, 2, 0));
            shadowOf(Looper.getMainLooper()).idle();
            Intent download = null;
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                if (service.getComponent().getClassName().equals(DownloadService.class.getName())) {
                    download = service;
                }
            }
            Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
            Intent install = null;
            for (int step = 0; step < 300 && (install == null || !Intent.ACTION_VIEW.equals(install.getAction())); step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                install = AppStart.nextStartedActivity(app);
            }
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(app.getFilesDir(), "downloadApk/" + install.getData().getLastPathSegment());
            assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), 0, 2, StandardCharsets.US_ASCII));
        } finally {
            AppStart.stopServers();
        }
    }

    @Test
    public void sitesOfTheMediationShowItsInsertRewardVideoAndSplashFromTheStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty(AdServer.SETTINGS_PROPERTY, mediationOnlySettings().getPath());
        AppStart.startServers();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Activity main = next(app);
            // the entry pop (site 51): the mediation's first load, the bid of guangdiantong (370) above toutiao's 360
            LocalApi.await(() -> {
                Dialog shown = ShadowDialog.getLatestDialog();
                return shown != null && shown.isShowing() && "Ad 905101".equals(
                        ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0).getContentDescription());
            });
            // the treasure box's reward video (site 18): toutiao's waterfall price 520 is above the bid 510
            CountdownDialog.playRewardVideo(main, "box", () -> events.add("reward"), () -> events.add("close"));
            LocalApi.await(() -> events.contains("close"));
            assertEquals(List.of("reward", "close"), events);
            // the second start's splash (site 1): guangdiantong's bid 330
            SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ViewGroup container = second.findViewById(com.evveza.ad.R.id.splash_ad_container);
            LocalApi.await(() -> container.getChildCount() > 0);
            // it stays its site's 5 seconds, then leaves for the main screen; GDT's zoom-out at its close needs the
            // Activity that the mediation loaded it with
            long shown = SystemClock.uptimeMillis();
            Intent after = null;
            for (int step = 0; step < 100 && (after == null || !after.getComponent().getClassName()
                    .equals(MainActivity.class.getName())); step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                after = AppStart.nextStartedActivity(app);
            }
            assertEquals(MainActivity.class.getName(), after.getComponent().getClassName());
            assertEquals(5000, SystemClock.uptimeMillis() - shown, 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(second.isFinishing());
        } finally {
            AppStart.stopServers();
            System.clearProperty(AdServer.SETTINGS_PROPERTY);
        }
    }
}
