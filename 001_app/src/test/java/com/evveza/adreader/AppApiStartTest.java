package com.evveza.adreader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.MainActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.common.http.HttpEngine;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import ad.AdFlags;
import stubs.server.AppApiServer;
import zd.data.MmkvStore;
import zd.data.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class AppApiStartTest {
    private static AppApiServer api;

    @BeforeClass
    public static void startServer() throws Exception {
        api = AppApiServer.start();
        System.setProperty(HttpEngine.BASE_URL_PROPERTY, api.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(HttpEngine.BASE_URL_PROPERTY);
        api.close();
    }

    // The agreement outlives the test (in-memory MMKV, static flags): the next test starts without it.
    @After
    public void forgetAgreement() {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        MmkvStore.INSTANCE.put(app, "user_agreement", false);
        MmkvStore.INSTANCE.put(app, "user_privacy_next", false);
        UserSession.INSTANCE.setAgreement(false);
        AdFlags.setNotifyOn(false);
    }

    private static View shown(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static Activity next(Application app) throws Exception {
        Intent next = null;
        for (int step = 0; step < 300 && next == null; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = AppStart.nextStartedActivity(app);
        }
        assertNotNull(next);
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    // Started as the README starts it, the store's default channel lists its books from the data
    // folder, and a book opens in the reader at its first chapter.
    @Test
    public void storeChannelShowsBooksAndOneOpensInReader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainActivity main = (MainActivity) next(app);
        main.findViewById(R.id.main_tab_store).performClick();
        LocalApi.await(() -> shown(main, "本周热读") != null);
        View list = shown(main, "本周热读");
        while (!(list.getParent() instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        list.performClick();

        Activity books = next(app);
        ListView rows = books.findViewById(R.id.lv_rank_list);
        LocalApi.await(() -> shown(books, "星河守夜人") != null && shown(books, "青石镇的少年") != null);
        assertTrue(shown(books, "长安灯火") == null);
        View first = rows.getChildAt(0);
        rows.performItemClick(first, 0, rows.getItemIdAtPosition(0));

        Activity detail = next(app);
        LocalApi.await(() -> shown(detail, "苏北辰") != null);
        detail.findViewById(R.id.detail_read).performClick();
        ReadActivity reader = (ReadActivity) next(app);
        PageView page = reader.findViewById(R.id.read_view);
        LocalApi.await(() -> page.getPageText().startsWith("青石镇在山脚下"));
    }

    // A new guest's shelf shows every pick of the server (the first ones whole, the rest by id) and ends with the
    // "+" card, which opens the store.
    @Test
    public void newGuestShelfShowsAllPicksAndTheAddCardOpensTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainActivity main = (MainActivity) next(app);
        RecyclerView shelf = main.findViewById(R.id.shelf_recycler);
        LocalApi.await(() -> {
            shelf.scrollToPosition(shelf.getAdapter().getItemCount() - 1);
            return shown(main, "城市夜班") != null && shown(main, "+") != null;
        });
        ((View) shown(main, "+").getParent()).performClick();
        Intent opened;
        do {
            opened = AppStart.nextStartedActivity(app);
        } while (opened != null && !BookStorePageActivity.class.getName().equals(opened.getComponent().getClassName()));
        assertNotNull(opened);
    }
}
