package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evveza.adreader.AppStart;
import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.ui.read.readPage.unlock.manager.ChapterUnlockManager;
import com.evveza.common.database.YYKv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.AdFlags;
import ad.ReadTimeTracker;
import ad.banner.assembly.AdPoolManager;
import ad.manager.AdProviderRegistry;
import ad.manager2.AdManager;
import app.cache.AdRewardController;
import app.config.store.download.DownloadDialogConfig;
import app.reader.ad.service.db.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {
    private static final String LIST = "{\"code\":0,\"data\":[{\"chapterID\":11,\"title\":\"One\"},{\"chapterID\":12,\"title\":\"Two\"}]}";

    private static String text(String chapter) {
        StringBuilder text = new StringBuilder();
        for (int line = 1; line <= 120; line++) {
            text.append(line > 1 ? "\\n" : "").append(chapter).append(" line ").append(line).append('.');
        }
        return text.toString();
    }

    private static final String AD_LIST = "{\"code\":0,\"data\":{\"adContentList\":[{\"cp\":\"toutiao\","
            + "\"appKey\":\"5001\",\"placeId\":\"915\",\"codeId\":\"915\",\"adType\":11,\"priority\":1}]}}";
    private static final String POOL = "{\"code\":0,\"data\":{\"displayFlag\":1,\"poolConfig\":{\"lowerCap\":2},"
            + "\"adContentList\":[{\"cp\":\"none\"}]}}";

    private boolean bought;
    // What chapter 12 carries until it is bought: pay info, or a free book's video unlock.
    private String locked = "\"payInfo\":{\"price\":10,\"balance\":50}";
    private String readInit;

    // Chapter 11 is free; chapter 12 is locked until a request buys it or a reward video is notified.
    private String answer(String path, String form) {
        if (path.endsWith("/downloadChapterList")) {
            return LIST;
        }
        if (path.endsWith("/chapterEndRec/getConf")) {
            return "{\"code\":0,\"data\":[{\"id\":1,\"type\":2},{\"id\":2,\"type\":3}]}";
        }
        if (path.endsWith("/api/ad/conf/new_list")) {
            return form.contains("siteId=666") ? POOL : AD_LIST;
        }
        if (path.endsWith("/api/ad/conf/readInit")) {
            return readInit;
        }
        bought |= path.endsWith("/video/notify");
        if (!path.endsWith("/downloadChapter")) {
            return path.endsWith("/video/notify") ? "{\"code\":0}" : null;
        }
        if (form.contains("chapterId=11")) {
            return "{\"code\":0,\"data\":{\"title\":\"One\",\"content\":\"" + text("First") + "\"}}";
        }
        bought |= form.contains("buy=1");
        if (bought) {
            return "{\"code\":0,\"data\":{\"title\":\"Two\",\"content\":\"" + text("Second") + "\"}}";
        }
        return "{\"code\":0,\"data\":{\"title\":\"Two\"," + locked + "}}";
    }

    @After
    public void adsOff() {
        AdFlags.setNotifyOn(false);
    }

    private static void toLastPage(PageView page) {
        while (page.getPageIndex() < page.getPageCount() - 1) {
            page.nextPage();
        }
    }

    private static ReadActivity open(int chapterId) {
        return open("7", chapterId);
    }

    private static ReadActivity open(String bookId, int chapterId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class);
        intent.putExtra(ReadActivity.KEY_BOOK_ID, bookId);
        intent.putExtra(ReadActivity.KEY_CHAPTER_INDEX, chapterId);
        return Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
    }

    @Test
    public void opensBookAndTurnsPagesIntoNextChapter() throws Exception {
        try (LocalApi api = new LocalApi(this::answer)) {
            ReadActivity reader = open(11);
            PageView page = reader.findViewById(R.id.read_view);
            LocalApi.await(() -> page.getPageText().startsWith("First line 1."));
            assertTrue(page.getPageCount() > 1);
            reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            assertEquals(1, page.getPageIndex());
            assertFalse(page.getPageText().startsWith("First line 1."));
            while (page.getPageIndex() < page.getPageCount() - 1) {
                page.nextPage();
            }
            assertTrue(page.getPageText(), page.getPageText().contains("First line 120."));
            page.nextPage();
            PayingView paying = reader.findViewById(R.id.chapter_paying);
            LocalApi.await(paying::isShowing);
            assertEquals("", page.getPageText());
        }
    }

    @Test
    public void paidChapterIsBoughtThenShown() throws Exception {
        try (LocalApi api = new LocalApi(this::answer)) {
            ReadActivity reader = open(12);
            PayingView paying = reader.findViewById(R.id.chapter_paying);
            LocalApi.await(paying::isShowing);
            paying.findViewById(R.id.paying_button).performClick();
            PageView page = reader.findViewById(R.id.read_view);
            LocalApi.await(() -> page.getPageText().startsWith("Second line 1."));
            assertFalse(paying.isShowing());
            assertTrue(api.requests.stream().anyMatch(r -> r.contains("chapterId=12") && r.contains("buy=1")));
        }
    }

    @Test
    public void failedChapterListShowsErrorAndRetries() throws Exception {
        AtomicBoolean up = new AtomicBoolean();
        try (LocalApi api = new LocalApi((path, form) -> up.get() ? answer(path, form) : null)) {
            ReadActivity reader = open(11);
            View error = reader.findViewById(R.id.fl_load_error_container);
            LocalApi.await(() -> error.getVisibility() == View.VISIBLE);
            assertFalse(((PayingView) reader.findViewById(R.id.chapter_paying)).isShowing());
            up.set(true);
            error.performClick();
            PageView page = reader.findViewById(R.id.read_view);
            LocalApi.await(() -> page.getPageText().startsWith("First line 1."));
            assertEquals(View.GONE, error.getVisibility());
        }
    }

    // The chapter-end panel asks its config when the book opens, shows on the chapter's last page above
    // the text with a view for each configured task, and hears the reading time the reader tracks.
    @Test
    public void chapterEndPanelShowsAtTheLastPageWithTheReadTime() throws Exception {
        try (LocalApi api = new LocalApi(this::answer)) {
            ReadActivity reader = open(11);
            PageView page = reader.findViewById(R.id.read_view);
            RecomView panel = reader.findViewById(R.id.chapter_end_recommend);
            LocalApi.await(() -> page.getPageText().startsWith("First line 1.") && panel.processManager.taskViewMap.size() == 2);
            assertTrue(api.requests.stream().anyMatch(r -> r.contains("/chapterEndRec/getConf?") && r.contains("bookId=7")));
            assertEquals(View.GONE, panel.getVisibility());
            toLastPage(page);
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertEquals(2, ((ViewGroup) panel.findViewById(R.id.ll_recommend_container)).getChildCount());
            ViewGroup parent = (ViewGroup) panel.getParent();
            assertTrue(parent.indexOfChild(panel) > parent.indexOfChild(page));

            long before = ReadTimeTracker.getReadSeconds();
            int today = AdManager.getRetryCount();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
            assertTrue(ReadTimeTracker.getReadSeconds() - before >= 119);
            assertTrue(AdManager.getRetryCount() - today >= 119);
            assertEquals(AdManager.getRetryCount() / 60, panel.chapterEndConfig.readTime);
            page.prevPage();
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    // A free book's locked chapter offers a reward video; once it is watched, the chapters it unlocks
    // open without the paywall. (Book 8: the unlock lasts for the process.)
    @Test
    public void lockedChapterIsUnlockedByARewardVideo() throws Exception {
        locked = "\"unlockInfo\":{\"unlockCount\":3,\"template\":1}";
        AdFlags.setNotifyOn(true);
        try (LocalApi api = new LocalApi(this::answer)) {
            ReadActivity reader = open("8", 12);
            PayingView paying = reader.findViewById(R.id.chapter_paying);
            LocalApi.await(paying::isShowing);
            View video = paying.findViewById(R.id.paying_tv_video);
            assertTrue(video.isShown());
            assertFalse(paying.findViewById(R.id.paying_button).isShown());
            video.performClick();
            PageView page = reader.findViewById(R.id.read_view);
            for (int i = 0; i < 500 && !page.getPageText().startsWith("Second line 1."); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
            assertTrue(page.getPageText().startsWith("Second line 1."));
            assertFalse(paying.isShowing());
            assertTrue(ChapterUnlockManager.getInstance().isChapterUnlocked(8, 14));
        }
    }

    // Past the last chapter the book's end page opens for the book.
    @Test
    public void pastTheLastChapterTheBookEndPageOpens() throws Exception {
        bought = true;
        Application app = RuntimeEnvironment.getApplication();
        try (LocalApi api = new LocalApi(this::answer)) {
            ReadActivity reader = open(12);
            PageView page = reader.findViewById(R.id.read_view);
            LocalApi.await(() -> page.getPageText().startsWith("Second line 1."));
            toLastPage(page);
            page.nextPage();
            Intent end;
            do {
                end = ReflectionHelpers.callStaticMethod(AppStart.class, "nextStartedActivity",
                        ReflectionHelpers.ClassParameter.from(Application.class, app));
            } while (end != null && !WebViewActivity.class.getName().equals(end.getComponent().getClassName()));
            assertEquals("https://web.bookapp.example/endpage?YYFullScreen=1&book_id=7",
                    end.getStringExtra(WebViewActivity.URL_DATA_EXTRA));
            assertEquals(WebViewActivity.RECOMMEND_END_PAGE, end.getStringExtra(WebViewActivity.ACTION_DATA_EXTRA));
        }
    }

    // The reader's ad config holds its video banner: the banner shows at the bottom and a tap plays the
    // video that makes reading ad-free. The book's opening loads the page-fill pool's (666) config; each page turn
    // asks the pool to fill up.
    @Test
    public void readerShowsItsBannerAndFillsThePoolBetweenPages() throws Exception {
        AdFlags.setNotifyOn(true);
        DownloadDialogConfig.setDownloadFlag(false);
        ReflectionHelpers.<Map<Integer, ?>>getField(AdProviderRegistry.getInstance(), "providers").remove(666);
        AdProviderRegistry.getInstance().registerProvider(666, AdPoolManager.class);
        try (LocalApi api = new LocalApi(this::answer)) {
            String banner = api.baseUrl() + "/banner.png";
            readInit = "{\"code\":0,\"data\":{\"videoBannerCfgList\":[{\"ddcc\":2,\"giftDuration\":30,"
                    + "\"banner1\":\"" + banner + "\"}]}}";
            ReadActivity reader = open(11);
            PageView page = reader.findViewById(R.id.read_view);
            LocalApi.await(() -> page.getPageText().startsWith("First line 1.") && reader.getBannerAdInfo() != null
                    && AdProviderRegistry.getInstance().getProvider(666).hasValidConfig());
            assertEquals(banner, reader.getBannerAdInfo());
            page.nextPage();
            assertTrue(ShadowLog.getLogsForTag("AdTraceReporter").stream()
                    .anyMatch(item -> item.msg.contains("ad_request") && item.msg.contains("value=665")));

            ((ViewGroup) reader.findViewById(R.id.view_banner)).getChildAt(0).performClick();
            for (int i = 0; i < 500 && !AdRewardController.getInstance().isAdFreeActive(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
            assertTrue(AdRewardController.getInstance().isAdFreeActive());
        } finally {
            YYKv.putStringValueWithID("yyad_kv_id", "reward_video_view_time", "");
        }
    }

    // A TXT book imported to the shelf is read from its file, cut into chapters at its headings.
    @Test
    public void localTxtBookIsReadFromItsFileInChapters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "book.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("序言一句。\n第一章 出发\n山高水长。\n第2章 归来\n月落乌啼。\n".getBytes(StandardCharsets.UTF_8));
        }
        BookShelfItem book = new BookShelfItem();
        book.setBookId(-35);
        book.setBookName("本地书");
        book.setLocal(true);
        book.setFilePath(file.getAbsolutePath());
        DatabaseHelper.getInstance(app).insert(book);
        try (LocalApi api = new LocalApi(this::answer)) {
            ReadActivity reader = open("-35", 2);
            PageView page = reader.findViewById(R.id.read_view);
            LocalApi.await(() -> page.getPageText().startsWith("山高水长"));
            ListView catalog = (ListView) ((ViewGroup) reader.findViewById(R.id.chapter_view_pager)).getChildAt(0);
            assertEquals(3, catalog.getCount());
            assertEquals("本地书", catalog.getItemAtPosition(0));
            assertEquals("第2章 归来", catalog.getItemAtPosition(2));
            page.nextPage();
            LocalApi.await(() -> page.getPageText().startsWith("月落乌啼"));
            assertEquals(0, api.count("/downloadChapterList") + api.count("/downloadChapter"));
        }
    }
}
