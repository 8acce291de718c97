package app.reader.classify.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.view.banner.BannerPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.reader.classify.response.BookClassifyResponse;

@RunWith(RobolectricTestRunner.class)
public class BookClassifyBannerAdapterTest {

    private static BookClassifyResponse.BookClassifyBanner banner(int id, String jumpUrl) {
        BookClassifyResponse.BookClassifyBanner banner = new BookClassifyResponse.BookClassifyBanner();
        banner.setId(id);
        banner.setJumpUrl(jumpUrl);
        return banner;
    }

    @Test
    public void eachPageShowsItsBannerAndAClickHandsThatBannerToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BookClassifyResponse.BookClassifyBanner> banners =
                Arrays.asList(banner(7, "evveza://a"), banner(9, "evveza://b"));
        BookClassifyBannerAdapter adapter = new BookClassifyBannerAdapter(activity, banners);
        Map<Integer, BookClassifyResponse.BookClassifyBanner> clicked = new HashMap<>();
        adapter.setListener((banner, position) -> clicked.put(position, banner));

        BannerPager pager = new BannerPager(activity);
        activity.setContentView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager viewPager = (ViewPager) pager.getChildAt(0);
        assertEquals(2, viewPager.getAdapter().getCount());
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            pages.add(viewPager.getChildAt(i));
        }
        assertEquals(2, pages.size());
        for (View page : pages) {
            assertNotNull(page.findViewById(R.id.banner_iv));
            page.performClick();
        }
        assertEquals(2, clicked.size());
        assertEquals(7, clicked.get(0).getId());
        assertEquals(9, clicked.get(1).getId());
        assertEquals(banners.get(1), adapter.getBanner(1));
    }
}
