package com.evveza.adreader.ui.main.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evveza.ad.hook.InstrumentationProxy;
import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.MainActivity;
import com.evveza.adreader.activity.NewUserRaffleActivity;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.model.DLBookTask;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.localTxt.LocalTxtActivity;
import com.evveza.adreader.ui.record.RecordListActivity;
import com.evveza.adreader.ui.splash.BaseModeDetailActivity;
import com.evveza.adreader.ui.user.account.AccountManagerActivity;
import com.evveza.common.YYUtils;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.module.reader.manager.BookDownloadServiceManager;
import app.model2.UserInfo;
import app.reader.ad.service.db.DatabaseHelper;
import stubs.server.AppApiServer;
import zd.data.UserInfoHolder;
import zd.data.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class BookShelfFragmentTest {
    private static final String SECTION = "{\"code\":0,\"data\":{\"title\":\"Picks\",\"sectionId\":3,"
            + "\"books\":[{\"bookId\":9,\"bookName\":\"Pick Book\"}],\"bookIds\":[9]}}";

    private static View row(RecyclerView shelf, String name) {
        ArrayList<View> found = new ArrayList<>();
        shelf.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        View view = found.isEmpty() ? null : found.get(0);
        while (view != null && view.getParent() != shelf) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void shelve(int bookId, String name) {
        BookShelfItem book = new BookShelfItem();
        book.setBookId(bookId);
        book.setBookName(name);
        book.setLastReadTime(System.currentTimeMillis());
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).insert(book);
    }

    private static void signIn() {
        UserInfo user = new UserInfo();
        user.userId = "u27";
        UserInfoHolder.INSTANCE = new UserInfoHolder();
        UserInfoHolder.INSTANCE.setUserInfo(user);
    }

    // Books that other tests shelved outlive them (one database for the process): each test starts with an empty
    // shelf table.
    @Before
    public void emptyShelf() {
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).clearTable(BookShelfItem.class.getSimpleName());
    }

    @Test
    public void shelfListsItsBooksAndTheServerPicksForThem() throws Exception {
        shelve(501, "Kept Book");
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/shelf/getSection") ? SECTION : null)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView shelf = main.findViewById(R.id.shelf_recycler);
            LocalApi.await(() -> row(shelf, "Pick Book") != null);
            assertTrue(api.requests.stream().anyMatch(r -> r.contains("/shelf/getSection") && r.contains("shelfBookIds=501")));
            assertNotNull(row(shelf, "Kept Book"));
        }
    }

    // A tap on the tab already open changes no page: the swipe to the history page after it still reports its show.
    @Test
    public void tapOnTheOpenTabKeepsTheShowReportOfTheNextSwipe() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> null)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ArrayList<View> tabs = new ArrayList<>();
            main.findViewById(R.id.magic_indicator).findViewsWithText(tabs, "书架", View.FIND_VIEWS_WITH_TEXT);
            tabs.get(0).performClick();
            ShadowLog.clear();
            ((ViewPager) main.findViewById(R.id.book_shelf_view_pager)).setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowLog.getLogsForTag("EventTracker").stream()
                    .anyMatch(log -> log.msg.startsWith("20-23-1 ") && log.msg.contains("type=2")));
        }
    }

    @Test
    public void longTapEditsTheShelfWithoutTheTabRowAndDeleteRemovesTheBook() throws Exception {
        shelve(502, "Gone Book");
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/shelf/getSection") ? SECTION : null)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView shelf = main.findViewById(R.id.shelf_recycler);
            LocalApi.await(() -> row(shelf, "Pick Book") != null);
            row(shelf, "Gone Book").performLongClick();
            assertEquals(View.VISIBLE, main.findViewById(R.id.shelf_edit_bar).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.main_tab_bar).getVisibility());
            View ad = main.findViewById(R.id.fragment_shelf_bottom_icon_ad);
            assertEquals(YYUtils.dp2px(60), ((RelativeLayout.LayoutParams) ad.getLayoutParams()).bottomMargin);
            main.findViewById(R.id.shelf_edit_delete).performClick();
            LocalApi.await(() -> row(shelf, "Gone Book") == null);
            assertEquals(View.VISIBLE, main.findViewById(R.id.main_tab_bar).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.shelf_edit_bar).getVisibility());
        }
    }

    // A book added from its detail page shows on the open shelf when the shelf comes back to the screen.
    @Test
    public void bookAddedFromDetailShowsOnTheShelfOnReturn() throws Exception {
        String detail = "{\"code\":0,\"data\":{\"bookId\":503,\"bookName\":\"Added Book\",\"authorName\":\"Ann\"}}";
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/book/detail") ? detail : null)) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            RecyclerView shelf = main.get().findViewById(R.id.shelf_recycler);
            main.pause();
            Intent open = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class)
                    .putExtra(BookDetailActivity.KEY_BOOK_ID, 503);
            Activity page = Robolectric.buildActivity(BookDetailActivity.class, open).setup().get();
            LocalApi.await(() -> "Added Book".contentEquals(((TextView) page.findViewById(R.id.detail_name)).getText()));
            page.findViewById(R.id.detail_add_shelf).performClick();
            main.resume();
            LocalApi.await(() -> row(shelf, "Added Book") != null);
        }
    }

    // A signed-in user's shelf is pulled from the server with the ids of its books, and keeps showing them.
    @Test
    public void signedInShelfPullsWithItsBookIdsAndKeepsThem() throws Exception {
        shelve(601, "Signed Book");
        signIn();
        try (LocalApi api = new LocalApi((path, form) -> null)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView shelf = main.findViewById(R.id.shelf_recycler);
            LocalApi.await(() -> api.count("/pullBook") > 0 && row(shelf, "Signed Book") != null);
            assertTrue(api.requests.stream().anyMatch(r -> r.contains("/pullBook") && r.matches(".*bookIds=[^&]*601.*")));
        } finally {
            UserInfoHolder.INSTANCE = new UserInfoHolder();
        }
    }

    // The books that the replacement server's pull marks for download (book.json's "cache": 1) are downloaded
    // through the bound service, each chapter's text; an unmarked book is not fetched. At a second start, the pulled
    // book not yet on the device (read elsewhere) is saved and downloaded up to its first unbought chapter, which
    // leaves it not downloaded.
    @Test
    public void booksMarkedByThePullAreDownloaded() throws Exception {
        shelve(1002, "Marked free");
        shelve(1003, "Unmarked");
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The manager outlives the application of an earlier test: this one binds afresh.
        ReflectionHelpers.setStaticField(BookDownloadServiceManager.class, "instance", null);
        AppApiServer api = AppApiServer.start();
        System.setProperty(HttpEngine.BASE_URL_PROPERTY, api.baseUrl());
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            BookDownloadServiceManager service = BookDownloadServiceManager.getInstance();
            LocalApi.await(() -> service.getBinder() != null
                    && DLBookService.STATUS_DOWNLOADED.equals(service.getBinder().getDownloadStatus(1002, 0)));
            File cache = new File(app.getFilesDir(), "book_cache");
            assertTrue(new String(Files.readAllBytes(new File(cache, "1002/1002001.txt").toPath()), StandardCharsets.UTF_8)
                    .startsWith("青石镇在山脚下"));
            assertTrue(new File(cache, "1002/1002003.txt").exists());
            assertFalse(new File(cache, "1003").exists());

            boolean[] read = new boolean[1];
            ChapterApi.instance().downloadChapter(app, 1001, 1001001, new ApiListener() {
                @Override
                public void onResponse(ApiResponse response) {
                    read[0] = true;
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
            LocalApi.await(() -> read[0]);
            Robolectric.buildActivity(MainActivity.class).setup();
            LocalApi.await(() -> "错误".equals(service.getBinder().getDownloadStatus(1001, 0)));
            assertTrue(new File(cache, "1001/1001002.txt").exists());
            assertFalse(new File(cache, "1001/1001003.txt").exists());
        } finally {
            System.clearProperty(HttpEngine.BASE_URL_PROPERTY);
            api.close();
            UserInfoHolder.INSTANCE = new UserInfoHolder();
        }
    }

    // A chapter read on another device puts its book on the account's shelf.
    private static void readElsewhere(int bookId, int chapterId) throws Exception {
        boolean[] read = new boolean[1];
        ChapterApi.instance().downloadChapter(RuntimeEnvironment.getApplication(), bookId, chapterId, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                read[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        LocalApi.await(() -> read[0]);
    }

    // A marked book on the account's shelf that the device's shelf lacks (1001, read elsewhere before 1003, which the
    // pull brings) leaves the shelf's later marked book to download.
    @Test
    public void markedBookMissingFromTheDeviceLeavesTheNextToDownload() throws Exception {
        shelve(1002, "Marked free");
        signIn();
        // a download of 1002 that an earlier test finished stays in the database
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).clearTable(DLBookTask.class.getSimpleName());
        ReflectionHelpers.setStaticField(BookDownloadServiceManager.class, "instance", null);
        AppApiServer api = AppApiServer.start();
        System.setProperty(HttpEngine.BASE_URL_PROPERTY, api.baseUrl());
        try {
            readElsewhere(1001, 1001001);
            Thread.sleep(20);
            readElsewhere(1003, 1003001);
            Robolectric.buildActivity(MainActivity.class).setup();
            BookDownloadServiceManager service = BookDownloadServiceManager.getInstance();
            LocalApi.await(() -> service.getBinder() != null
                    && DLBookService.STATUS_DOWNLOADED.equals(service.getBinder().getDownloadStatus(1002, 0)));
        } finally {
            System.clearProperty(HttpEngine.BASE_URL_PROPERTY);
            api.close();
            UserInfoHolder.INSTANCE = new UserInfoHolder();
        }
    }

    // A record list shows each record's title, amount and time in its own row.
    @Test
    public void recordListShowsItsRecords() throws Exception {
        String records = "{\"code\":0,\"data\":[{\"title\":\"Top-up\",\"amount\":\"+100\",\"time\":\"2024-05-01\"},"
                + "{\"title\":\"Bonus\",\"amount\":\"+20\",\"time\":\"2024-05-02\"}]}";
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/getYBRechargeList") ? records : null)) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordListActivity.class).putExtra("key_type", 1);
            RecyclerView list = Robolectric.buildActivity(RecordListActivity.class, open).setup().get().findViewById(R.id.rc_record);
            LocalApi.await(() -> list.getChildCount() == 2);
            for (String text : Arrays.asList("Top-up", "+100", "2024-05-01", "Bonus", "+20", "2024-05-02")) {
                assertNotNull(text, row(list, text));
            }
        }
    }

    // A pull to refresh while a load-more is pending: the stale page is dropped, so the next load-more asks page 2.
    @Test
    public void refreshDuringALoadMoreKeepsThePaging() throws Exception {
        AtomicInteger answers = new AtomicInteger();
        try (LocalApi api = new LocalApi((path, form) -> recordPage(answers.incrementAndGet()))) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordListActivity.class).putExtra("key_type", 1);
            RecordListActivity page = Robolectric.buildActivity(RecordListActivity.class, open).setup().get();
            RecyclerView list = page.findViewById(R.id.rc_record);
            LocalApi.await(() -> row(list, "Answer 1 row") != null);
            RecordListActivity.callLoadMore(page);
            for (int i = 0; i < 500 && answers.get() < 2; i++) {
                Thread.sleep(10);
            }
            RecordListActivity.callRefresh(page);
            LocalApi.await(() -> row(list, "Answer 3 row") != null);
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(20, list.getAdapter().getItemCount());
            RecordListActivity.callLoadMore(page);
            LocalApi.await(() -> answers.get() == 4);
            assertTrue(api.requests.get(3), api.requests.get(3).matches(".*\\bpage=2\\b.*"));
        }
    }

    private static String recordPage(int answer) {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            rows.append(i == 1 ? "" : ",").append("{\"title\":\"Answer ").append(answer).append(" row ").append(i)
                    .append("\",\"amount\":\"+1\",\"time\":\"2024-05-01\"}");
        }
        return "{\"code\":0,\"data\":[" + rows + "]}";
    }

    // Basic mode, confirmed on its page, is the mode the app reads at the restart it asks for.
    @Test
    public void basicModeOutlastsTheRestart() {
        BaseModeDetailActivity page = Robolectric.buildActivity(BaseModeDetailActivity.class).setup().get();
        try {
            page.findViewById(R.id.cb_base_mode).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment confirm = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment");
            confirm.getView().findViewById(R.id.dialog_confirm).performClick();
            UserSession restarted = new UserSession();
            restarted.attachContext(RuntimeEnvironment.getApplication());
            assertEquals(2, restarted.getRunningMode());
        } finally {
            UserSession.INSTANCE.switchRunningMode(1);
        }
    }

    // On a device without a document picker the local-txt page says so and closes instead of staying open and empty.
    @Test
    public void localTxtPageClosesWithoutAPicker() {
        Object thread = ReflectionHelpers.callStaticMethod(ActivityThread.class, "currentActivityThread");
        Instrumentation hook = ReflectionHelpers.getField(thread, "mInstrumentation");
        Object registered = Shadow.extract(((InstrumentationProxy) hook).oldInstrumentation);
        ReflectionHelpers.callInstanceMethod(registered, "checkActivities", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        try {
            Activity page = Robolectric.buildActivity(LocalTxtActivity.class).setup().get();
            assertTrue(page.isFinishing());
            assertEquals(page.getString(R.string.local_txt_no_picker), ShadowToast.getTextOfLatestToast());
        } finally {
            ReflectionHelpers.callInstanceMethod(registered, "checkActivities", ReflectionHelpers.ClassParameter.from(boolean.class, false));
        }
    }

    // The host opens the account page and the new-user raffle by intent.
    @Test
    public void accountAndRaffleScreensOpenByIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (LocalApi api = new LocalApi((path, form) -> null)) {
            for (Class<? extends Activity> screen : Arrays.asList(AccountManagerActivity.class, NewUserRaffleActivity.class)) {
                Intent open = new Intent(app, screen);
                assertNotNull(screen.getName(), app.getPackageManager().resolveActivity(open, 0));
                assertFalse(Robolectric.buildActivity(screen, open).setup().get().isFinishing());
            }
        }
    }
}
