package com.zenvorio.qingcheng.main.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.AppStart;
import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.HttpEngine;
import com.zenvorio.player.ylplayer.PlayerState;
import com.zenvorio.player.ylplayer.YLPlayerView;
import com.zenvorio.qingcheng.notification.HistoryNotificationActivity;
import com.zenvorio.qingcheng.notification.HistoryNotificationReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ad.AdFlags;
import stubs.server.AdServer;
import stubs.server.AppApiServer;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    private AppApiServer server;

    @Before
    public void startServer() throws Exception {
        // The app's API with the short-drama API mounted on it; a new user of this run has 50 coins.
        server = AppApiServer.start();
        server.data.settings.addProperty("newUserCoins", 50);
        System.setProperty(HttpEngine.BASE_URL_PROPERTY, server.baseUrl());
        // The device's media player: every source lasts one second and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpEngine.BASE_URL_PROPERTY);
        server.close();
    }

    private static YLPlayerView playing(VideoActivity activity) {
        ViewGroup anchor = activity.findViewById(R.id.video_player);
        for (int i = 0; i < anchor.getChildCount(); i++) {
            if (anchor.getChildAt(i) instanceof YLPlayerView
                    && ((YLPlayerView) anchor.getChildAt(i)).getState() == PlayerState.START) {
                return (YLPlayerView) anchor.getChildAt(i);
            }
        }
        return null;
    }

    // The history notification opens the player on its episode, which plays and, once finished,
    // gives way to the next episode.
    @Test
    public void episodePlaysThenNextEpisode() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HistoryNotificationActivity.class)
                .putExtra(HistoryNotificationActivity.MOVIE_ID_KEY, 1000)
                .putExtra(HistoryNotificationActivity.EPISODE_ID_KEY, 1001);
        HistoryNotificationActivity notification = Robolectric.buildActivity(HistoryNotificationActivity.class, open).setup().get();
        Intent launched = AppStart.nextStartedActivity(RuntimeEnvironment.getApplication());
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, launched).setup().get();

        LocalApi.await(() -> playing(activity) != null);
        assertEquals("1000_1001", playing(activity).getPlayData().videoID);
        assertTrue(playing(activity).getPlayData().getPlayUrl().endsWith("/shortvideo/media/drama1.wav"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        LocalApi.await(() -> playing(activity) != null && "1000_1002".equals(playing(activity).getPlayData().videoID));
    }

    private static VideoActivity openEpisode(int movieId, int episodeId) throws Exception {
        VideoActivity.launchWithPlayId(RuntimeEnvironment.getApplication(), movieId, episodeId);
        Intent launched = AppStart.nextStartedActivity(RuntimeEnvironment.getApplication());
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, launched).setup().get();
        LocalApi.await(() -> activity.findViewById(R.id.video_lock).getVisibility() == View.VISIBLE);
        return activity;
    }

    // Runs the main looper's clock on until the condition holds.
    private static void runUntil(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean plays(VideoActivity activity, String videoId) {
        return playing(activity) != null && videoId.equals(playing(activity).getPlayData().videoID);
    }

    // A paid episode's page offers it for its coins: paid, it plays and the balance falls to 20; the
    // next paid episode costs more than is left and is refused.
    @Test
    public void paidEpisodeIsPaidWithCoinsAndPlaysThenTooFewCoinsAreRefused() throws Exception {
        VideoActivity activity = openEpisode(1000, 1003);
        assertNull(playing(activity));
        assertEquals("本集需 30 金币解锁", ((TextView) activity.findViewById(R.id.video_lock_text)).getText().toString());

        activity.findViewById(R.id.video_pay).performClick();
        runUntil(() -> plays(activity, "1000_1003"));
        assertEquals(View.GONE, activity.findViewById(R.id.video_lock).getVisibility());
        assertEquals(20, (int) DefaultKV.getInstance(activity).getValue("key_user_coin_num", 0));

        runUntil(() -> activity.findViewById(R.id.video_lock).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.video_pay).performClick();
        runUntil(() -> "金币不足，未能解锁本集".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(playing(activity));
    }

    // A paid episode unlocked by watching the reward video (the ad servers' stand-in's site) plays.
    @Test
    public void episodeUnlockedByRewardVideoPlays() throws Exception {
        AdServer ads = AdServer.start();
        // the user has agreed to the privacy policy: the ad networks' SDKs are on
        AdFlags.setNotifyOn(true);
        try {
            VideoActivity activity = openEpisode(1000, 1003);
            activity.findViewById(R.id.video_unlock_ad).performClick();
            runUntil(() -> plays(activity, "1000_1003"));
        } finally {
            AdFlags.setNotifyOn(false);
            ads.stop();
        }
    }

    // Closing the notification is remembered, whatever extras the broadcast carries.
    @Test
    public void historyCloseBroadcastIsHandled() {
        Context context = RuntimeEnvironment.getApplication();
        new HistoryNotificationReceiver().onReceive(context, new Intent("history_close"));
        assertTrue(context.getSharedPreferences("history_notification", Context.MODE_PRIVATE).getBoolean("closed", false));
    }
}
