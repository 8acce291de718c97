package com.evveza.adreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.MainActivity;
import com.evveza.adreader.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ad.AdFlags;
import app.core.JsonUtil;
import zd.data.MmkvStore;
import zd.data.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @After
    public void forgetAgreement() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.INSTANCE.put(app.getPackageName(), "user_agreement", false);
        MmkvStore.INSTANCE.put(app.getPackageName(), "user_privacy_next", false);
        UserSession.INSTANCE.setAgreement(false);
        AdFlags.setNotifyOn(false);
    }

    private static AlertDialog startAndGetAgreementDialog(SplashActivity[] splash) {
        splash[0] = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(AdFlags.isNotifyOn());
        return ask;
    }

    @Test
    public void firstStartAsksForAgreementThenClosesToMainScreenWithBookshelf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof EvveZaApplication);
        try (LocalApi api = new LocalApi((path, form) -> null)) {
            SplashActivity[] splash = new SplashActivity[1];
            startAndGetAgreementDialog(splash).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(JsonUtil.getBoolean("user_agreement", false) && JsonUtil.getBoolean("user_privacy_next", false));
            assertTrue(AdFlags.isNotifyOn());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(splash[0].isFinishing());
            Intent next = AppStart.nextStartedActivity(app);
            assertNotNull(next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            assertNotNull(main.findViewById(R.id.magic_indicator));
        }
    }

    @Test
    public void decliningLeavesTheAppWithNothingStarted() {
        SplashActivity[] splash = new SplashActivity[1];
        startAndGetAgreementDialog(splash).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash[0].isFinishing());
        assertFalse(JsonUtil.getBoolean("user_agreement", false));
        assertFalse(AdFlags.isNotifyOn());
        assertNull(AppStart.nextStartedActivity(RuntimeEnvironment.getApplication()));
    }
}
