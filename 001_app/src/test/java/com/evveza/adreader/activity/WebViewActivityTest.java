package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import zd.data.UserInfoHolder;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String PAGE = "https://web.bookapp.example/h5/account";

    private WebViewActivity page;

    private static String answer(String path, String form) {
        if (path.endsWith("/loginByWechatCode")) {
            return form.contains("code=wx-code")
                    ? "{\"code\":0,\"data\":{\"userId\":\"u1\",\"token\":\"t1\",\"sex\":2,\"status\":1}}" : null;
        }
        return path.endsWith("/getReadCfg") ? "{\"code\":0,\"data\":{\"acct\":{\"coins\":88}}}" : null;
    }

    private WebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.URL_DATA_EXTRA, PAGE);
        intent.putExtra(WebViewActivity.ACTION_DATA_EXTRA, WebViewActivity.ACCOUNT);
        page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        return page;
    }

    @After
    public void leave() {
        if (page != null && EventBus.getDefault().isRegistered(page)) {
            EventBus.getDefault().unregister(page);
        }
        UserInfoHolder.INSTANCE = new UserInfoHolder();
    }

    private static void back(WebViewActivity page) {
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The page's "android" object: a page that asks for the back key gets it instead of being closed;
    // a purchase it reports refreshes it.
    @Test
    public void pageCallsTakeTheBackKeyAndRefreshAfterAPurchase() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> null)) {
            WebViewActivity page = open();
            YYCustomWebView web = page.webViewGroup.getWebView();
            assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
            YYCustomWebView.Bridge bridge = (YYCustomWebView.Bridge) shadowOf(web)
                    .getJavascriptInterface(YYCustomWebView.JS_NAME);

            bridge.checkGoBack(true);
            shadowOf(Looper.getMainLooper()).idle();
            back(page);
            assertFalse(page.isFinishing());
            assertEquals("checkGoBack()", shadowOf(web).getLastEvaluatedJavascript());

            int reloads = shadowOf(web).getReloadInvocations();
            bridge.buySucceed(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("refreshAfterPay()", shadowOf(web).getLastEvaluatedJavascript());
            assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());

            bridge.checkGoBack(false);
            shadowOf(Looper.getMainLooper()).idle();
            back(page);
            assertTrue(page.isFinishing());
        }
    }

    // The page's other calls reach the screen under their own names: a refresh asked by action reloads
    // the page, a withdrawal done on an account page closes it.
    @Test
    public void pageCallsReachTheScreenUnderTheirNames() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> null)) {
            WebViewActivity page = open();
            YYCustomWebView web = page.webViewGroup.getWebView();
            YYCustomWebView.Bridge bridge = (YYCustomWebView.Bridge) shadowOf(web)
                    .getJavascriptInterface(YYCustomWebView.JS_NAME);
            bridge.refreshByAction("account");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("refreshCurrentPage()", shadowOf(web).getLastEvaluatedJavascript());
            assertFalse(page.isFinishing());
            bridge.withdrawSuccess();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.isFinishing());
        }
    }

    // A game opens under its loading cover (its name, the tip, the progress), which goes once loaded.
    @Test
    public void gamePageShowsItsLoadingCoverUntilLoaded() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> null)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                    .putExtra(WebViewActivity.TITLE_DATA_EXTRA, "Star Miner")
                    .putExtra(WebViewActivity.URL_DATA_EXTRA, "https://web.bookapp.example/game/1")
                    .putExtra(WebViewActivity.ACTION_DATA_EXTRA, WebViewActivity.GAME)
                    .putExtra(WebViewActivity.GAME_ICON_EXTRA, "");
            page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            View cover = page.findViewById(R.id.game_loading_cover);
            assertEquals(View.VISIBLE, cover.getVisibility());
            assertEquals("Star Miner", ((TextView) cover.findViewById(R.id.game_loading_name)).getText().toString());
            YYCustomWebView web = page.webViewGroup.getWebView();
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            assertEquals("100%", ((TextView) cover.findViewById(R.id.game_loading_progress)).getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(View.GONE, cover.getVisibility());
        }
    }

    // Every BaseActivity screen listens on the bus from its creation: a recharge done elsewhere (1104)
    // refreshes the open web page.
    @Test
    public void aRechargeDoneOnTheBusRefreshesThePage() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> null)) {
            WebViewActivity page = open();
            EventBus.getDefault().post(new BusBooleanEvent(1104, true));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadowOf(page.webViewGroup.getWebView()).getLastEvaluatedJavascript().contains("refreshCurrentPage(1)"));
        }
    }

    // WeChat hands its code back on the bus (200): the base screen's login helper signs in with it,
    // the user is kept, the page refreshes and the user's read config (coins) is fetched.
    @Test
    public void weChatCodeSignsInKeepsTheUserAndFetchesTheirCoins() throws Exception {
        try (LocalApi api = new LocalApi(WebViewActivityTest::answer)) {
            WebViewActivity page = open();
            EventBus.getDefault().postSticky(new BusStringEvent(200, "wx-code"));
            DefaultKV kv = DefaultKV.getInstance(page);
            LocalApi.await(() -> kv.getValue("key_user_coin_num", 0) == 88);
            assertEquals(1, api.count("/loginByWechatCode"));
            assertEquals("u1", UserInfoHolder.INSTANCE.getUserInfo().userId);
            assertNull(EventBus.getDefault().getStickyEvent(BusStringEvent.class));
            assertEquals("refreshCurrentPage()", shadowOf(page.webViewGroup.getWebView()).getLastEvaluatedJavascript());
        }
    }
}
