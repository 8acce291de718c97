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
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.MainActivity;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.common.http.HttpEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.AdFlags;
import app.core.JsonUtil;
import stubs.server.AppApiServer;
import zd.data.PhoneInfoHolder;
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
        PhoneInfoHolder.INSTANCE.setPhoneInfo(null);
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

    // Agreeing collects the device's ids before the services start: the first session's app config request
    // carries them, so the app's server files the install under the device's own account.
    @Test
    public void firstStartsRequestsCarryTheDevicesIdFromTheAgreementOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1d2e3f4");
        PhoneInfoHolder.INSTANCE.setPhoneInfo(null);
        try (AppApiServer api = AppApiServer.start()) {
            System.setProperty(HttpEngine.BASE_URL_PROPERTY, api.baseUrl());
            List<AppApiServer.Call> calls = new CopyOnWriteArrayList<>();
            api.route("/goway/act/app/assemble/getAppCfg", call -> {
                calls.add(call);
                return null;
            });
            startAndGetAgreementDialog(new SplashActivity[1]).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            LocalApi.await(() -> !calls.isEmpty());
            assertEquals("a1d2e3f4", calls.get(0).get("androidId"));
            assertEquals("a1d2e3f4", calls.get(0).get("deviceId"));
        } finally {
            System.clearProperty(HttpEngine.BASE_URL_PROPERTY);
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
