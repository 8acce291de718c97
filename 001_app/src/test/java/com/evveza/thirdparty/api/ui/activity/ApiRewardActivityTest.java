package com.evveza.thirdparty.api.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

    @Before
    public void start() throws Exception {
        api = new LocalApi((path, form) -> {
            if (path.endsWith("/api/ad/conf/new_list")) {
                return "{\"code\":0,\"data\":{\"adContentList\":[{\"cp\":\"huaweiapi\",\"appKey\":\"h-app\","
                        + "\"placeId\":\"h-1\",\"codeId\":\"h-1\",\"adType\":11,\"priority\":1}]}}";
            }
            if (path.endsWith("/ppsadx/getResult")) {
                return "{\"retcode\":200,\"multiad\":[{\"slotid\":\"h-1\",\"content\":[{\"contentid\":\"c-1\","
                        + "\"creativetype\":2,\"price\":300,\"metaData\":{\"title\":\"Spring\",\"label\":\"Spring\",\"videoInfo\":{\"videoDuration\":3000},"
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
    }

    @Test
    public void huaweiRewardIsGrantedAtTheEndOfTheCountdownAndClosesOnItsButton() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new RewardVideoAd2(47, 0, 0, "box").showAd(host, new RewardEventListener() {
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
        });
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
}
