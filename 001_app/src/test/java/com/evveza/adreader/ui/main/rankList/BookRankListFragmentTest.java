package com.evveza.adreader.ui.main.rankList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BookRankListFragmentTest {
    private static final String CONFIG = "{\"code\":0,\"data\":{\"tabs\":[{\"title\":\"Boys\",\"classifyId\":1,\"isDefault\":0},"
            + "{\"title\":\"Girls\",\"classifyId\":2,\"isDefault\":1},{\"title\":\"Classics\",\"classifyId\":3,\"isDefault\":1}],\"topNavList\":[]}}";

    // The rank page builds its tabs from the server's config and opens on the first default tab.
    @Test
    public void rankPageOpensOnServersDefaultTab() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/rank/v4/index") ? CONFIG : null)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.main_tab_rank).performClick();
            LocalApi.await(() -> main.findViewById(R.id.book_store_view_pager_1) != null);
            ViewPager pager = main.findViewById(R.id.book_store_view_pager_1);
            LocalApi.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
            assertEquals(1, pager.getCurrentItem());
            ArrayList<View> titles = new ArrayList<>();
            main.getWindow().getDecorView().findViewsWithText(titles, "Classics", View.FIND_VIEWS_WITH_TEXT);
            assertFalse(titles.isEmpty());
        }
    }
}
