package ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ad.R;
import com.evveza.adreader.AppStart;
import com.evveza.adreader.LocalApi;
import com.evveza.adreader.ui.dialogFragment.CountdownDialog;
import com.evveza.ui.activity.wall.YYAdNativeWallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import ad.AdFlags;
import ad.data.AdSession;
import ad.fullscreen.RewardEventListener;
import ad.manager.AdProviderRegistry;
import app.ad.cache.AdConfigCache;
import app.ad.request.AdRequest;

/**
 * The reward video: the site's config comes from the ad server (a local server here), the
 * network's reward video (the SDK stand-in's) plays, the reward is reported to the server and the
 * caller hears of the reward and the close.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {

    private LocalApi api;
    private volatile String siteConfig;
    private volatile String wallConfig = "{\"code\":0,\"data\":{\"adContentList\":[]}}";
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        api = new LocalApi((path, form) -> !path.endsWith("/api/ad/conf/new_list") ? "{\"code\":0}"
                : form.contains("siteId=668") ? wallConfig : siteConfig);
        AdFlags.setNotifyOn(true);
    }

    @After
    public void stopServer() {
        AdFlags.setNotifyOn(false);
        api.close();
    }

    private void play(int siteId) throws InterruptedException {
        play(siteId, () -> events.toString().matches(".*(close|error).*"));
    }

    private void play(int siteId, BooleanSupplier until) throws InterruptedException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new RewardVideoAd2(siteId, 0, 0, "box").showAd(activity, new RewardEventListener() {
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
        for (int i = 0; i < 1000 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    @Test
    public void rewardVideoPlaysAndItsRewardIsReportedAndHeard() throws Exception {
        siteConfig = "{\"code\":0,\"data\":{\"adContentList\":[{\"cp\":\"toutiao\",\"appKey\":\"5001\","
                + "\"placeId\":\"901\",\"codeId\":\"901\",\"adType\":11,\"priority\":1}]}}";
        play(18);
        assertEquals(List.of("reward", "close true"), events);
        String notify = api.requests.stream().filter(r -> r.startsWith("/assemble/app/video/notify")).findFirst().orElse("");
        assertTrue(notify, notify.contains("siteId=18") && notify.contains("extra=box"));
    }

    @Test
    public void xiaomiRewardVideoClosesAfterItsReward() throws Exception {
        siteConfig = "{\"code\":0,\"data\":{\"adContentList\":[{\"cp\":\"xiaomi\",\"appKey\":\"2882\","
                + "\"placeId\":\"903\",\"codeId\":\"903\",\"adType\":11,\"priority\":1}]}}";
        // the Xiaomi SDK serves only on MIUI
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V140");
        play(45);
        assertEquals(List.of("reward", "close true"), events);
    }

    @Test
    public void kuaishouFullScreenVideoThatPlaysToItsEndClosesOnce() throws Exception {
        siteConfig = "{\"code\":0,\"data\":{\"adContentList\":[{\"cp\":\"kuaishou\",\"appKey\":\"6001\","
                + "\"placeId\":\"904\",\"codeId\":\"904\",\"posId\":\"904\",\"adType\":12,\"priority\":1}]}}";
        play(81);
        assertEquals(List.of("reward", "close true"), events);
    }

    @Test
    public void wallRewardOpensTheAdWallWithThePoolsNativeAds() throws Exception {
        siteConfig = "{\"code\":0,\"data\":{\"adContentList\":[{\"cp\":\"yyxxq\",\"adType\":11,\"priority\":1,"
                + "\"extra\":{\"poolId\":\"668\",\"countDown\":\"0\",\"rewardDuration\":\"0\"}}]}}";
        wallConfig = "{\"code\":0,\"data\":{\"displayFlag\":1,\"poolConfig\":{\"cap\":4,\"lowerCap\":1},\"adContentList\":"
                + "[{\"cp\":\"toutiao\",\"appKey\":\"5001\",\"placeId\":\"902\",\"codeId\":\"902\",\"adType\":61,\"reqCount\":2,\"priority\":1}]}}";
        Intent[] started = new Intent[1];
        play(19, () -> (started[0] = ReflectionHelpers.callStaticMethod(AppStart.class, "nextStartedActivity",
                ReflectionHelpers.ClassParameter.from(Application.class, RuntimeEnvironment.getApplication()))) != null);
        assertEquals(YYAdNativeWallActivity.class.getName(), started[0].getComponent().getClassName());
        YYAdNativeWallActivity wall = Robolectric.buildActivity(YYAdNativeWallActivity.class, started[0]).setup().get();
        RecyclerView list = wall.findViewById(R.id.ad_wall_recycler);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    private static void forgetSite(int siteId) {
        AdConfigCache.getInstance().siteContents.remove(siteId);
        ReflectionHelpers.<Map<Integer, ?>>getField(AdProviderRegistry.getInstance(), "providers").remove(siteId);
    }

    @Test
    public void boxRewardWhoseWallNamesNoPoolEndsWithItsErrorOnTheMainThread() throws Exception {
        siteConfig = "{\"code\":0,\"data\":{\"adContentList\":[{\"cp\":\"yyxxq\",\"adType\":11,\"priority\":1}]}}";
        // the box's site (18) as this test's server answers it, and as it was after it
        forgetSite(18);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            CountdownDialog.playRewardVideo(activity, "box", () -> events.add("reward"), () -> events.add("close"));
            for (int i = 0; i < 500 && events.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
        } finally {
            forgetSite(18);
        }
        assertEquals(List.of("close"), events);
        assertEquals(activity.getString(com.evveza.adreader.R.string.reward_video_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void siteWithoutAdsGoesToTheErrorCallback() throws Exception {
        siteConfig = "{\"code\":0,\"data\":{\"adContentList\":[]}}";
        play(44);
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("error"));
    }
}
