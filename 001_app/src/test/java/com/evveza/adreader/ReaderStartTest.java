package com.evveza.adreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.common.util.Util;
import com.evveza.scene.bean.inner.AppPopAdBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import ad.AdFlags;
import ad.banner.assembly.AdPoolManager;
import ad.manager.AdProviderRegistry;
import ad.manager2.AdManager;
import ad.store.AdKvStore;
import app.ad.chapter.ExitPopAd;
import app.cache.CacheManager;
import app.config.PhoneDailyReadTimeConf;
import app.config.ReadCountUtil;
import app.config.SignConf;
import app.reader.chapterend.view.ChapterEndBannerTask;
import app.reader.chapterend.view.ChapterEndBaseView;
import app.reader.chapterend.view.ChapterEndTimeTaskPage;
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

    // the main screen that openReader opened the reader from
    private static ActivityController<? extends Activity> main;

    private static ActivityController<? extends Activity> next(Application app) throws Exception {
        Intent next = null;
        for (int step = 0; step < 300 && next == null; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = AppStart.nextStartedActivity(app);
        }
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup();
    }

    // The launcher, the agreement and the main screen, which opens the reader at the chapter.
    private static ActivityController<? extends Activity> openReader(int bookId, int chapterId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        main = next(app);
        ReadActivity.openReader(app, main.get(), bookId, chapterId, "", "", null);
        // The main screen's entry pop may open its insert ad before the reader.
        ActivityController<? extends Activity> reader;
        do {
            reader = next(app);
        } while (!(reader.get() instanceof ReadActivity));
        return reader;
    }

    // Book 1005 is marked for video unlocks: its second chapter offers the reward video (site 59), whose notify unlocks
    // the chapter on the server, which then serves its text.
    @Test
    public void lockedChapterOfAMarkedBookOpensAfterItsRewardVideo() throws Exception {
        ReadActivity reader = (ReadActivity) openReader(1005, 1005002).get();
        PayingView paying = reader.findViewById(R.id.chapter_paying);
        LocalApi.await(paying::isShowing);
        assertFalse(paying.findViewById(R.id.paying_button).isShown());
        paying.findViewById(R.id.paying_tv_video).performClick();
        PageView page = reader.findViewById(R.id.read_view);
        LocalApi.await(() -> page.getPageText().startsWith("急诊科的值班医生"));
        assertFalse(paying.isShowing());
    }

    // Opening a book loads the page-fill pool's config (666); page turns then ask the pool to fill up (665), which its
    // bidding networks do.
    @Test
    public void pageTurnAsksThePageFillPoolForAnAd() throws Exception {
        ReflectionHelpers.<Map<Integer, ?>>getField(AdProviderRegistry.getInstance(), "providers").remove(666);
        AdPoolManager pool = (AdPoolManager) AdProviderRegistry.getInstance().registerProvider(666, AdPoolManager.class);
        ReadActivity reader = (ReadActivity) openReader(1002, 1002001).get();
        PageView page = reader.findViewById(R.id.read_view);
        LocalApi.await(() -> page.getPageText().startsWith("青石镇在山脚下") && pool.hasValidConfig());
        page.nextPage();
        page.nextPage();
        LocalApi.await(() -> pool.getCount() > 0);
        assertTrue(ShadowLog.getLogsForTag("AdTraceReporter").stream()
                .anyMatch(item -> item.msg.contains("ad_request") && item.msg.contains("value=665")));
        String network = pool.getItems().get(0).getAdObject().getAdProviderName();
        assertTrue(network, network.equals("toutiao") || network.equals("guangdiantong"));
    }

    // The reader's next ticks show a chapter-end task that its last page has laid out.
    private static void awaitShown(ChapterEndBaseView task) throws Exception {
        for (int second = 0; second < 30 && task.rootView.getVisibility() != View.VISIBLE; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, task.rootView.getVisibility());
    }

    private static void toLastPage(PageView page) {
        while (page.getPageIndex() < page.getPageCount() - 1) {
            page.nextPage();
        }
    }

    // After two minutes of reading, a chapter's last page shows the reading-time task (7 of the welfare config) with
    // its goal and the minutes read; it stays there for the reader's next ticks, one showing of the three its config
    // allows a day.
    @Test
    public void chapterEndShowsTheReadingTimeTask() throws Exception {
        ReadActivity reader = (ReadActivity) openReader(1002, 1002001).get();
        PageView page = reader.findViewById(R.id.read_view);
        RecomView panel = reader.findViewById(R.id.chapter_end_recommend);
        LocalApi.await(() -> page.getPageText().startsWith("青石镇在山脚下") && panel.processManager.taskViewMap.size() == 2);
        ChapterEndTimeTaskPage task = (ChapterEndTimeTaskPage) panel.processManager.taskViewMap.get(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        toLastPage(page);
        awaitShown(task);
        assertEquals("阅读60分钟得10金币", ((TextView) task.rootView.findViewById(R.id.read_task_title)).getText().toString());
        assertEquals("已读2/60分钟", ((TextView) task.rootView.findViewById(R.id.read_task_desc)).getText().toString());
        assertEquals("继续阅读", task.taskView.actionText.getText().toString());
        // It keeps its place on the page for the reader's next ticks (one showing of its day's three).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, task.rootView.getVisibility());
        assertEquals(2, panel.chapterEndConfig.currentTaskType);
        // its first chapter counts the chapters read here: one
        task.params.readingTaskCfg.recStartChapter = 2;
        assertFalse(task.shouldShow());
    }

    // The task's last showing of the day keeps its page through the reader's ticks while its turn passes to the welfare
    // banner (3), which the next chapter end with room for it shows with its word; a tap on it opens the welfare page.
    @Test
    public void lastShowingOfTheReadingTimeTaskStaysAndTheBannerFollows() throws Exception {
        ReadActivity reader = (ReadActivity) openReader(1002, 1002001).get();
        PageView page = reader.findViewById(R.id.read_view);
        RecomView panel = reader.findViewById(R.id.chapter_end_recommend);
        LocalApi.await(() -> page.getPageText().startsWith("青石镇在山脚下") && panel.processManager.taskViewMap.size() == 2);
        ChapterEndTimeTaskPage task = (ChapterEndTimeTaskPage) panel.processManager.taskViewMap.get(2);
        ChapterEndBannerTask banner = (ChapterEndBannerTask) panel.processManager.taskViewMap.get(3);
        task.exposureCount = 2; // shown twice earlier today
        toLastPage(page);
        awaitShown(task);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, task.rootView.getVisibility());
        assertEquals(3, panel.chapterEndConfig.currentTaskType);
        // the banner needs 180dp below the text, which chapter 2's last page lacks and chapter 3's has
        for (String chapter : new String[] {"锈磨掉三成的时候", "长老把阿湛带"}) {
            page.nextPage();
            LocalApi.await(() -> page.getPageText().startsWith(chapter));
            toLastPage(page);
        }
        awaitShown(banner);
        assertEquals(View.GONE, task.rootView.getVisibility());
        assertEquals("去福利中心领金币",
                ((TextView) banner.rootView.findViewById(R.id.chapter_end_banner_title)).getText().toString());
        banner.bannerView.performClick();
        ActivityController<? extends Activity> welfare;
        do {
            welfare = next(RuntimeEnvironment.getApplication());
        } while (!(welfare.get() instanceof WebViewActivity));
        assertEquals(ActionUrl.URL_BENEFIT, welfare.get().getIntent().getStringExtra(WebViewActivity.URL_DATA_EXTRA));
        welfare.pause().stop().destroy(); // off the event bus, which outlives the test
        // the banner's first chapter counts the chapters read here: three
        banner.params.bannerCfg.recStartChapter = 4;
        assertFalse(banner.shouldShow());
    }

    // A config without a daily cap (recShowCount 0) keeps the reading-time task shown and its turn after its showings.
    @Test
    public void readingTimeTaskWithoutADailyCapKeepsItsTurn() throws Exception {
        ReadActivity reader = (ReadActivity) openReader(1002, 1002001).get();
        PageView page = reader.findViewById(R.id.read_view);
        RecomView panel = reader.findViewById(R.id.chapter_end_recommend);
        LocalApi.await(() -> page.getPageText().startsWith("青石镇在山脚下") && panel.processManager.taskViewMap.size() == 2);
        ChapterEndTimeTaskPage task = (ChapterEndTimeTaskPage) panel.processManager.taskViewMap.get(2);
        panel.chapterEndConfig.readingTaskCfg.recShowCount = 0;
        task.exposureCount = 3;
        toLastPage(page);
        awaitShown(task);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, task.rootView.getVisibility());
        assertEquals(2, panel.chapterEndConfig.currentTaskType);
    }

    // Leaving the reader shows the exit pop (site 57) that the reader's config (popCfg) sets up, once the day's sign-in
    // pop, which a due sign shows in its place, has been shown: it stays until it is closed, and counts against the
    // day's popCount.
    @Test
    public void leavingTheReaderShowsTheExitPopUntilItIsClosed() throws Exception {
        // earlier tests' screens, never destroyed, stay in the ad layer's static activity monitor: a reader there would
        // count as still open
        ReflectionHelpers.<List<?>>getField(AdManager.getLifecycleCallbacks(), "activityStack").clear();
        ExitPopAd.instance = null;
        AdKvStore.saveDailyCountByKey("key_exit_pop_exposed_count", 0);
        ActivityController<? extends Activity> reader = openReader(1002, 1002001);
        SignConf.SignRecord sign = ReadCountUtil.getUserRecord(AdManager.getUserKey());
        String signed = sign.date;
        sign.date = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        ReadCountUtil.saveUserRecord(AdManager.getUserKey(), sign);
        try {
            LocalApi.await(() -> ExitPopAd.instance != null && ExitPopAd.instance.canShowPop());
            // as Android leaves a screen: the reader pauses, the main screen comes back, then the reader goes
            reader.pause();
            main.pause().resume();
            reader.stop().destroy();
            LocalApi.await(() -> AdKvStore.getDailyCountByKey("key_exit_pop_exposed_count") == 1);
            Dialog pop = ShadowDialog.getLatestDialog();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue(pop.isShowing());
            assertNotNull(ExitPopAd.instance);
            pop.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ExitPopAd.instance);
        } finally {
            sign.date = signed;
        }
    }

    // The exit pop's config may ask for a day's reading time (readTime, seconds) first: after five minutes of reading it
    // waits for six, whatever the app's version, and comes at five.
    @Test
    public void exitPopWaitsForTheDaysReadingTimeOfItsConfig() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 120;
        PhoneDailyReadTimeConf readTimes = CacheManager.INSTANCE.get(PhoneDailyReadTimeConf.class);
        Map<String, Long> before = readTimes.getReadTimeMap();
        readTimes.setReadTimeMap(Map.of(String.valueOf(System.currentTimeMillis() / 86400000), 300L));
        AdKvStore.saveDailyCountByKey("key_exit_pop_exposed_count", 0);
        ExitPopAd.instance = null;
        ExitPopAd pop = ExitPopAd.getInstance();
        try {
            pop.setPopAdConfig(new Gson().fromJson("{readTime: 360, popCount: 1, popTime: 2}", AppPopAdBean.class));
            assertFalse(pop.canShowPop());
            pop.setPopAdConfig(new Gson().fromJson("{readTime: 300, popCount: 1, popTime: 2}", AppPopAdBean.class));
            assertTrue(pop.canShowPop());
        } finally {
            readTimes.setReadTimeMap(before);
            ExitPopAd.instance = null;
        }
    }
}
