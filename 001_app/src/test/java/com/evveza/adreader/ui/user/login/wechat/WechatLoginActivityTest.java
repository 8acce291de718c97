package com.evveza.adreader.ui.user.login.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.evveza.adreader.AppStart;
import com.evveza.adreader.LocalApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import zd.data.UserInfoHolder;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginActivityTest {

    private static String answer(String path, String form) {
        if (!path.endsWith("/loginByWechatCode")) {
            return null;
        }
        return form.contains("code=wx-code") && form.contains("source=shelf")
                ? "{\"code\":0,\"data\":{\"userId\":\"u1\",\"token\":\"t1\",\"status\":1}}"
                : "{\"code\":3,\"msg\":\"refused\"}";
    }

    @After
    public void forgetUser() {
        UserInfoHolder.INSTANCE = new UserInfoHolder();
    }

    // The shelf asks for a login; the WeChat authorisation hands its code back to the login screen.
    // A refused code leaves the screen open; an accepted one keeps the user and closes it.
    @Test
    public void weChatCodeKeepsTheUserAndARefusedOneLeavesTheScreenOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (LocalApi api = new LocalApi(WechatLoginActivityTest::answer)) {
            WechatLoginActivity.launch(app, "shelf", 0);
            Intent launch = ReflectionHelpers.callStaticMethod(AppStart.class, "nextStartedActivity",
                    ReflectionHelpers.ClassParameter.from(Application.class, app));
            ActivityController<WechatLoginActivity> login =
                    Robolectric.buildActivity(WechatLoginActivity.class, launch).setup();

            login.newIntent(new Intent().putExtra(WechatLoginActivity.KEY_CODE, "old-code"));
            LocalApi.await(() -> "refused".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(login.get().isFinishing());
            assertNull(UserInfoHolder.INSTANCE.getUserInfo());

            login.newIntent(new Intent().putExtra(WechatLoginActivity.KEY_CODE, "wx-code"));
            LocalApi.await(login.get()::isFinishing);
            assertEquals("u1", UserInfoHolder.INSTANCE.getUserInfo().userId);
            assertEquals(2, api.count("/loginByWechatCode"));
        }
    }
}
