package ad.baidu.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.config.AdConfig;
import ad.data.AdSession;
import ad.data.splash.SplashAd2;
import ad.data.splash.SplashBindable;
import app.ad.item.AdContentItem;
import app.ad.request.AdRequest;

/**
 * The Baidu splash load: the loaded ad carries the ECPM level the network gives it (the SDK stand-in
 * answers the request's bid floor) from its first callback on.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdLoaderTest {

    @Test
    public void readyAndLoadedAdCarryTheNetworksEcpm() {
        AdConfig content = new AdConfig();
        content.cp = "baidu";
        content.placeId = "b-splash-1";
        content.ecpmLevel = 350;
        AdRequest request = new AdRequest.Builder().setAdContentItem(new AdContentItem(content)).build();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] readyEcpm = {-1};
        SplashAd2[] loaded = new SplashAd2[1];
        new SplashAdLoader().load(activity, request, null, new SplashBindable() {
            @Override
            public void onAdReady(AdSession adSession) {
                readyEcpm[0] = adSession.getAdObject().getEcpm();
            }

            @Override
            public void onAdLoad(SplashAd2 ad) {
                loaded[0] = ad;
            }

            @Override
            public void onAdShow(SplashAd2 ad) {
            }

            @Override
            public void onShowFailed(int code, String message, AdRequest request) {
            }

            @Override
            public void onLoadFailed(int code, String message, AdRequest request) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(loaded[0]);
        assertEquals(350, loaded[0].getAdObject().getEcpm());
        assertEquals(350, readyEcpm[0]);
    }
}
