package com.zenvorio.qingcheng.main.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.evveza.adreader.AppStart;
import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.common.http.HttpEngine;
import com.sun.net.httpserver.HttpServer;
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

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

import stubs.server.ShortVideoApi;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        new ShortVideoApi(ShortVideoApi.dataFolder()).mount(server);
        server.start();
        System.setProperty(HttpEngine.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // The device's media player: every source lasts one second and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpEngine.BASE_URL_PROPERTY);
        server.stop(0);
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

    // Closing the notification is remembered, whatever extras the broadcast carries.
    @Test
    public void historyCloseBroadcastIsHandled() {
        Context context = RuntimeEnvironment.getApplication();
        new HistoryNotificationReceiver().onReceive(context, new Intent("history_close"));
        assertTrue(context.getSharedPreferences("history_notification", Context.MODE_PRIVATE).getBoolean("closed", false));
    }
}
