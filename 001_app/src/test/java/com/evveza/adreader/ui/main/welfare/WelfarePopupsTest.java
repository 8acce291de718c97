package com.evveza.adreader.ui.main.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.MainActivity;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import ad.AdFlags;
import app.ad.chapter.ExitPopAd;
import app.cache.CacheManager;
import app.config.SignConf;
import app.core.RaffleDialogManager;
import app.reader.dialog.NewUserRaffleDialog;
import app.reader.dialog.NewUserRaffleResultDialog;
import zd.data.MmkvStore;
import zd.data.UserSession;

// The pop-ups the app's activity config (getAppCfg, fetched once the user agrees) drives: the new
// user's raffle and the daily sign pop.
@RunWith(RobolectricTestRunner.class)
public class WelfarePopupsTest {
    private static final String TODAY = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
    private static final String APP_CFG = "{\"code\":0,\"data\":{\"cash_raffle_cfg\":{\"withdrawAcctStatus\":0,"
            + "\"activateTime\":\"" + TODAY + " 08:00:00\",\"popFrequency\":0,\"drawnCnt\":0,\"condType\":0,"
            + "\"condList\":[{\"am\":0}]},\"continueReadAge\":{\"todayPrize\":{\"coins\":50}},"
            + "\"sevenSignPopUpCfg\":{\"interval\":0}}}";
    private static final String DRAWN = "{\"code\":0,\"data\":{\"prize\":{\"id\":3,\"de\":\"恭喜获得0.3元\"},"
            + "\"userState\":{\"cashAmount\":30,\"drawnCnt\":1}}}";

    private String drawReply = DRAWN;

    private String answer(String path, String form) {
        if (path.endsWith("/assemble/getAppCfg")) {
            return APP_CFG;
        }
        if (path.endsWith("/cashRaffle/getConfInfo")) {
            return "{\"code\":0,\"data\":{\"drawnCnt\":0,\"totalCnt\":3}}";
        }
        return path.endsWith("/cashRaffle/draw") ? drawReply : null;
    }

    @After
    public void forget() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.INSTANCE.put(app.getPackageName(), "user_agreement", false);
        MmkvStore.INSTANCE.put(app.getPackageName(), "user_privacy_next", false);
        UserSession.INSTANCE.setAgreement(false);
        AdFlags.setNotifyOn(false);
        RaffleDialogManager.getInstance().dismissDialog();
        DefaultKV.getInstance(app).putValue("key_raffle_draw_time", "");
        EvveZaApplication.isRaffleDialogShown = false;
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static void agreeAndAwaitConfig(LocalApi api) throws Exception {
        EvveZaApplication.getInstance().agree();
        LocalApi.await(() -> api.count("/assemble/getAppCfg") == 1
                && MMKV.mmkvWithID("cash_sign").decodeString("cash_raffle_cfg", null) != null
                && CacheManager.INSTANCE.get(SignConf.class).getContinueReadAge() != null);
    }

    // The user agrees, the config arrives; leaving the rank page offers the raffle (its onHiddenChanged).
    private MainActivity openRaffle(LocalApi api) throws Exception {
        agreeAndAwaitConfig(api);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_rank).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_tab_shelf).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LocalApi.await(() -> ShadowDialog.getLatestDialog() instanceof NewUserRaffleDialog);
        Dialog raffle = ShadowDialog.getLatestDialog();
        ArrayList<View> start = new ArrayList<>();
        raffle.getWindow().getDecorView().findViewsWithText(start, "开始抽奖", View.FIND_VIEWS_WITH_TEXT);
        start.get(0).performClick();
        return main;
    }

    // The prize drawn shows once the wheel has stopped on it.
    @Test
    public void raffleResultShowsWhenTheWheelStops() throws Exception {
        try (LocalApi api = new LocalApi(this::answer)) {
            openRaffle(api);
            Dialog raffle = ShadowDialog.getLatestDialog();
            LocalApi.await(() -> api.count("/cashRaffle/draw") == 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(raffle.isShowing());
            assertFalse(ShadowDialog.getLatestDialog() instanceof NewUserRaffleResultDialog);
            for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof NewUserRaffleResultDialog); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(20);
            }
            Dialog result = ShadowDialog.getLatestDialog();
            assertTrue(result instanceof NewUserRaffleResultDialog);
            assertTrue(result.isShowing());
            assertFalse(raffle.isShowing());
            assertTrue(shows(result.getWindow().getDecorView(), "恭喜获得0.3元"));
            result.dismiss();
        }
    }

    // A refused draw closes the raffle with a toast and opens no result.
    @Test
    public void refusedDrawOpensNoResult() throws Exception {
        drawReply = "{\"code\":7,\"msg\":\"no\"}";
        try (LocalApi api = new LocalApi(this::answer)) {
            openRaffle(api);
            Dialog raffle = ShadowDialog.getLatestDialog();
            LocalApi.await(() -> !raffle.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals(raffle, ShadowDialog.getLatestDialog());
        }
    }

    // A draw answered without its prize closes the raffle too, instead of leaving the wheel spinning.
    @Test
    public void drawWithoutAPrizeClosesTheRaffle() throws Exception {
        drawReply = "{\"code\":0,\"data\":{}}";
        try (LocalApi api = new LocalApi(this::answer)) {
            openRaffle(api);
            Dialog raffle = ShadowDialog.getLatestDialog();
            LocalApi.await(() -> !raffle.isShowing());
            assertEquals(raffle, ShadowDialog.getLatestDialog());
        }
    }

    // Where the exit pop finds the daily sign pop due, the current screen shows the welfare sign dialog
    // with the day reached and the day's prize from the config.
    @Test
    public void dueSignPopShowsTheWelfareSignDialog() throws Exception {
        try (LocalApi api = new LocalApi(this::answer)) {
            agreeAndAwaitConfig(api);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ExitPopAd.getInstance().setShowActivity(main);
            ExitPopAd.getInstance().onAdsLoaded(Collections.emptyList());
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment sign = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("tag_welfare_sign");
            View content = sign.getDialog().getWindow().getDecorView();
            assertTrue(shows(content, "签到第1天"));
            assertEquals("50金币", ((TextView) content.findViewById(R.id.dialog_message)).getText().toString());
        }
    }
}
