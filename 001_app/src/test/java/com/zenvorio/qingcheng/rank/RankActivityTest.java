package com.zenvorio.qingcheng.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.AppStart;
import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.common.http.HttpEngine;
import com.zenvorio.qingcheng.main.video.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.AppApiServer;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {
    private AppApiServer server;

    @Before
    public void startServer() throws Exception {
        server = AppApiServer.start();
        System.setProperty(HttpEngine.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpEngine.BASE_URL_PROPERTY);
        server.close();
    }

    // The rank screen shows its name and lists the rank's dramas; an item opens the player on the
    // drama's first episode.
    @Test
    public void rankListsItsDramasAndAnItemOpensThePlayer() throws Exception {
        RankActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), 1, "热播榜");
        Intent launched = AppStart.nextStartedActivity(RuntimeEnvironment.getApplication());
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, launched).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        LocalApi.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() == 2;
        });
        assertEquals("热播榜", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        assertTrue(list.getHeight() > 0);

        list.getChildAt(0).performClick();
        Intent player = AppStart.nextStartedActivity(RuntimeEnvironment.getApplication());
        assertEquals(VideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1000, player.getIntExtra("movie_id", 0));
        assertEquals(1001, player.getIntExtra("playId", 0));
    }

    // The list pulled up past its end and let back slides the refresh layout's footer out of view.
    @Test
    public void footerPulledUpAndLetBackIsHiddenAgain() {
        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.recyclerView;
        list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        list.dispatchNestedScroll(0, 0, 0, 30, null, ViewCompat.TYPE_TOUCH);
        list.dispatchNestedPreScroll(0, -30, new int[2], null, ViewCompat.TYPE_TOUCH);
        list.stopNestedScroll(ViewCompat.TYPE_TOUCH);
        View footer = null;
        for (int i = 0; i < activity.refreshLayout.getChildCount(); i++) {
            View child = activity.refreshLayout.getChildAt(i);
            if (((RelativeLayout.LayoutParams) child.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM) != 0) {
                footer = child;
            }
        }
        assertTrue(footer.getHeight() > 0);
        assertEquals(footer.getHeight(), footer.getTranslationY(), 0f);
    }
}
