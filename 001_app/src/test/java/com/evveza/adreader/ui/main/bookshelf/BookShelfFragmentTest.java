package com.evveza.adreader.ui.main.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.MainActivity;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.common.YYUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.reader.ad.service.db.DatabaseHelper;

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
}
