package com.evveza.adreader.ui.main.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.MainActivity;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.HttpEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import stubs.server.AppApiServer;
import stubs.server.AppUsers.Account;

@RunWith(RobolectricTestRunner.class)
public class BookWelfareViewTest {
    private static final String CONF = "/sevenSignin/getConf";
    private static final String AWARD = "/sevenSignin/award";
    private static final String ACCOUNT = "/account/getAccount";
    private static final String SIGN_DATA = "{\"code\":0,\"data\":{\"id\":1,\"levelId\":2,\"source\":3,\"prizes\":["
            + "{\"id\":1,\"coins\":10,\"status\":1},{\"id\":2,\"type\":1,\"unit\":1,\"amount\":1,\"coins\":20,\"status\":2},"
            + "{\"id\":3,\"coins\":30,\"status\":0}]}}";

    private String awardReply = "{\"code\":0}";
    private int confFailures;

    private String answer(String path, String form) {
        if (path.endsWith(CONF)) {
            return confFailures-- > 0 ? null : SIGN_DATA;
        }
        if (path.endsWith(AWARD)) {
            return awardReply;
        }
        return path.endsWith(ACCOUNT) ? "{\"code\":0,\"data\":{\"coins\":30}}" : null;
    }

    // Taps the welfare page's get button (past its 2 s guard) until a sign request goes out.
    private static void tapUntilSent(BookWelfareView welfare, LocalApi api, long sent) throws Exception {
        for (int i = 0; i < 200 && api.count(AWARD) < sent; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            welfare.getButton.performClick();
            // a request in flight lands before the next tap
            for (int w = 0; w < 50 && api.count(AWARD) < sent; w++) {
                Thread.sleep(20);
            }
        }
        assertEquals(sent, api.count(AWARD));
    }

    private static BookWelfareView openWelfare() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_welfare).performClick();
        BookWelfareView welfare = main.findViewById(R.id.main_welfare);
        assertEquals(View.VISIBLE, welfare.getVisibility());
        return welfare;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    // The sign view shows the day reached (2 of 3) and the prizes; after the sign, today is marked signed.
    @Test
    public void signInClaimsTodayOnceAndRefreshesCoins() throws Exception {
        try (LocalApi api = new LocalApi(this::answer)) {
            BookWelfareView welfare = openWelfare();
            LocalApi.await(() -> "20金币".equals(text(welfare.todayCoinText)));
            assertEquals("签到第2天", text(welfare.titleText));
            assertEquals("1天VIP+20金币", text(welfare.todayAwardText));
            assertEquals("30金币", text(welfare.tomorrowAwardText));
            assertEquals("明日签到可领30金币", text(welfare.nextTipText));
            assertEquals("连续签到3天领取大奖", text(welfare.signTipText));
            assertEquals("立即签到", text(welfare.getButton));
            assertTrue(welfare.signStatusViews[0].isSelected());
            assertFalse(welfare.signStatusViews[1].isSelected());
            assertEquals(View.GONE, welfare.signContainers[3].getVisibility());
            tapUntilSent(welfare, api, 1);
            assertTrue(api.requests.stream().anyMatch(r -> r.contains(AWARD) && r.contains("source=3")));
            LocalApi.await(() -> DefaultKV.getInstance(welfare.getContext()).getValue(UserApi.KEY_USER_ACCOUNT, "")
                    .contains("30"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            welfare.getButton.performClick();
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, api.count(AWARD));
            assertEquals("今日已签到", text(welfare.getButton));
            assertTrue(welfare.signStatusViews[1].isSelected());
        }
    }

    private static void signToday(BookWelfareView welfare) throws Exception {
        welfare.getButton.performClick();
        LocalApi.await(() -> "今日已签到".equals(text(welfare.getButton)));
    }

    // With the app API's replacement: day 1 signs for its coins alone; the next day the view stands on day 2,
    // day 1 signed, and signing it adds day 2's coins on the server.
    @Test
    public void dayOneAndThenDayTwoSignWithCoinsOnly() throws Exception {
        try (AppApiServer api = AppApiServer.start()) {
            System.setProperty(HttpEngine.BASE_URL_PROPERTY, api.baseUrl());
            BookWelfareView welfare = openWelfare();
            LocalApi.await(() -> "10金币".equals(text(welfare.todayAwardText)));
            assertEquals("签到第1天", text(welfare.titleText));
            signToday(welfare);
            Account account = ReflectionHelpers.<Map<String, Account>>getField(api.users, "byDevice").values()
                    .stream().filter(a -> !a.signDays.isEmpty()).findFirst().get();
            int coins = account.coins;
            // a day later
            account.signCycleStart = account.signCycleStart.minusDays(1);
            account.signDays.add(account.signDays.pollFirst().minusDays(1));

            BookWelfareView next = openWelfare();
            LocalApi.await(() -> "签到第2天".equals(text(next.titleText)));
            assertEquals("20金币", text(next.todayAwardText));
            assertTrue(next.signStatusViews[0].isSelected());
            assertEquals("立即签到", text(next.getButton));
            signToday(next);
            assertEquals(coins + 20, account.coins);
        } finally {
            System.clearProperty(HttpEngine.BASE_URL_PROPERTY);
        }
    }

    // getConf failed when the page opened: the sign button asks for it again instead of doing nothing.
    @Test
    public void failedSignDataIsFetchedAgainByTheButton() throws Exception {
        confFailures = 1;
        try (LocalApi api = new LocalApi(this::answer)) {
            BookWelfareView welfare = openWelfare();
            LocalApi.await(() -> api.count(CONF) == 1);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("", text(welfare.todayCoinText));
            welfare.getButton.performClick();
            LocalApi.await(() -> "20金币".equals(text(welfare.todayCoinText)));
            assertEquals(2, api.count(CONF));
            assertEquals(0, api.count(AWARD));
        }
    }

    @Test
    public void refusedSignInAsksToRetryAndCanBeTriedAgain() throws Exception {
        awardReply = "{\"code\":5,\"msg\":\"busy\"}";
        try (LocalApi api = new LocalApi(this::answer)) {
            BookWelfareView welfare = openWelfare();
            tapUntilSent(welfare, api, 1);
            LocalApi.await(() -> "休息一下再试".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, api.count(ACCOUNT));
            tapUntilSent(welfare, api, 2);
        }
    }
}
