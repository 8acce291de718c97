package com.evveza.adreader.ui.main.welfare;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.evveza.adreader.AppStart;
import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.MainActivity;
import com.evveza.adreader.ui.earnings.EarningsActivity;
import com.evveza.adreader.ui.main.welfare.takeBox.TakeBoxView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TakeBoxViewTest {

    // The main screen's treasure-box tab shows the box page; its history entry opens the earnings page.
    @Test
    public void boxTabShowsTheBoxWhoseHistoryOpensEarnings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (LocalApi api = new LocalApi((path, form) -> null)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.main_tab_box).performClick();
            TakeBoxView box = main.findViewById(R.id.main_box);
            assertEquals(View.VISIBLE, box.getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.main_container).getVisibility());
            ReflectionHelpers.callStaticMethod(AppStart.class, "nextStartedActivity",
                    ReflectionHelpers.ClassParameter.from(Application.class, app));
            box.historyText.performClick();
            Intent next = ReflectionHelpers.callStaticMethod(AppStart.class, "nextStartedActivity",
                    ReflectionHelpers.ClassParameter.from(Application.class, app));
            assertEquals(EarningsActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
