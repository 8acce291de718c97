package com.evveza.adreader.ui.main.welfare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evveza.adreader.AppStart;
import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.MainActivity;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.earnings.EarningsActivity;
import com.evveza.adreader.ui.main.welfare.takeBox.TakeBoxView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import ad.AdFlags;
import ad.manager.AdProviderRegistry;
import app.ad.cache.AdConfigCache;
import app.ad.chapter.EnterPopAd;
import app.cache.RewardCache;
import zd.data.MmkvStore;
import zd.data.UserSession;

@RunWith(RobolectricTestRunner.class)
public class TakeBoxViewTest {

    // The main screen's treasure-box tab shows the box page; its history entry opens the earnings page.
    @Test
    public void boxTabShowsTheBoxWhoseHistoryOpensEarnings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (LocalApi api = new LocalApi((path, form) -> null)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.main_tab_box).performClick();
            TakeBoxView box = main.findViewById(R.id.main_box);
            assertEquals(View.VISIBLE, box.getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.main_container).getVisibility());
            ReflectionHelpers.callStaticMethod(AppStart.class, "nextStartedActivity",
                    ReflectionHelpers.ClassParameter.from(Application.class, app));
            box.historyText.performClick();
            Intent next = ReflectionHelpers.callStaticMethod(AppStart.class, "nextStartedActivity",
                    ReflectionHelpers.ClassParameter.from(Application.class, app));
            assertEquals(EarningsActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    // Started as the README starts it: the app config brings the treasure dig's config (5 boxes), and a tap on
    // the box plays its reward video, after which one box is counted; a new main screen still counts it.
    @Test
    public void boxOpensThroughItsRewardVideoFromTheStartAndStaysCounted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RewardCache.getInstance().setWaBaoCfg(null);
        AppStart.startServers();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent next = null;
            for (int step = 0; step < 300 && next == null; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = AppStart.nextStartedActivity(app);
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            main.findViewById(R.id.main_tab_box).performClick();
            TakeBoxView box = main.findViewById(R.id.main_box);
            LocalApi.await(() -> "5".equals(box.lookText.getText().toString()));
            // past the reward video's double-tap guard (500 ms, counted from the clock's start)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            box.boxImage.performClick();
            LocalApi.await(() -> "4".equals(box.lookText.getText().toString()));
            assertEquals(View.VISIBLE, box.continueText.getVisibility());
            MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            again.findViewById(R.id.main_tab_box).performClick();
            TakeBoxView boxAgain = again.findViewById(R.id.main_box);
            LocalApi.await(() -> "4".equals(boxAgain.lookText.getText().toString()));
        } finally {
            AppStart.stopServers();
        }
    }

    // The agreement, the sites' configs and their managers' pooled ads outlive a test (static state).
    @After
    public void forgetTheStart() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.INSTANCE.put(app.getPackageName(), "user_agreement", false);
        MmkvStore.INSTANCE.put(app.getPackageName(), "user_privacy_next", false);
        UserSession.INSTANCE.setAgreement(false);
        AdFlags.setNotifyOn(false);
        AdConfigCache.getInstance().siteContents.clear();
        ReflectionHelpers.<Map<Integer, ?>>getField(AdProviderRegistry.getInstance(), "providers").keySet()
                .removeAll(List.of(1, 51, 79));
        EnterPopAd.instance = null;
    }
}
