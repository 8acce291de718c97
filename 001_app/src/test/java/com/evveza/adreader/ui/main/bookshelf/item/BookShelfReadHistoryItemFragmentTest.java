package com.evveza.adreader.ui.main.bookshelf.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.AppStart;
import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.MainActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class BookShelfReadHistoryItemFragmentTest {

    private static View row(RecyclerView list, String text) {
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.isEmpty() ? null : found.get(0);
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String answer(String path, String form) {
        if (path.endsWith("/downloadChapterList")) {
            return "{\"code\":0,\"data\":[{\"chapterID\":31,\"title\":\"Opening\"},{\"chapterID\":32,\"title\":\"Next\"}]}";
        }
        return path.endsWith("/downloadChapter") && form.contains("chapterId=32")
                ? "{\"code\":0,\"data\":{\"title\":\"Next\",\"content\":\"Second chapter text.\"}}" : null;
    }

    // A book left at its second chapter is listed in the shelf's history, and a tap reopens it there.
    @Test
    public void leftBookIsListedInHistoryAndReopensAtItsChapter() throws Exception {
        try (LocalApi api = new LocalApi(BookShelfReadHistoryItemFragmentTest::answer)) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                    .putExtra(ReadActivity.KEY_BOOK_ID, "8").putExtra(ReadActivity.KEY_BOOK_NAME, "Eight Book")
                    .putExtra(ReadActivity.KEY_CHAPTER_INDEX, 32);
            ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class, open).setup();
            PageView page = reader.get().findViewById(R.id.read_view);
            LocalApi.await(() -> page.getPageText().startsWith("Second chapter text."));
            reader.pause();

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((ViewPager) main.findViewById(R.id.book_shelf_view_pager)).setCurrentItem(1);
            RecyclerView history = main.findViewById(R.id.history_recycler);
            LocalApi.await(() -> row(history, "Eight Book") != null);
            assertNotNull(row(history, "Next"));
            row(history, "Eight Book").performClick();
            // The app's launch hook wraps the instrumentation: AppStart reads the launch where Robolectric keeps it.
            Intent reopen = ReflectionHelpers.callStaticMethod(AppStart.class, "nextStartedActivity",
                    ReflectionHelpers.ClassParameter.from(Application.class, RuntimeEnvironment.getApplication()));
            assertEquals(ReadActivity.class.getName(), reopen.getComponent().getClassName());
            assertEquals(32, reopen.getIntExtra(ReadActivity.KEY_CHAPTER_INDEX, 0));
        }
    }

    // A long tap on a history row starts editing with the row selected; the top bar's delete then removes it.
    @Test
    public void longTapEditsHistoryAndDeleteRemovesTheBook() throws Exception {
        insertHistory(77, "Seventy Book");
        try (LocalApi api = new LocalApi((path, form) -> null)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((ViewPager) main.findViewById(R.id.book_shelf_view_pager)).setCurrentItem(1);
            RecyclerView history = main.findViewById(R.id.history_recycler);
            LocalApi.await(() -> row(history, "Seventy Book") != null);
            TextView delete = main.findViewById(R.id.top_bar_left_edittext);
            assertEquals(View.GONE, delete.getVisibility());
            row(history, "Seventy Book").performLongClick();
            assertEquals(View.VISIBLE, delete.getVisibility());
            delete.performClick();
            LocalApi.await(() -> row(history, "Seventy Book") == null);
        }
    }

    // Leaving the main screen while a history load runs: the load's answer, arriving after, is dropped quietly.
    @Test
    public void leavingWhileHistoryLoadsDropsTheAnswer() throws Exception {
        insertHistory(78, "Late Book");
        try (LocalApi api = new LocalApi((path, form) -> null)) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            RecyclerView history = main.get().findViewById(R.id.history_recycler);
            LocalApi.await(() -> row(history, "Late Book") != null);
            main.pause().stop().start().resume();
            Thread.sleep(300);
            main.pause().stop().destroy();
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Puts a just-read book into the history table, off the main thread as the app's own writes are.
    private static void insertHistory(int bookId, String bookName) throws InterruptedException {
        BookReadHistoryItem read = new BookReadHistoryItem();
        read.bookId = bookId;
        read.bookName = bookName;
        read.readTime = System.currentTimeMillis();
        Thread insert = new Thread(() -> AppDatabase.getInstance().bookReadHistoryDao().insert(read));
        insert.start();
        insert.join();
    }
}
