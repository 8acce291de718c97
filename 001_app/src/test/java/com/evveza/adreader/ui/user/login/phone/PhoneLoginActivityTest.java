package com.evveza.adreader.ui.user.login.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.evveza.adreader.AppStart;
import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import zd.data.UserInfoHolder;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    private final Heard heard = new Heard();

    public static class Heard {
        final List<Integer> codes = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onString(BusStringEvent event) {
            codes.add(event.code);
        }

        @Subscribe
        public void onBoolean(BusBooleanEvent event) {
            codes.add(event.code);
        }
    }

    @After
    public void forgetUser() {
        EventBus.getDefault().unregister(heard);
        UserInfoHolder.INSTANCE = new UserInfoHolder();
    }

    // A phone login keeps the answered user as the WeChat login does: the session, then the login events
    // (1003, the phone login's bonus 100, 1001), and the screen closes.
    @Test
    public void phoneLoginKeepsTheUserAndAnnouncesTheLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/loginByPhone") && form.contains("code=1234")
                ? "{\"code\":0,\"data\":{\"userId\":\"p1\",\"token\":\"t1\",\"sex\":1,\"status\":1}}" : null)) {
            PhoneLoginActivity.launch(app, "shelf", 0);
            Intent launch = ReflectionHelpers.callStaticMethod(AppStart.class, "nextStartedActivity",
                    ReflectionHelpers.ClassParameter.from(Application.class, app));
            PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class, launch).setup().get();
            EventBus.getDefault().register(heard);
            ((EditText) login.findViewById(R.id.phone_login_phone)).setText("13800000000");
            ((EditText) login.findViewById(R.id.phone_login_code)).setText("1234");
            login.findViewById(R.id.phone_login_submit).performClick();
            LocalApi.await(login::isFinishing);
            assertEquals("p1", UserInfoHolder.INSTANCE.getUserInfo().userId);
            assertTrue(heard.codes.toString(), heard.codes.containsAll(List.of(1003, 100, 1001)));
        }
    }
}
