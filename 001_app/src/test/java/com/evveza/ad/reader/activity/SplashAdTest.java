package com.evveza.ad.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.evveza.ad.R;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ad.AdFlags;
import app.ad.cache.AdConfigCache;
import zd.data.UserSession;

/**
 * The splash ad: the first start fetches the splash site's config (from a local server here) and
 * keeps it; the next start shows the network's splash ad (the SDK stand-in's) in the splash
 * container and closes only when the ad's time is over.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private static final String CONFIG = "{\"code\":0,\"data\":{\"splashSwitch\":1,\"adContentList\":[{"
            + "\"cp\":\"toutiao\",\"appKey\":\"5001\",\"placeId\":\"887\",\"codeId\":\"887\",\"adType\":60,\"priority\":1}]}}";

    private LocalApi api;

    @Before
    public void startServer() throws Exception {
        api = new LocalApi((path, form) -> path.endsWith("/api/ad/conf/new_list") ? CONFIG : "{\"code\":404}");
        UserSession.INSTANCE.setAgreement(true);
        AdFlags.setNotifyOn(true);
    }

    @After
    public void stopServer() {
        AdConfigCache.getInstance().siteContents.clear();
        UserSession.INSTANCE.setAgreement(false);
        AdFlags.setNotifyOn(false);
        api.close();
    }

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            run(10);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void configOfTheFirstStartShowsTheSplashAdAtTheNextUntilItsTimeIsOver() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> AdConfigCache.getInstance().siteContents.containsKey(1));
        assertTrue(first.isFinishing());
        assertEquals(1, api.count("/api/ad/conf/new_list"));

        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup container = next.findViewById(R.id.splash_ad_container);
        await(() -> container.getChildCount() > 0);
        assertTrue(container.getChildAt(0) instanceof CardView);
        run(4000);
        assertFalse(next.isFinishing());
        run(3000);
        assertTrue(next.isFinishing());
    }
}
