package com.evveza.adreader.ui.bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.module.reader.manager.BookShelfManager;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    // The detail page shows the book the server describes, and its button puts the book on the shelf.
    @Test
    public void detailShowsBookAndPutsItOnShelf() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/book/detail") && form.contains("bookId=602")
                ? "{\"code\":0,\"data\":{\"bookName\":\"Far Road\",\"authorName\":\"Ann Lee\",\"chapterCount\":40}}"
                : null)) {
            BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class)
                            .putExtra(BookDetailActivity.KEY_BOOK_ID, 602)).setup().get();
            TextView name = detail.findViewById(R.id.detail_name);
            LocalApi.await(() -> "Far Road".contentEquals(name.getText()));
            assertEquals("Ann Lee", ((TextView) detail.findViewById(R.id.detail_author)).getText().toString());
            assertFalse(BookShelfManager.getInstance().isInShelf(602));
            detail.findViewById(R.id.detail_add_shelf).performClick();
            assertTrue(BookShelfManager.getInstance().isInShelf(602));
            assertEquals("Far Road", BookShelfManager.getInstance().getBook(602).getBookName());
        }
    }
}
