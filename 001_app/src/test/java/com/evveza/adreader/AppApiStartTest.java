package com.evveza.adreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.MainActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.search.SearchPageActivity;
import com.evveza.adreader.ui.user.account.AccountManagerActivity;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.HttpEngine;
import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.AdFlags;
import stubs.server.AppApiServer;
import zd.data.MmkvStore;
import zd.data.UserInfoHolder;
import zd.data.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class AppApiStartTest {
    private AppApiServer api;
    // the screens a test opened, which Robolectric does not destroy
    private static final List<Activity> opened = new ArrayList<>();

    // A new server each test: a login there outlives the test, as the device speaks for the account.
    @Before
    public void startServer() throws Exception {
        api = AppApiServer.start();
        System.setProperty(HttpEngine.BASE_URL_PROPERTY, api.baseUrl());
    }

    // The agreement and the user outlive the test (in-memory MMKV, static flags): the next test starts without them.
    @After
    public void forgetAgreement() {
        System.clearProperty(HttpEngine.BASE_URL_PROPERTY);
        api.close();
        UserInfoHolder.INSTANCE = new UserInfoHolder();
        // They leave the bus, so that a finished login screen takes no login event of a later test.
        for (Activity screen : opened) {
            if (EventBus.getDefault().isRegistered(screen)) {
                EventBus.getDefault().unregister(screen);
            }
        }
        opened.clear();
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
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        opened.add(screen);
        return screen;
    }

    // The launcher, whose agreement the user accepts, closes to the main screen.
    private static MainActivity openMain(Application app) throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return (MainActivity) next(app);
    }

    // Started as the README starts it, the store's default channel lists its books from the data
    // folder, and a book opens in the reader at its first chapter.
    @Test
    public void storeChannelShowsBooksAndOneOpensInReader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openMain(app);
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
        MainActivity main = openMain(app);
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

    // A guest's tap on the welfare page's box asks for a login; signed in by WeChat, the user opens the box, whose
    // claim credits its 30 coins to the account.
    @Test
    public void afterAWeChatLoginTheWelfareBoxClaimsItsCoins() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity.showWithTrace(openMain(app), ActionUrl.URL_BENEFIT, WebViewActivity.BENEFIT, "", "33-12-1");
        Activity welfare = next(app);
        View box = welfare.findViewById(R.id.rl_treasure_box);
        LocalApi.await(box::isShown);
        box.performClick();
        Activity login = next(app);
        login.findViewById(R.id.wechat_login_wechat).performClick();
        LocalApi.await(login::isFinishing);
        TextView notice = welfare.findViewById(R.id.tv_treasure_box_notice);
        String closed = notice.getText().toString();
        // past the box's double-tap guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        box.performClick();
        LocalApi.await(() -> !closed.equals(notice.getText().toString()));
        UserApi.instance().getUserAccountInfo(app, null, 0);
        LocalApi.await(() -> DefaultKV.getInstance(app).getValue(UserApi.KEY_USER_ACCOUNT, "").contains("\"coins\":30"));
    }

    // The account page's 手机号登录 with the code the server sent: the page, shown again, shows the phone.
    @Test
    public void accountPageShowsThePhoneAfterItsPhoneLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        openMain(app);
        ActivityController<AccountManagerActivity> account = Robolectric.buildActivity(AccountManagerActivity.class).setup();
        opened.add(account.get());
        account.get().findViewById(R.id.account_bind_phone).performClick();
        account.pause();
        Activity login = next(app);
        ((EditText) login.findViewById(R.id.phone_login_phone)).setText("13800000001");
        login.findViewById(R.id.phone_login_send_code).performClick();
        Map<String, String> sent = ReflectionHelpers.getField(api.users, "phoneCodes");
        LocalApi.await(() -> sent.containsKey("13800000001"));
        ((EditText) login.findViewById(R.id.phone_login_code)).setText(sent.get("13800000001"));
        login.findViewById(R.id.phone_login_submit).performClick();
        LocalApi.await(login::isFinishing);
        account.resume();
        LocalApi.await(() -> shown(account.get(), "13800000001") != null);
    }

    // With no search hints, a blank or spaces-only query from the shelf's search page asks for a keyword and keeps no
    // history.
    @Test
    public void blankSearchWithoutHintsAsksForAKeyword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        api.data.settings.add("searchHints", new JsonArray());
        openMain(app).findViewById(R.id.top_bar_r_button).performClick();
        Activity search = next(app);
        for (String query : new String[]{"", "   "}) {
            ShadowToast.reset();
            ((EditText) search.findViewById(R.id.search_et)).setText(query);
            search.findViewById(R.id.search_tv).performClick();
            // past the search button's double-tap guard
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("", DefaultKV.getInstance(app).getValue(SearchPageActivity.KEY_SEARCH_HISTORY, ""));
    }
}
