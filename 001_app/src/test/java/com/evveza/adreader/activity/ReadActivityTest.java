package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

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

    private boolean bought;

    // Chapter 11 is free; chapter 12 is paid until a request buys it.
    private String answer(String path, String form) {
        if (path.endsWith("/downloadChapterList")) {
            return LIST;
        }
        if (!path.endsWith("/downloadChapter")) {
            return null;
        }
        if (form.contains("chapterId=11")) {
            return "{\"code\":0,\"data\":{\"title\":\"One\",\"content\":\"" + text("First") + "\"}}";
        }
        bought |= form.contains("buy=1");
        if (bought) {
            return "{\"code\":0,\"data\":{\"title\":\"Two\",\"content\":\"" + text("Second") + "\"}}";
        }
        return "{\"code\":0,\"data\":{\"title\":\"Two\",\"payInfo\":{\"price\":10,\"balance\":50}}}";
    }

    private static ReadActivity open(int chapterId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class);
        intent.putExtra(ReadActivity.KEY_BOOK_ID, "7");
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
}
