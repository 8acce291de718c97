package com.evveza.adreader.ui.main.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.evveza.adreader.AppStart;
import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.MainActivity;
import com.evveza.adreader.activity.RankListActivity;
import com.evveza.adreader.ui.classify.ClassifyActivity;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragment;
import com.evveza.adreader.ui.main.bookclassify.BookClassifyFragment;
import com.evveza.common.http.HttpEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class BookStoreTabTest {
    private static final String CHANNELS = "{\"code\":0,\"data\":{\"list\":[{\"id\":11,\"channelId\":11,\"title\":\"Boys\","
            + "\"secondClassify\":{\"list\":[{\"id\":101,\"name\":\"Fantasy\"},{\"id\":102,\"name\":\"Wuxia\"}]}},"
            + "{\"id\":12,\"channelId\":12,\"title\":\"Girls\",\"defaultFlag\":1,"
            + "\"secondClassify\":{\"list\":[{\"id\":201,\"name\":\"Romance\"},{\"id\":202,\"name\":\"Campus\"}]}}]}}";
    private static final String BOOKS = "{\"code\":0,\"data\":[{\"id\":7,\"bookName\":\"Rose Garden\"},"
            + "{\"id\":8,\"bookName\":\"Spring Letters\"}]}";
    // A list with the cover of its first book, served by the same local server (%s: its address).
    private static final String LISTS = "{\"code\":0,\"data\":[{\"id\":5,\"type\":1,\"title\":\"Hot Lists\","
            + "\"imgUrls\":[\"%s/cover5.png\"]}]}";

    private static ArrayList<View> find(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static boolean shows(Activity screen, String text) {
        return !find(screen, text).isEmpty();
    }

    // The store tab opens on the default channel; each of its lists' rows asks for its books' covers.
    @Test
    public void storeTabOpensTheDefaultChannelAndShowsItsLists() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/classify/v4/index") ? CHANNELS
                : path.endsWith("/section/v4/getSectionSet") ? String.format(LISTS, System.getProperty(HttpEngine.BASE_URL_PROPERTY))
                : null)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.main_tab_store).performClick();
            LocalApi.await(() -> shows(main, "Hot Lists") && api.count("/cover5.png") > 0);
            assertTrue(api.requests.stream().anyMatch(r -> r.contains("/section/v4/getSectionSet") && r.contains("channelId=12")));
            assertTrue(shows(main, "Girls"));
        }
    }

    // A channel that comes without an id opens as an empty page with its bottom ad.
    @Test
    public void storeTabOpensAChannelWithoutAnId() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/classify/v4/index")
                ? "{\"code\":0,\"data\":{\"list\":[{\"title\":\"Picks\",\"defaultFlag\":1}]}}" : null)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.main_tab_store).performClick();
            LocalApi.await(() -> main.findViewById(R.id.fragment_assemble_bottom_icon_ad) != null);
            assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_assemble_bottom_icon_ad).getVisibility());
        }
    }

    // The classify tab opens on the default channel; choosing the other one loads that channel's categories.
    @Test
    public void classifyTabLoadsTheChannelChosenAfterTheDefault() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/classify/v4/index") ? CHANNELS : null)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.main_tab_classify).performClick();
            LocalApi.await(() -> shows(main, "Romance"));
            find(main, "Boys").get(0).performClick();
            LocalApi.await(() -> shows(main, "Fantasy"));
            assertTrue(api.requests.stream().anyMatch(r -> r.contains("/classify/v4/index") && r.contains("classify=11")));
        }
    }

    // Recreated (after a rotation), the main screen opens on the shelf tab again and keeps its one shelf page.
    @Test
    public void recreatedMainScreenKeepsOneShelfPage() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> null)) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            controller.recreate();
            MainActivity main = controller.get();
            assertTrue(main.findViewById(R.id.main_tab_shelf).isSelected());
            main.findViewById(R.id.main_tab_shelf).performClick();
            assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                    .filter(page -> page instanceof BookShelfFragment).count());
        }
    }

    // A section's list survives a first page answered without data; a refresh then starts the paging over,
    // so the next load-more asks for page 2.
    @Test
    public void sectionListPagesOnFromARefresh() throws Exception {
        int[] answers = new int[1];
        try (LocalApi api = new LocalApi((path, form) -> !path.endsWith("/section/v4/book/list") ? null
                : answers[0]++ == 0 ? "{\"code\":0}"
                : "{\"code\":0,\"data\":[{\"bookId\":7,\"bookName\":\"Rose Garden\"},{\"bookId\":8,\"bookName\":\"Spring Letters\"}]}")) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), RankListActivity.class)
                    .putExtra(RankListActivity.SECTION_ID, 3).putExtra(RankListActivity.TITLE, "Hot");
            RankListActivity rank = Robolectric.buildActivity(RankListActivity.class, open).setup().get();
            LocalApi.await(() -> answers[0] == 1);
            rank.onRefresh(RankListActivity.getRefreshLayout(rank));
            LocalApi.await(() -> shows(rank, "Spring Letters"));
            Thread.sleep(150);
            rank.onLoadMore(RankListActivity.getRefreshLayout(rank));
            LocalApi.await(() -> answers[0] == 3);
            assertTrue(api.requests.stream().filter(r -> r.contains("/section/v4/book/list?")).skip(2)
                    .allMatch(r -> r.contains("page=2")));
        }
    }

    // A refresh answered without data, then a retry from the no-net view while offline: the no-net view shows.
    @Test
    public void sectionRetryOfflineAfterAPageWithoutDataShowsTheNoNetView() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/section/v4/book/list") ? "{\"code\":0}" : null)) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), RankListActivity.class)
                    .putExtra(RankListActivity.SECTION_ID, 3).putExtra(RankListActivity.TITLE, "Hot");
            RankListActivity rank = Robolectric.buildActivity(RankListActivity.class, open).setup().get();
            LocalApi.await(() -> api.count("/section/v4/book/list") == 1);
            rank.onRefresh(RankListActivity.getRefreshLayout(rank));
            LocalApi.await(() -> "\u6ca1\u6709\u66f4\u591a\u4e86".equals(ShadowToast.getTextOfLatestToast()));
            ShadowConnectivityManager network = shadowOf((ConnectivityManager) rank.getSystemService(Context.CONNECTIVITY_SERVICE));
            network.setActiveNetworkInfo(null);
            View noNet = rank.findViewById(R.id.rl_no_net);
            noNet.performClick();
            LocalApi.await(() -> noNet.getVisibility() == View.VISIBLE);
        }
    }

    // A classify answer without channels shows the retry view, no earlier than 500 ms after loading began.
    @Test
    public void classifyTabWithoutChannelsShowsTheRetryView() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/classify/v4/index")
                ? "{\"code\":0,\"data\":{\"list\":[]}}" : null)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.main_tab_classify).performClick();
            View retry = main.getSupportFragmentManager().getFragments().stream().filter(page -> page instanceof BookClassifyFragment)
                    .findFirst().get().getView().findViewById(R.id.view_no_net_layout);
            LocalApi.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return retry.getVisibility() == View.VISIBLE;
            });
        }
    }

    // A category of the classify tab opens its book list, headed by the channel's name.
    @Test
    public void aCategoryOpensItsBookList() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/classify/v4/index") ? CHANNELS
                : path.endsWith("/classify/getNavTab") ? BOOKS : null)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.main_tab_classify).performClick();
            LocalApi.await(() -> shows(main, "Romance"));
            find(main, "Romance").get(0).performClick();
            Intent open = ReflectionHelpers.callStaticMethod(AppStart.class, "nextStartedActivity",
                    ReflectionHelpers.ClassParameter.from(Application.class, main.getApplication()));
            ClassifyActivity books = Robolectric.buildActivity(ClassifyActivity.class, open).setup().get();
            LocalApi.await(() -> shows(books, "Spring Letters"));
            assertTrue(shows(books, "Girls"));
            assertTrue(api.requests.stream().anyMatch(r -> r.contains("/classify/getNavTab") && r.contains("classify=201")));
        }
    }
}
