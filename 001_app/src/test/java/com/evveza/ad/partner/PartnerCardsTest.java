package com.evveza.ad.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alimm.tanx.core.ad.view.TanxAdView;
import com.evveza.adreader.LocalApi;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.huawei.hms.ads.nativead.NativeView;
import com.hihonor.adsdk.picturetextad.PictureTextAdRootView;
import com.noah.api.NativeAdView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.AdFlags;
import ad.base.AbstractAdProvider;
import ad.core2.AdSdk;
import ad.config.AdConfig;
import ad.data.AdSession;
import ad.data.model.NativeAdLoadListener;
import ad.mix.core.base.view.nativead.NativeAdInterface;
import ad.sdk.api.core.net.AdRequestExecutor;
import ad.video.VideoAdListener;
import app.ad.feed3.SingleAdLoader;
import app.ad.item.AdContentItem;
import app.ad.pdd.PddAdProvider;
import app.ad.provider.vivo.VivoAdProvider;
import app.ad.request.AdRequest;
import app.card.item.CardItem;
import sdk.ad.core.partner.honor.HonorAdProvider;

/**
 * One bookshelf ad of each network as the app shows it: the site's config from the ad server and
 * the exchanges' answers come from a local server, the SDKs' ads from their stand-ins; the card
 * is put on screen and tapped, and its show and click reach the loader's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerCardsTest {

    private static final String WAVE = "{\"code\":0,\"ads\":[{\"adunitId\":\"list-1\",\"price\":500,"
            + "\"adm\":{\"template\":100,\"creativeContent\":\"{\\\"title\\\":\\\"Wave title\\\"}\","
            + "\"landingPage\":\"http://wave.example/land\"},\"tracking\":{\"impressUrls\":[\"http://wave.example/wave/imp\"],\"clickUrls\":[\"http://wave.example/wave/clk\"]}}]}";
    private static final String XW = "{\"code\":0,\"ads\":[{\"id\":\"x1\",\"title\":\"XW title\",\"images\":[\"http://xw.example/i.png\"],\"action\":1,"
            + "\"landing_url\":\"http://xw.example/land\",\"price\":300,\"show_urls\":[\"http://xw.example/xw/imp\"],\"click_urls\":[\"http://xw.example/xw/clk\"]}]}";

    private static final String PDD = "{\"nbr\":0,\"seatbid\":[{\"bid\":[{\"price\":220,\"adm\":{\"title\":\"PDD title\","
            + "\"image_url\":[\"http://pdd.example/i.png\"],\"icon_url\":\"http://pdd.example/i.png\"},\"content_type\":1,"
            + "\"iurl\":[\"http://pdd.example/pdd/imp\"],\"curl\":[\"http://pdd.example/pdd/clk\"]}]}]}";

    private final List<String> events = new ArrayList<>();
    private LocalApi api;

    private NativeAdInterface showAndTap(String cp, int adType, int siteId) throws Exception {
        return showAndTap(cp, adType, siteId, false);
    }

    // Loads one ad of the network for a bookshelf site, puts its card on screen (as its view, or
    // handed the screen's group as the floating ads do) and taps it.
    private NativeAdInterface showAndTap(String cp, int adType, int siteId, boolean intoParentGroup) throws Exception {
        AdFlags.setNotifyOn(true);
        events.clear();
        stop();
        api = new LocalApi((path, form) -> path.equals("/wave/get_ads") ? WAVE : path.startsWith("/get/ads/") ? XW
                : path.equals("/openrtb/bid") ? PDD
                : !path.equals("/api/ad/conf/new_list") ? null
                : "{\"code\":0,\"data\":{\"adContentList\":[{\"cp\":\"" + cp + "\",\"adType\":" + adType
                + ",\"codeId\":\"list-1\",\"slotId\":\"list-1\",\"posId\":\"list-1\",\"placementId\":\"list-1\","
                + "\"placeId\":\"list-1\",\"appKey\":\"app-1\",\"reqCount\":1,\"priority\":10}]}}");
        System.setProperty(AdRequestExecutor.BASE_URL_PROPERTY, api.baseUrl());
        System.setProperty(PddAdProvider.URL_PROPERTY, api.baseUrl() + "/openrtb/bid");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CardItem> cards = new ArrayList<>();
        SingleAdLoader loader = new SingleAdLoader(siteId, 7, 19);
        loader.setHandleListener(new VideoAdListener() {
            public void onVideoLoaded(CardItem item) { }
            public void onVideoPlay(CardItem item) { cards.add(item); }
            public void onVideoProgress(int value) { }
            public void onAdLoaded(AdSession ad) { events.add("click"); }
            public void onAdExposed() { events.add("show"); }
            public void onAdDismiss() { }
            public void onError(int code, String message) { events.add("error " + code); }
        });
        loader.attachActivity(activity);
        LocalApi.await(() -> !cards.isEmpty() || !events.isEmpty());
        assertTrue(events.toString(), events.isEmpty());
        NativeAdInterface card = (NativeAdInterface) cards.get(0);
        View view = card.getView2();
        if (intoParentGroup) {
            FrameLayout group = new FrameLayout(activity);
            activity.setContentView(group);
            card.setParentGroup(group);
        } else {
            activity.setContentView(view);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return card;
    }

    @After
    public void stop() {
        System.clearProperty(AdRequestExecutor.BASE_URL_PROPERTY);
        System.clearProperty(PddAdProvider.URL_PROPERTY);
        if (api != null) {
            api.close();
        }
    }

    @Test
    public void honorCardComesFromTheHonorSdk() throws Exception {
        NativeAdInterface card = showAndTap("honor", 63, 9311);
        assertTrue(card.getView2() instanceof PictureTextAdRootView);
        assertEquals(Arrays.asList("show", "click"), events);
    }

    @Test
    public void honorWithoutAnAppIdFailsItsLoadsWithSdkNotReady() {
        AdFlags.setNotifyOn(true);
        AdConfig config = new AdConfig();
        config.cp = "honor";
        config.appKey = "";
        AbstractAdProvider provider = new SDKController().getSdk(config);
        assertTrue(provider instanceof HonorAdProvider);
        List<Integer> codes = new ArrayList<>();
        provider.onAdPreload(Robolectric.buildActivity(Activity.class).get(),
                new AdRequest.Builder().setAdContentItem(new AdContentItem(config)).build(),
                new NativeAdLoadListener() {
                    public void onAdLoaded(List<ad.data.model.NativeAd2> ads) { }
                    public void onLoadFailed(int code, String message, AdRequest request) { codes.add(code); }
                    public void onShowFailed(int code, String message, AdRequest request) { }
                    public void onAdReady(AdSession ad) { }
                });
        assertEquals(Arrays.asList(20010), codes);
    }

    @Test
    public void vivoWhoseInitFailsRefusesItsLoadsWithSdkNotReady() {
        AdFlags.setNotifyOn(true);
        AdConfig config = new AdConfig();
        config.cp = "vivo";
        config.appKey = "";
        AbstractAdProvider provider = new SDKController().getSdk(config);
        assertTrue(provider instanceof VivoAdProvider);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<Integer> codes = new ArrayList<>();
        provider.onAdPreload(Robolectric.buildActivity(Activity.class).get(),
                new AdRequest.Builder().setAdContentItem(new AdContentItem(config)).build(),
                new NativeAdLoadListener() {
                    public void onAdLoaded(List<ad.data.model.NativeAd2> ads) { }
                    public void onLoadFailed(int code, String message, AdRequest request) { codes.add(code); }
                    public void onShowFailed(int code, String message, AdRequest request) { }
                    public void onAdReady(AdSession ad) { }
                });
        assertEquals(Arrays.asList(20010), codes);
    }

    @Test
    public void gdtVivoAndOppoCardsBindIntoTheirSdkContainers() throws Exception {
        assertTrue(showAndTap("guangdiantong", 63, 9312).getView2() instanceof NativeAdContainer);
        assertEquals(Arrays.asList("show", "click"), events);
        assertTrue(showAndTap("vivo", 63, 9313).getView2() instanceof VivoNativeAdContainer);
        assertEquals(Arrays.asList("show", "click"), events);
        assertTrue(showAndTap("oppo", 63, 9314).getView2() instanceof NativeAdvanceContainer);
        assertEquals(Arrays.asList("show", "click"), events);
    }

    @Test
    public void qttGaltedorAndHuaweiCardsReportShowAndClickThroughTheirSdks() throws Exception {
        showAndTap("qtt", 63, 9320);
        assertEquals(Arrays.asList("show", "click"), events);
        showAndTap("galtedor", 63, 9321);
        assertEquals(Arrays.asList("show", "click"), events);
        ShadowBuild.setManufacturer("HUAWEI");
        assertTrue(showAndTap("huawei", 63, 9322).getView2() instanceof NativeView);
        assertEquals(Arrays.asList("show", "click"), events);
    }

    @Test
    public void tanxCardIsBoundToItsTanxView() throws Exception {
        assertTrue(showAndTap("tanxsdk", 63, 9315).getView2() instanceof TanxAdView);
        assertEquals(Arrays.asList("show", "click"), events);
    }

    @Test
    public void noahCardIsShownInsideTheAdsOwnContainer() throws Exception {
        assertTrue(showAndTap("hcsdk", 60, 9316).getView2() instanceof NativeAdView);
        assertEquals(Arrays.asList("show", "click"), events);
    }

    @Test
    public void noahCardHandedItsParentGroupShowsThereInItsOwnContainer() throws Exception {
        NativeAdInterface card = showAndTap("hcsdk", 60, 9324, true);
        assertTrue(card.getView2().isAttachedToWindow());
        assertEquals(Arrays.asList("show", "click"), events);
    }

    @Test
    public void waveAnswerBecomesACardWhoseShowAndClickAreTracked() throws Exception {
        NativeAdInterface card = showAndTap("zyghapi", 63, 9317);
        assertEquals("Wave title", ((ad.data.model.NativeAd2) card.getAdData()).getTitle());
        LocalApi.await(() -> api.count("/wave/imp") == 1 && api.count("/wave/clk") == 1);
        assertEquals(Arrays.asList("show", "click"), events);
    }

    @Test
    public void xwCardFiresItsShowAndClickTrackers() throws Exception {
        showAndTap("pexinapi", 63, 9318);
        LocalApi.await(() -> api.count("/xw/imp") == 1 && api.count("/xw/clk") == 1);
        assertEquals(Arrays.asList("show", "click"), events);
    }

    @Test
    public void bxAnswerWithoutAnErrorCodeFailsTheLoad() throws Exception {
        api = new LocalApi((path, form) -> path.equals("/client") ? "{\"requestid\":\"r-1\"}" : null);
        System.setProperty(AdRequestExecutor.BASE_URL_PROPERTY, api.baseUrl());
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5a1f0c3e7b9d2468");
        ad.core.callback.AdRequest slot = new ad.core.callback.AdRequest.Builder().setCp("bx")
                .setPlaceId("p-1").setSiteId(9330).setWidth(640).setHeight(320).setReqCount(1).build();
        List<Integer> codes = new ArrayList<>();
        AdSdk.getApiManager().getAdapter(slot).onAdClicked(Robolectric.buildActivity(Activity.class).get(), slot,
                new ad.sdk.nativead.NativeAdLoadListener() {
                    public void onAdLoaded(List<ad.sdk.nativead.NativeAd2> ads) { codes.add(0); }
                    public void onError(int code, String message) { codes.add(code); }
                });
        LocalApi.await(() -> !codes.isEmpty());
        assertEquals(Arrays.asList(-1), codes);
    }

    @Test
    public void beiZiCardRegistersItsClickViewsWhenShown() throws Exception {
        showAndTap("SHBZ", 63, 9319);
        assertEquals(Arrays.asList("show", "click"), events);
    }

    @Test
    public void pddCardKeepsItsBidAndFiresItsShowTracker() throws Exception {
        // pdd asks only with the device's id, which the start command's phone has
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5a1f0c3e7b9d2468");
        NativeAdInterface card = showAndTap("pdd", 63, 9323);
        assertEquals(220, ((ad.data.model.NativeAd2) card.getAdData()).getAdItem().getEcpm());
        LocalApi.await(() -> api.count("/pdd/imp") == 1 && api.count("/pdd/clk") == 1);
        assertEquals(Arrays.asList("show", "click"), events);
    }
}
