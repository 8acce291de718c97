package cn.evvitra.ad.inland.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.evveza.ad.partner.SDKController;
import com.evveza.adreader.AppStart;
import com.evveza.adreader.LocalApi;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.dialogFragment.CountdownDialog;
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
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.AdFlags;
import app.ad.cache.AdConfigCache;
import ad.config.AdConfig;
import ad.data.AdSession;
import ad.data.splash.SplashAd2;
import ad.data.splash.SplashAdListener;
import ad.data.splash.SplashBindable;
import ad.fullscreen.RewardEventListener;
import ad.insert.InsertAdListener;
import ad.insert.InsertAdSetter;
import ad.insert.InsertShowable;
import ad.manager2.AdManager;
import ad.sdk.RewardVideoAd2;
import app.ad.item.AdContentItem;
import app.ad.request.AdRequest;
import app.ad.sdk.adapter.EvvitraSdkProvider;
import cn.evvitra.ad.inland.base.adapter.ProviderAdAdapter;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfigParse;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import stubs.server.AdServer;
import zd.data.MmkvStore;
import zd.data.UserSession;

/**
 * The "ruishisdk" mediation: its init fetches the app's mediation config (from a local server
 * here), and each slot loads through the sources the config names, two of the program's networks
 * (their SDK stand-ins) reached through ProviderAdAdapter; the winner is told it won, renders and
 * shows. Started as AppStart starts the program, the sites that name the mediation show its ads, the
 * first while its config is still on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class EvvitraSlotAdTest {

    private static String source(String platformName, String placementId) {
        return "{\"platformName\":\"" + platformName + "\",\"adapterClass\":\"" + ProviderAdAdapter.class.getName()
                + "\",\"placementId\":\"" + placementId + "\",";
    }

    private static final String CSJ = "toutiao";
    private static final String GDT = "guangdiantong";

    private LocalApi api;
    private EvvitraSdkProvider provider;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        api = new LocalApi((path, body) -> {
            if (path.endsWith("/evvitra/config")) {
                return "{\"code\":0,\"data\":{\"reportUrl\":\"" + api.baseUrl() + "/evvitra/report\",\"ad\":{\"placements\":["
                        + "{\"slotId\":\"s-fill\",\"sources\":[" + source(CSJ, "887") + "\"price\":12}]},"
                        + "{\"slotId\":\"s-empty\",\"sources\":[" + source(CSJ, "") + "\"price\":10},"
                        + source("nowhere", "1") + "\"price\":5}]},"
                        + "{\"slotId\":\"s-mixed\",\"sources\":[" + source(CSJ, "888") + "\"price\":20.5,\"bidding\":true},"
                        + source(GDT, "889") + "\"price\":30}]},"
                        + "{\"slotId\":\"s-bid\",\"sources\":[" + source(GDT, "890") + "\"price\":20.5,\"bidding\":true},"
                        + source(CSJ, "891") + "\"price\":10}]},"
                        + "{\"slotId\":\"s-next\",\"sources\":[" + source(GDT, "892") + "\"price\":10},"
                        + source(CSJ, "") + "\"price\":20}]}]}}}";
            }
            if (path.endsWith("/api/ad/conf/new_list")) {
                return "{\"code\":0,\"data\":{\"adContentList\":[{\"cp\":\"ruishisdk\",\"appKey\":\"e-app\","
                        + "\"slotId\":\"s-mixed\",\"placeId\":\"s-mixed\",\"codeId\":\"s-mixed\",\"adType\":11,\"priority\":1}]}}";
            }
            return "{\"code\":0}";
        });
        System.setProperty(EvvitraSDkManager.CONFIG_URL_PROPERTY, api.baseUrl() + "/evvitra/config");
        AdFlags.setNotifyOn(true);
        AdConfig config = new AdConfig();
        config.cp = "ruishisdk";
        config.appKey = "e-app";
        config.extra = new HashMap<>();
        config.extra.put("key", "e-key");
        provider = (EvvitraSdkProvider) new SDKController().getSdk(config);
        LocalApi.await(() -> (api.baseUrl() + "/evvitra/report").equals(EvvitraServiceConfigParse.getInstance().getReportUrl()));
    }

    @After
    public void stop() {
        AdFlags.setNotifyOn(false);
        AdConfigCache.getInstance().siteContents.clear();
        System.clearProperty(EvvitraSDkManager.CONFIG_URL_PROPERTY);
        api.close();
    }

    private static AdRequest slot(String slotId) {
        AdConfig config = new AdConfig();
        config.cp = "ruishisdk";
        config.slotId = slotId;
        return new AdRequest.Builder().setAdContentItem(new AdContentItem(config)).setSize(1080, 1920).build();
    }

    private class Heard implements SplashBindable, InsertAdSetter, SplashAdListener, InsertAdListener {
        SplashAd2 splash;
        InsertShowable insert;

        @Override
        public void onAdLoad(SplashAd2 ad) {
            splash = ad;
        }

        @Override
        public void onAdShow(SplashAd2 ad) {
        }

        @Override
        public void setInsertAd(InsertShowable ad) {
            insert = ad;
        }

        @Override
        public void onAdReady(AdSession adSession) {
            events.add("ready " + adSession.getAdObject().getEcpm());
        }

        @Override
        public void onShowFailed(int code, String message, app.ad.request.AdRequest request) {
        }

        @Override
        public void onLoadFailed(int code, String message, app.ad.request.AdRequest request) {
            events.add("failed " + message);
        }

        @Override
        public void onAdShown(AdSession adObject) {
        }

        @Override
        public void onAdError(int code, String message) {
        }

        @Override
        public void onAdClicked(AdSession adObject) {
        }

        @Override
        public void onAdClosed(AdSession adObject) {
        }

        @Override
        public void onAdSkipped(AdSession adObject) {
        }

        @Override
        public void onDownloadTipsDialogShow() {
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
        }

        @Override
        public void onStartDownload() {
        }
    }

    private Heard splash(String slotId) throws InterruptedException {
        Heard heard = new Heard();
        provider.onAdPlayback(RuntimeEnvironment.getApplication(), slot(slotId), heard);
        LocalApi.await(() -> !events.isEmpty());
        return heard;
    }

    @Test
    public void initFetchesTheConfigOfTheAppKeyAndKey() {
        assertTrue(EvvitraSDkManager.getInstance().isInit());
        assertEquals("e-app", EvvitraSDkManager.getInstance().getSdkConfig().getAppId());
        assertEquals("e-key", EvvitraSDkManager.getInstance().getSdkConfig().getAppKey());
        assertEquals(1, api.count("/evvitra/config"));
    }

    @Test
    public void splashLoadsAtItsPriceAndShowsInTheContainer() throws Exception {
        Heard heard = splash("s-fill");
        assertEquals(List.of("ready 12"), events);
        FrameLayout container = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        heard.splash.show2(container, heard);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialShowsOnceRenderedAndReportsItsImpression() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Heard heard = new Heard();
        provider.onAdError(activity, slot("s-bid"), heard);
        LocalApi.await(() -> heard.insert != null);
        heard.insert.bindListener(activity, heard);
        LocalApi.await(() -> api.requests.stream().anyMatch(r -> r.contains("\"event\":\"imp\"")));
        assertEquals(List.of("ready 20"), events);
    }

    @Test
    public void rewardVideoOfARuishisdkSitePlaysAndRewards() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new RewardVideoAd2(46, 0, 0, "box").showAd(activity, new RewardEventListener() {
            @Override
            public void onReward(Context context, app.ad.request.AdRequest request) {
                events.add("reward");
            }

            @Override
            public void onAdClose(boolean rewardVerify, boolean rewardEarned) {
                events.add("close " + rewardVerify);
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }

            @Override
            public void onAdLoaded(AdSession ad) {
            }

            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onAdExposed() {
            }
        });
        LocalApi.await(() -> events.toString().matches(".*(close|error).*"));
        assertEquals(List.of("reward", "close true"), events);
        LocalApi.await(() -> api.requests.stream().anyMatch(r -> r.contains("\"event\":\"imp\"")));
    }

    @Test
    public void slotsWithoutAFillEndInTheLoadFailure() throws Exception {
        String notFill = "code:" + EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorCode() + " ";
        splash("s-unknown");
        assertTrue(events.toString(), events.get(0).startsWith("failed " + notFill));
        events.clear();
        splash("s-empty");
        assertTrue(events.toString(), events.get(0).startsWith("failed " + notFill));
    }

    @Test
    public void anEmptySourceHandsTheLoadToTheNextCheaperOne() throws Exception {
        splash("s-next");
        assertEquals(List.of("ready 10"), events);
    }

    @Test
    public void aBidGoesOnToTheWaterfallOnlyWhereASourceIsPricedAboveIt() throws Exception {
        splash("s-mixed");
        assertEquals(List.of("ready 30"), events);
        events.clear();
        splash("s-bid");
        assertEquals(List.of("ready 20"), events);
    }

    /**
     * The ad servers' stand-in's settings, where the splash, reward and insert sites name only the mediation, and the
     * entry pop may show on any day.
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
        settings.getAsJsonObject("popAd").addProperty("popTime", 2);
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

    @Test
    public void fromTheProgramsStartTheSitesOfTheMediationShowItsInsertRewardVideoAndSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty(AdServer.SETTINGS_PROPERTY, mediationOnlySettings().getPath());
        // a fresh start: no network's SDK is set up yet, no site's config is kept
        ReflectionHelpers.setStaticField(AdManager.class, "sdkController", null);
        AdConfigCache.getInstance().siteContents.clear();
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
            // the second start's splash (site 1)
            SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ViewGroup container = second.findViewById(com.evveza.ad.R.id.splash_ad_container);
            LocalApi.await(() -> container.getChildCount() > 0);
        } finally {
            AppStart.stopServers();
            System.clearProperty(AdServer.SETTINGS_PROPERTY);
            MmkvStore.INSTANCE.put(app.getPackageName(), "user_agreement", false);
            MmkvStore.INSTANCE.put(app.getPackageName(), "user_privacy_next", false);
            UserSession.INSTANCE.setAgreement(false);
        }
    }
}
