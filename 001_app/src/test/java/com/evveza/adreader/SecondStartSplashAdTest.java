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
import android.view.View;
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
import com.fl.saas.s2s.sdk.ad.video.reward.S2SRewardVideoActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
 * to the main screen after its seconds. Where they name only one other network, its ads' shows and taps are reported.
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

    /** The shipped settings, where the sites given ({"site": [networks]}) name only the networks given. */
    private static File settingsWhere(String sites) throws Exception {
        JsonObject settings = JsonParser.parseString(new String(Files.readAllBytes(
                new File("..", AdServer.SETTINGS_FILE).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject given = JsonParser.parseString(sites).getAsJsonObject();
        for (String site : given.keySet()) {
            settings.getAsJsonObject("sites").getAsJsonObject(site).add("networks", given.get(site));
        }
        File file = File.createTempFile("ad-sites", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), settings.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The program started as AppStart starts it, with those settings, and agreed to: its main screen. */
    private static Activity startWith(String sites) throws Exception {
        System.setProperty(AdServer.SETTINGS_PROPERTY, settingsWhere(sites).getPath());
        AppStart.startServers();
        Robolectric.buildActivity(SplashActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return next(RuntimeEnvironment.getApplication());
    }

    private static void stopServers() {
        AppStart.stopServers();
        System.clearProperty(AdServer.SETTINGS_PROPERTY);
    }

    /** The ad traces (AdTraceReporter) that name all the texts, as "action=click" or "label=ruhai". */
    private static long traces(String... texts) {
        return ShadowLog.getLogsForTag("AdTraceReporter").stream()
                .filter(item -> Arrays.stream(texts).allMatch(item.msg::contains)).count();
    }

    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 2, 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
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

    /**
     * The splash site's only network's splash at the second start: the splash screen hears the ad's show, and a tap on
     * the ad is reported once and heard.
     */
    private static void splashReportsItsShowAndTap(String cp) throws Exception {
        try {
            startWith("{\"1\": [{\"cp\": \"" + cp + "\", \"slotId\": \"" + cp + "-splash\", \"price\": 300}]}");
            SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
            LocalApi.await(() -> ReflectionHelpers.<Boolean>getField(second, "forceJump"));
            ArrayList<View> ad = new ArrayList<>();
            second.getWindow().getDecorView().findViewsWithText(ad, "ad " + cp + "-splash",
                    View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            tap(ad.get(0));
            assertEquals(1, traces("action=click", "label=" + cp));
            assertTrue(ReflectionHelpers.<Boolean>getField(second, "adLoaded"));
        } finally {
            stopServers();
        }
    }

    @Test
    public void ruhaiSplashReportsItsShowAndTap() throws Exception {
        splashReportsItsShowAndTap("ruhai");
    }

    @Test
    public void vivoSplashReportsItsShowAndTap() throws Exception {
        splashReportsItsShowAndTap("vivo");
    }

    // ruhai's reward video, the treasure box's only network: a tap on its page is reported once.
    @Test
    public void tapOnRuhaisRewardVideoIsReportedOnce() throws Exception {
        try {
            Activity main = startWith("{\"18\": [{\"cp\": \"ruhai\", \"slotId\": \"ruhai-reward\", \"price\": 500}]}");
            CountdownDialog.playRewardVideo(main, "box", () -> events.add("reward"), () -> events.add("close"));
            ActivityController<S2SRewardVideoActivity> page = Robolectric.buildActivity(S2SRewardVideoActivity.class,
                    started(main.getApplication(), S2SRewardVideoActivity.class)).setup();
            tap(((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0));
            assertEquals(1, traces("action=click", "label=ruhai"));
            page.pause().stop().destroy();
            LocalApi.await(() -> events.contains("close"));
            assertEquals(List.of("reward", "close"), events);
        } finally {
            stopServers();
        }
    }

    // pdd, the entry pop's only network (an insert): its ad shows at the price it bid, and its show is tracked.
    @Test
    public void pddAsAnInsertsOnlyNetworkShowsItsAdAtItsPrice() throws Exception {
        try {
            Activity main = startWith("{\"51\": [{\"cp\": \"pdd\", \"slotId\": \"pdd510001\", \"price\": 220}]}");
            Robolectric.buildActivity(ApiInsertActivity.class, started(main.getApplication(), ApiInsertActivity.class)).setup();
            AdServer ads = ReflectionHelpers.getStaticField(AppStart.class, "ads");
            for (int step = 0; step < 250 && ads.count("/track/show") == 0; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertEquals(1, ads.count("/track/show"));
            assertTrue(traces("action=show", "label=pdd", "ecpm=220", "value=51") > 0);
        } finally {
            stopServers();
        }
    }

    // An exchange whose slot id is empty, the entry pop's only network: the ad servers' stand-in bids nothing, and the
    // load fails with the exchange's error.
    @Test
    public void exchangeSiteWithAnEmptySlotIdFailsWithItsError() throws Exception {
        try {
            startWith("{\"51\": [{\"cp\": \"pdd\", \"slotId\": \"\", \"price\": 220}]}");
            LocalApi.await(() -> traces("action=event", "-3_empty response", "value=51") == 1);
            assertEquals(0, traces("action=show", "label=pdd"));
        } finally {
            stopServers();
        }
    }
}
