package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evveza.adreader.LocalApi;
import com.evveza.adreader.activity.EvveZaApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.AdFlags;
import zd.data.MmkvStore;
import zd.data.UserSession;

@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {

    @After
    public void forgetAgreement() {
        EvveZaApplication app = (EvveZaApplication) RuntimeEnvironment.getApplication();
        MmkvStore.INSTANCE.put(app.getPackageName(), "user_agreement", false);
        MmkvStore.INSTANCE.put(app.getPackageName(), "user_privacy_next", false);
        UserSession.INSTANCE.setAgreement(false);
        AdFlags.setNotifyOn(false);
    }

    // Once the user agrees, push registers and the device's push token reaches the app's server.
    @Test
    public void agreementRegistersPushAndReportsItsToken() throws Exception {
        EvveZaApplication app = (EvveZaApplication) RuntimeEnvironment.getApplication();
        try (LocalApi api = new LocalApi((path, form) -> path.endsWith("/reportToken") ? "{\"code\":0}" : null)) {
            app.agree();
            LocalApi.await(() -> api.count("/reportToken") > 0 && PushHelper.getInstance().enabled);
            assertEquals(1, api.count("/reportToken"));
            String report = api.requests.stream().filter(r -> r.contains("/reportToken")).findFirst().get();
            assertTrue(report, report.contains("pushType=youmeng") && report.contains("pushId="));
        }
    }
}
