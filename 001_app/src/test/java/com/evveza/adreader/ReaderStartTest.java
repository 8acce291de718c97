package com.evveza.adreader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import ad.AdFlags;
import ad.banner.assembly.AdPoolManager;
import ad.manager.AdProviderRegistry;
import ad.manager.BaseAdManager;
import zd.data.MmkvStore;
import zd.data.UserSession;

/**
 * The reader started as AppStart starts the program, with the app API replacement and the ad servers' stand-in over
 * the data in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderStartTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    @AfterClass
    public static void stopServers() {
        AppStart.stopServers();
    }

    // The agreement outlives the test (in-memory MMKV, static flags): the next test starts without it.
    @After
    public void forgetAgreement() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.INSTANCE.put(app.getPackageName(), "user_agreement", false);
        MmkvStore.INSTANCE.put(app.getPackageName(), "user_privacy_next", false);
        UserSession.INSTANCE.setAgreement(false);
        AdFlags.setNotifyOn(false);
    }

    private static Activity next(Application app) throws Exception {
        Intent next = null;
        for (int step = 0; step < 300 && next == null; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = AppStart.nextStartedActivity(app);
        }
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    // The launcher, the agreement and the main screen, which opens the reader at the chapter.
    private static ReadActivity openReader(int bookId, int chapterId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity main = next(app);
        ReadActivity.openReader(app, main, bookId, chapterId, "", "", null);
        // The main screen's entry pop may open its insert ad before the reader.
        Activity reader;
        do {
            reader = next(app);
        } while (!(reader instanceof ReadActivity));
        return (ReadActivity) reader;
    }

    // Book 1005 is marked for video unlocks: its second chapter offers the reward video (site 59), whose notify unlocks
    // the chapter on the server, which then serves its text.
    @Test
    public void lockedChapterOfAMarkedBookOpensAfterItsRewardVideo() throws Exception {
        ReadActivity reader = openReader(1005, 1005002);
        PayingView paying = reader.findViewById(R.id.chapter_paying);
        LocalApi.await(paying::isShowing);
        assertFalse(paying.findViewById(R.id.paying_button).isShown());
        paying.findViewById(R.id.paying_tv_video).performClick();
        PageView page = reader.findViewById(R.id.read_view);
        LocalApi.await(() -> page.getPageText().startsWith("急诊科的值班医生"));
        assertFalse(paying.isShowing());
    }

    // Opening a book loads the page-fill pool's config (666); a page turn then asks the pool to fill up (665).
    @Test
    public void pageTurnAsksThePageFillPoolForAnAd() throws Exception {
        ReflectionHelpers.<Map<Integer, ?>>getField(AdProviderRegistry.getInstance(), "providers").remove(666);
        BaseAdManager<?> pool = AdProviderRegistry.getInstance().registerProvider(666, AdPoolManager.class);
        ReadActivity reader = openReader(1002, 1002001);
        PageView page = reader.findViewById(R.id.read_view);
        LocalApi.await(() -> page.getPageText().startsWith("青石镇在山脚下") && pool.hasValidConfig());
        page.nextPage();
        assertTrue(ShadowLog.getLogsForTag("AdTraceReporter").stream()
                .anyMatch(item -> item.msg.contains("ad_request") && item.msg.contains("value=665")));
    }
}
