package com.evveza.adreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.evveza.adreader.activity.SplashActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ad.AdFlags;
import app.ad.cache.AdConfigCache;
import stubs.server.AdServer;
import zd.data.MmkvStore;
import zd.data.UserSession;

/**
 * The program started as AppStart starts it, with the ad servers' stand-in: the first start (the user agrees) keeps
 * the splash site's config that the stand-in answers from its settings; the second start shows that site's splash ad.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondStartSplashAdTest {
    private static AdServer ads;

    @BeforeClass
    public static void startAdServer() throws Exception {
        ads = AdServer.start();
    }

    @AfterClass
    public static void stopAdServer() {
        ads.stop();
    }

    @After
    public void forgetAgreement() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.INSTANCE.put(app.getPackageName(), "user_agreement", false);
        MmkvStore.INSTANCE.put(app.getPackageName(), "user_privacy_next", false);
        UserSession.INSTANCE.setAgreement(false);
        AdFlags.setNotifyOn(false);
        AdConfigCache.getInstance().siteContents.clear();
    }

    @Test
    public void secondStartShowsTheSplashAdOfTheStandInsConfig() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> null)) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            LocalApi.await(() -> AdConfigCache.getInstance().siteContents.containsKey(1));
            assertEquals("887001", AdConfigCache.getInstance().siteContents.get(1).adContentList.get(0).codeId);
            assertEquals(0, api.count("/api/ad/conf/new_list"));

            SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ViewGroup container = next.findViewById(com.evveza.ad.R.id.splash_ad_container);
            LocalApi.await(() -> container.getChildCount() > 0);
            assertTrue(container.getChildAt(0) instanceof CardView);
        }
    }
}
