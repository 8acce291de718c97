package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.evveza.adreader.AppStart;
import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.common.database.DefaultKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import ad.AdFlags;
import app.reader.core.stats.tracker.UserSession;

@RunWith(RobolectricTestRunner.class)
public class ListenTimeRewardTest {
    private static final long MINUTE = 60000L;

    private static String answer(String path, String form) {
        if (path.endsWith("/downloadChapterList")) {
            return "{\"code\":0,\"data\":[{\"chapterID\":11,\"title\":\"One\"}]}";
        }
        if (path.endsWith("/downloadChapter")) {
            return "{\"code\":0,\"data\":{\"title\":\"One\",\"content\":\"First line.\"}}";
        }
        if (path.endsWith("/api/ad/conf/new_list")) {
            return "{\"code\":0,\"data\":{\"adContentList\":[{\"cp\":\"toutiao\",\"appKey\":\"5001\","
                    + "\"placeId\":\"915\",\"codeId\":\"915\",\"adType\":11,\"priority\":1}]}}";
        }
        return path.endsWith("/video/notify") ? "{\"code\":0}" : null;
    }

    @After
    public void forgetListenTime() {
        UserSession.setListenExpireTime(0);
        UserSession.onListenTimeChanged();
        AdFlags.setNotifyOn(false);
    }

    // Listen time has run out: the reader's listen entry offers a reward video, which grants the
    // configured minutes (30 by default); listening then opens the listening screen at the chapter.
    @Test
    public void expiredListenTimeIsBoughtWithAVideoThenListeningOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.setListenExpireTime(0);
        AdFlags.setNotifyOn(true);
        try (LocalApi api = new LocalApi(ListenTimeRewardTest::answer)) {
            Intent intent = new Intent(app, ReadActivity.class);
            intent.putExtra(ReadActivity.KEY_BOOK_ID, "7");
            intent.putExtra(ReadActivity.KEY_CHAPTER_INDEX, 11);
            ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
            PageView page = reader.findViewById(R.id.read_view);
            LocalApi.await(() -> page.getPageText().startsWith("First line."));

            reader.findViewById(R.id.read_menu_listen).performClick();
            Dialog expired = ShadowDialog.getLatestDialog();
            assertTrue(expired.isShowing());
            long before = System.currentTimeMillis();
            expired.findViewById(R.id.button).performClick();
            for (int i = 0; i < 500 && UserSession.getListenExpireTime() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
            long granted = UserSession.getListenExpireTime() - before;
            assertTrue(String.valueOf(granted), granted >= 30 * MINUTE && granted < 31 * MINUTE);
            assertEquals(UserSession.getListenExpireTime(),
                    (long) DefaultKV.getInstance(app).getValue("key_listen_expire_time", 0L));
            assertFalse(expired.isShowing());

            reader.findViewById(R.id.read_menu_listen).performClick();
            Dialog panel = ShadowDialog.getLatestDialog();
            panel.findViewById(R.id.button).performClick();
            // The app's launch hook wraps the instrumentation: AppStart reads the launches (the ad's page first).
            Intent listen;
            do {
                listen = ReflectionHelpers.callStaticMethod(AppStart.class, "nextStartedActivity",
                        ReflectionHelpers.ClassParameter.from(Application.class, app));
            } while (listen != null && !SpeechActivity2.class.getName().equals(listen.getComponent().getClassName()));
            assertNotNull(listen);
            assertEquals(11, listen.getIntExtra(SpeechActivity2.KEY_CHAPTER_ID, 0));
        }
    }
}
