package com.evveza.adreader.ui.main.bookstore;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class BookStoreTabTest {
    private static final String CHANNELS = "{\"code\":0,\"data\":{\"list\":[{\"channelId\":11,\"title\":\"Boys\"},"
            + "{\"channelId\":12,\"title\":\"Girls\",\"defaultFlag\":1}]}}";
    private static final String LISTS = "{\"code\":0,\"data\":[{\"id\":5,\"type\":1,\"title\":\"Hot Lists\"}]}";

    private static boolean shows(MainActivity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void storeTabOpensTheDefaultChannelAndShowsItsLists() throws Exception {
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/classify/v4/index") ? CHANNELS
                : path.endsWith("/section/v4/getSectionSet") ? LISTS : null)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.main_tab_store).performClick();
            LocalApi.await(() -> shows(main, "Hot Lists"));
            assertTrue(api.requests.stream().anyMatch(r -> r.contains("/section/v4/getSectionSet") && r.contains("channelId=12")));
            assertTrue(shows(main, "Girls"));
        }
    }
}
