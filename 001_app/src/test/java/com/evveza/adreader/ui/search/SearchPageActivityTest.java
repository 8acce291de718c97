package com.evveza.adreader.ui.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.search.adapter.SearchHistoryAdapter;
import com.evveza.adreader.ui.search.history.SearchHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.reader.core.data.prefs.UserSession;

@RunWith(RobolectricTestRunner.class)
public class SearchPageActivityTest {

    @Test
    public void searchedKeywordsAreListedNewestFirstAndClearedFromHistoryPage() {
        SearchPageActivity search = Robolectric.buildActivity(SearchPageActivity.class).setup().get();
        EditText input = search.findViewById(R.id.search_et);
        for (String keyword : new String[]{"三体", "活着"}) {
            input.setText(keyword);
            idle(1);
            search.findViewById(R.id.search_tv).performClick();
            idle(1);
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

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
