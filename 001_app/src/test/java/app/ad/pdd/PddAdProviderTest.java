package app.ad.pdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.provider.Settings;

import com.evveza.adreader.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ad.core.callback.AdRequest;
import ad.core2.AdSdk;
import ad.sdk.nativead.NativeAd2;
import ad.sdk.nativead.NativeAdLoadListener;
import ad.sdk.thirdparty.api.net.AdRequestExecutor;
import ad.store.AdKvStore;
import app.bid.model.result.BaseAdResult;

/**
 * The Pinduoduo exchange "pdd": a JSON bid request is posted to the exchange (a local server here)
 * and the first seat bid becomes a native ad; a no-bid for invalid traffic pauses the next requests.
 */
@RunWith(RobolectricTestRunner.class)
public class PddAdProviderTest {

    private LocalApi api;
    private volatile String answer;
    private List<NativeAd2> ads;
    private int errorCode;

    @Before
    public void start() throws Exception {
        api = new LocalApi((path, body) -> answer);
        System.setProperty(PddAdProvider.URL_PROPERTY, api.baseUrl() + "/bid");
        System.setProperty(PddAdProvider.TEST_URL_PROPERTY, api.baseUrl() + "/bid");
        System.setProperty(AdRequestExecutor.BASE_URL_PROPERTY, api.baseUrl());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a0b1c2d3");
    }

    @After
    public void stop() {
        AdKvStore.savePddLastRequestTime(0);
        System.clearProperty(PddAdProvider.URL_PROPERTY);
        System.clearProperty(PddAdProvider.TEST_URL_PROPERTY);
        System.clearProperty(AdRequestExecutor.BASE_URL_PROPERTY);
        api.close();
    }

    private void load() throws InterruptedException {
        ads = null;
        errorCode = 0;
        AdRequest slot = new AdRequest.Builder().setCp("pdd").setPlaceId("p-1").setSiteId(15)
                .setWidth(640).setHeight(320).setReqCount(1).build();
        AdSdk.getApiManager().getAdapter(slot).onAdClicked(RuntimeEnvironment.getApplication(), slot,
                new NativeAdLoadListener() {
                    @Override
                    public void onAdLoaded(List<NativeAd2> adList) {
                        ads = adList;
                    }

                    @Override
                    public void onError(int code, String message) {
                        errorCode = code;
                    }
                });
        LocalApi.await(() -> ads != null || errorCode != 0);
    }

    @Test
    public void firstSeatBidBecomesAnAdWithItsTitleAndPrice() throws Exception {
        answer = "{\"nbr\":0,\"seatbid\":[{\"bid\":[{\"price\":860,\"adm\":{\"title\":\"Fresh fruit\"}}]}]}";
        load();
        assertEquals(1, api.count("/bid"));
        assertEquals(1, ads.size());
        assertEquals("Fresh fruit", ads.get(0).getTitle());
        assertEquals(860, ((BaseAdResult) ads.get(0)).getRawEcpm());
        assertEquals(10, ads.get(0).getBehavior());
    }

    @Test
    public void noBidsReachTheErrorCallbackAndInvalidTrafficPausesRequests() throws Exception {
        answer = "{\"nbr\":14}";
        load();
        assertEquals(14, errorCode);
        answer = "{\"nbr\":0,\"seatbid\":[]}";
        load();
        assertEquals(AdRequestExecutor.ERROR_NO_AD, errorCode);

        answer = "{\"nbr\":3}";
        load();
        assertEquals(3, errorCode);
        load();
        assertEquals(-100810, errorCode);
        assertEquals(3, api.count("/bid"));
        assertNull(ads);
    }
}
