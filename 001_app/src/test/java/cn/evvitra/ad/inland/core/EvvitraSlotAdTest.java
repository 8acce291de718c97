package cn.evvitra.ad.inland.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.evveza.ad.partner.SDKController;
import com.evveza.adreader.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
import ad.sdk.RewardVideoAd2;
import app.ad.item.AdContentItem;
import app.ad.request.AdRequest;
import app.ad.sdk.adapter.EvvitraSdkProvider;
import cn.evvitra.ad.inland.base.adapter.ProviderAdAdapter;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfigParse;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

/**
 * The "ruishisdk" mediation: its init fetches the app's mediation config (from a local server
 * here), and each slot loads through the sources the config names, two of the program's networks
 * (their SDK stand-ins) reached through ProviderAdAdapter; the winner is told it won, renders and
 * shows.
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
}
