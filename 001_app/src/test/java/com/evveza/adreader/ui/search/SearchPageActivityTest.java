package com.evveza.adreader.ui.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.AppStart;
import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.search.adapter.SearchHistoryAdapter;
import com.evveza.adreader.ui.search.history.SearchHistoryFragment;
import com.evveza.common.ClickUtil;
import com.evveza.common.database.DefaultKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import app.reader.core.data.prefs.UserSession;

@RunWith(RobolectricTestRunner.class)
public class SearchPageActivityTest {

    @Before
    public void forgetHistory() {
        DefaultKV.getInstance(RuntimeEnvironment.getApplication()).remove(SearchPageActivity.KEY_SEARCH_HISTORY);
    }

    @Test
    public void searchedKeywordsAreListedNewestFirstAndClearedFromHistoryPage() {
        SearchPageActivity search = Robolectric.buildActivity(SearchPageActivity.class).setup().get();
        EditText input = search.findViewById(R.id.search_et);
        for (String keyword : new String[]{"三体", "活着"}) {
            input.setText(keyword);
            idle(1);
            search.findViewById(R.id.search_tv).performClick();
            idle(1);
            // The results cover the search home (history, hot words, rank card).
            Rect home = new Rect();
            Rect results = new Rect();
            search.findViewById(R.id.scroll_view).getGlobalVisibleRect(home);
            search.getSupportFragmentManager().findFragmentByTag("SearchResultFragment").getView().getGlobalVisibleRect(results);
            assertTrue(results.contains(home));
            search.onBackPressed();
            idle(1);
        }
        RecyclerView historyRv = search.findViewById(R.id.search_history_rv);
        SearchHistoryAdapter shown = (SearchHistoryAdapter) historyRv.getAdapter();
        assertNotNull(shown);
        assertEquals(2, shown.getData().size());
        assertEquals("活着", shown.getData().get(0).getKeyword());
        assertEquals("三体", shown.getData().get(1).getKeyword());

        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        SearchHistoryFragment fragment = SearchHistoryFragment.newInstance("");
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        RecyclerView rows = fragment.getView().findViewById(R.id.search_history_recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(3, rows.getAdapter().getItemCount());
        TextView first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_history_name);
        assertEquals("活着", first.getText().toString());
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertArrayEquals(new String[0], UserSession.getSearchHistory());
    }

    // Clearing the history on the search page takes its rows and its delete icon off the page.
    @Test
    public void clearedHistoryLeavesThePage() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/search/v4/index") ? "{\"code\":0,\"data\":{}}" : null)) {
            SearchPageActivity search = Robolectric.buildActivity(SearchPageActivity.class).setup().get();
            LocalApi.await(() -> search.findViewById(R.id.loading_root).getVisibility() == View.GONE);
            ((EditText) search.findViewById(R.id.search_et)).setText("三体");
            idle(1);
            search.findViewById(R.id.search_tv).performClick();
            idle(1);
            search.onBackPressed();
            idle(1);
            View delete = search.findViewById(R.id.history_delete_iv);
            View rows = search.findViewById(R.id.search_history_rv);
            assertTrue(delete.isShown() && rows.isShown());
            delete.performClick();
            idle(1);
            assertFalse(delete.isShown() || rows.isShown());
        }
    }

    // With the search page's data unreachable, one tap on the error tip loads it again.
    @Test
    public void oneTapOnTheErrorTipReloads() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> null)) {
            SearchPageActivity search = Robolectric.buildActivity(SearchPageActivity.class).setup().get();
            View tip = search.findViewById(R.id.tips_tv);
            View loading = search.findViewById(R.id.loading_root);
            LocalApi.await(() -> loading.getVisibility() == View.GONE && tip.isShown());
            // an earlier test's tap, on a clock since started again, is no repeat of this one
            ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", -60_000L);
            long asked = api.count("/search/v4/index");
            tip.performClick();
            assertEquals(View.VISIBLE, loading.getVisibility());
            LocalApi.await(() -> api.count("/search/v4/index") > asked);
        }
    }

    // A search that finds nothing shows the no-content view, not an empty list.
    @Test
    public void aSearchWithoutResultsShowsNoContent() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/search/v4/getBookByKeyword")
                ? "{\"code\":0,\"data\":{\"items\":[]}}" : null)) {
            SearchPageActivity search = Robolectric.buildActivity(SearchPageActivity.class).setup().get();
            EditText input = search.findViewById(R.id.search_et);
            input.setText("Nowhere");
            idle(1);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle(1);
            View page = search.getSupportFragmentManager().findFragmentByTag("SearchResultFragment").getView();
            View noContent = page.findViewById(R.id.view_no_content_layout);
            RecyclerView results = page.findViewById(R.id.search_recyclerview);
            LocalApi.await(() -> noContent.isShown() || results.getAdapter().getItemCount() > 0);
            assertTrue(noContent.isShown());
        }
    }

    // A typed keyword brings suggestions; a tapped suggestion opens its book.
    @Test
    public void aSuggestionOpensItsBook() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/search/v4/getBookByAssociateWord") && form.contains("keyword=Fa")
                ? "{\"code\":0,\"data\":[{\"bookId\":31,\"bookName\":\"Farewell\"},{\"bookId\":32,\"bookName\":\"Far Away\"}]}" : null)) {
            SearchPageActivity search = Robolectric.buildActivity(SearchPageActivity.class).setup().get();
            ((EditText) search.findViewById(R.id.search_et)).setText("Fa");
            ArrayList<View> found = new ArrayList<>();
            LocalApi.await(() -> {
                search.getWindow().getDecorView().findViewsWithText(found, "Far Away", View.FIND_VIEWS_WITH_TEXT);
                return !found.isEmpty();
            });
            found.get(0).performClick();
            Intent open = ReflectionHelpers.callStaticMethod(AppStart.class, "nextStartedActivity",
                    ReflectionHelpers.ClassParameter.from(Application.class, search.getApplication()));
            assertEquals(BookDetailActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(32, open.getIntExtra(BookDetailActivity.KEY_BOOK_ID, 0));
        }
    }

    // The sort and filter bar sits above the results and stays on screen over a long result list.
    @Test
    public void theSortBarStaysAboveALongResultList() throws Exception {
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            items.append(i == 1 ? "" : ",").append("{\"bookId\":").append(40 + i).append(",\"bookName\":\"Alike ").append(i).append("\"}");
        }
        String found = "{\"code\":0,\"data\":{\"items\":[" + items + "]}}";
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/search/v4/getBookByKeyword") ? found : null)) {
            SearchPageActivity search = Robolectric.buildActivity(SearchPageActivity.class).setup().get();
            ((EditText) search.findViewById(R.id.search_et)).setText("Alike");
            idle(1);
            search.findViewById(R.id.search_tv).performClick();
            LocalApi.await(() -> search.findViewById(R.id.search_recyclerview) != null
                    && ((RecyclerView) search.findViewById(R.id.search_recyclerview)).getAdapter().getItemCount() >= 12);
            RecyclerView results = search.findViewById(R.id.search_recyclerview);
            View bar = search.findViewById(R.id.search_filtrate_0);
            Rect barRect = new Rect();
            Rect resultsRect = new Rect();
            assertTrue(bar.getGlobalVisibleRect(barRect));
            results.getGlobalVisibleRect(resultsRect);
            assertTrue(barRect.bottom <= resultsRect.top);
        }
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
