package com.evveza.adreader.ui.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.ui.search.adapter.SearchHistoryAdapter;
import com.evveza.adreader.ui.search.history.SearchHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.time.Duration;

import app.reader.core.data.prefs.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchPageActivityTest.ShadowBaseActivity.class,
        instrumentedPackages = "com.evveza.adreader.activity.base")
public class SearchPageActivityTest {

    /** BaseActivity.onCreate is the app protector's native code; here it only does what its superclass does. */
    @Implements(BaseActivity.class)
    public static class ShadowBaseActivity extends ShadowActivity {
        @RealObject
        BaseActivity realActivity;

        @Implementation
        public void onCreate(Bundle savedInstanceState) throws Throwable {
            MethodHandles.privateLookupIn(BaseActivity.class, MethodHandles.lookup())
                    .findSpecial(FragmentActivity.class, "onCreate",
                            MethodType.methodType(void.class, Bundle.class), BaseActivity.class)
                    .invoke(realActivity, savedInstanceState);
        }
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
