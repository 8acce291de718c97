package com.evveza.thirdparty.api.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.AppStart;
import com.evveza.adreader.LocalApi;
import com.evveza.adreader.service.download.apk.DownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ad.AdFlags;
import app.ad.cache.AdConfigCache;
import ad.data.AdSession;
import ad.fullscreen.RewardEventListener;
import ad.sdk.RewardVideoAd2;
import ad.sdk.api.core.net.AdRequestExecutor;
import app.ad.request.AdRequest;

/**
 * An API reward video: a site served by the Huawei exchange (a local server here) shows its ad in
 * the reward activity, which grants the reward when its countdown ends and closes on its button.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRewardActivityTest {

    private LocalApi api;
    private final List<String> events = new CopyOnWriteArrayList<>();

    private HttpServer apkServer;
    private String apkUrl;
    private final CountDownLatch secondHalf = new CountDownLatch(1);

    @Before
    public void start() throws Exception {
        // the app's package, served in two halves: the second waits until the test lets it go
        apkServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        apkServer.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, 20480);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[10240]);
                out.flush();
                secondHalf.await(20, TimeUnit.SECONDS);
                out.write(new byte[10240]);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        apkServer.start();
        apkUrl = "http://127.0.0.1:" + apkServer.getAddress().getPort() + "/app.apk";
        api = new LocalApi((path, form) -> {
            if (path.endsWith("/api/ad/conf/new_list")) {
                return "{\"code\":0,\"data\":{\"adContentList\":[{\"cp\":\"huaweiapi\",\"appKey\":\"h-app\","
                        + "\"placeId\":\"h-1\",\"codeId\":\"h-1\",\"adType\":11,\"priority\":1}]}}";
            }
            if (path.endsWith("/ppsadx/getResult")) {
                return "{\"retcode\":200,\"multiad\":[{\"slotid\":\"h-1\",\"content\":[{\"contentid\":\"c-1\","
                        + "\"creativetype\":2,\"interactiontype\":2,\"price\":300,\"monitor\":[{\"eventType\":\"download\",\"url\":[\"" + api.baseUrl() + "/mon/download\"]}],"
                        + "\"metaData\":{\"title\":\"Spring\",\"label\":\"Spring\",\"videoInfo\":{\"videoDuration\":3000},\"apkInfo\":{\"appName\":\"Spring\",\"appDesc\":\"Spring\",\"url\":\"" + apkUrl + "\"},"
                        + "\"imageInfo\":[{\"url\":\"" + api.baseUrl() + "/i.png\",\"width\":720,\"height\":1280}]}}]}]}";
            }
            return "{\"code\":0}";
        });
        System.setProperty(AdRequestExecutor.BASE_URL_PROPERTY, api.baseUrl());
        AdFlags.setNotifyOn(true);
    }

    @After
    public void stop() {
        AdFlags.setNotifyOn(false);
        AdConfigCache.getInstance().siteContents.clear();
        System.clearProperty(AdRequestExecutor.BASE_URL_PROPERTY);
        api.close();
        apkServer.stop(0);
    }

    private RewardEventListener heard() {
        return new RewardEventListener() {
            @Override
            public void onReward(Context context, AdRequest request) {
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
        };
    }

    @Test
    public void huaweiRewardIsGrantedAtTheEndOfTheCountdownAndClosesOnItsButton() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new RewardVideoAd2(47, 0, 0, "box").showAd(host, heard());
        // the show hands the ad to the activity it starts (the app's launch hook keeps the intent
        // from Robolectric's record, so the activity is built here)
        LocalApi.await(() -> ReflectionHelpers.getStaticField(ApiRewardActivity.class, "pendingAd") != null);
        assertEquals(1, api.count("/ppsadx/getResult"));
        ApiRewardActivity shown = Robolectric.buildActivity(ApiRewardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of(), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("reward"), events);
        ViewGroup root = (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        View close = root.getChildAt(root.getChildCount() - 1);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(shown.isFinishing());
        assertEquals(List.of("reward", "close true"), events);
    }

    @Test
    public void theCountdownStandsWhileTheRewardScreenIsLeft() throws Exception {
        new RewardVideoAd2(47, 0, 0, "box").showAd(Robolectric.buildActivity(Activity.class).setup().get(), heard());
        LocalApi.await(() -> ReflectionHelpers.getStaticField(ApiRewardActivity.class, "pendingAd") != null);
        ActivityController<ApiRewardActivity> shown = Robolectric.buildActivity(ApiRewardActivity.class).setup();
        shown.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of(), events);
        shown.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(List.of("reward"), events);
    }

    // A tap on an app ad (one that can't be closed downloads at once) downloads through the app's
    // download service: its notification shows the progress, the ad hears of the finished file (its
    // download monitor is reported) and the package is handed to the installer.
    @Test
    public void aTappedAppAdDownloadsThroughTheServiceAndAsksToInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new RewardVideoAd2(47, 0, 0, "box").showAd(Robolectric.buildActivity(Activity.class).setup().get(), heard());
        LocalApi.await(() -> ReflectionHelpers.getStaticField(ApiRewardActivity.class, "pendingAd") != null);
        ApiRewardActivity shown = Robolectric.buildActivity(ApiRewardActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        View title = root.getChildAt(root.getChildCount() - 3);
        title.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        LocalApi.await(() -> shadowOf(notifications).size() == 1);
        assertEquals("app.apk", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());

        secondHalf.countDown();
        LocalApi.await(() -> api.count("/mon/download") == 1);
        assertEquals(0, shadowOf(notifications).size());
        Intent install = ReflectionHelpers.callStaticMethod(AppStart.class, "nextStartedActivity",
                ReflectionHelpers.ClassParameter.from(Application.class, app));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
