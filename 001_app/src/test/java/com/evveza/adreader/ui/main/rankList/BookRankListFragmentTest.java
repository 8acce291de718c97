package com.evveza.adreader.ui.main.rankList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.MainActivity;
import com.evveza.adreader.ui.main.rankList.fragment.TopTabFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BookRankListFragmentTest {
    private static final String CONFIG = "{\"code\":0,\"data\":{\"tabs\":[{\"title\":\"Boys\",\"classifyId\":1,\"isDefault\":0},"
            + "{\"title\":\"Girls\",\"classifyId\":2,\"isDefault\":1},{\"title\":\"Classics\",\"classifyId\":3,\"isDefault\":1}],\"topNavList\":[]}}";

    // In icon mode a fourth tab, past the three icon pairs, shows its title; a tab whose config holds no top
    // list shows its empty view.
    @Test
    public void rankPageShowsAFourthIconModeTabAndATabWithoutTopList() throws Exception {
        String config = "{\"code\":0,\"data\":{\"tabs\":[{\"title\":\"Boys\",\"classifyId\":1,\"isDefault\":1},"
                + "{\"title\":\"Girls\",\"classifyId\":2},{\"title\":\"Classics\",\"classifyId\":3},{\"title\":\"Comics\",\"classifyId\":4}]}}";
        MMKV.mmkvWithID("cash_sign").encode("icon_tab", true);
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/rank/v4/index") ? config : null)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.main_tab_rank).performClick();
            ArrayList<View> titles = new ArrayList<>();
            LocalApi.await(() -> {
                main.getWindow().getDecorView().findViewsWithText(titles, "Comics", View.FIND_VIEWS_WITH_TEXT);
                return !titles.isEmpty();
            });
            Fragment rank = main.getSupportFragmentManager().getFragments().stream()
                    .filter(page -> page instanceof BookRankListFragment).findFirst().get();
            Fragment boys = rank.getChildFragmentManager().getFragments().stream()
                    .filter(page -> page instanceof TopTabFragment).findFirst().get();
            LocalApi.await(() -> boys.getView().findViewById(R.id.view_no_content_layout).getVisibility() == View.VISIBLE);
        } finally {
            MMKV.mmkvWithID("cash_sign").encode("icon_tab", false);
        }
    }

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
