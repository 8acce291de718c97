package cn.evvitra.ad.inland.ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.evveza.adreader.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.evvitra.ad.inland.ad.AdErrorCode;
import cn.evvitra.ad.inland.ad.AdSourceLoader;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;

/**
 * The in-house network's banner: the bid is asked of the in-house ad server (a local server here),
 * and once the bid has won its image is fetched and the banner view rendered.
 */
@RunWith(RobolectricTestRunner.class)
public class EvvitraCustomBannerAdTest {

    private LocalApi api;
    private volatile String bid;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private View rendered;

    @Before
    public void start() throws Exception {
        api = new LocalApi((path, body) -> path.endsWith("/custom/ad") ? bid : "not an image");
        System.setProperty(AdSourceLoader.AD_URL_PROPERTY, api.baseUrl() + "/custom/ad");
    }

    @After
    public void stop() {
        System.clearProperty(AdSourceLoader.AD_URL_PROPERTY);
        api.close();
    }

    private EvvitraCustomBannerAd load(String placementId) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EvvitraCustomBannerAd ad = new EvvitraCustomBannerAd(activity,
                new EvvitraAdapterADConfig("s-banner", placementId, "custom", 640, 100, 1, 5f, true));
        ad.setEvvitraBannerListener(new EvvitraBiddingListener() {
            @Override
            public void onAdBiddingSuccess(double price) {
                events.add("bid " + price);
            }

            @Override
            public void onAdBiddingFailure(int code, String msg) {
                events.add("failed " + code);
            }

            @Override
            public void onAdRenderSuccess(View view) {
                rendered = view;
                events.add("rendered");
            }

            @Override
            public void onAdRenderFailure(int code, String msg) {
                events.add("render failed " + code);
            }

            @Override
            public void onAdExposure() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdShowFailure(int code, String msg) {
            }
        });
        ad.loadAd();
        if (placementId != null) {
            LocalApi.await(() -> !events.isEmpty());
        }
        return ad;
    }

    @Test
    public void wonBidRendersTheBannerOfItsImage() throws Exception {
        bid = "{\"seatbid\":[{\"bid\":[{\"price\":15.5,\"images\":[\"" + api.baseUrl() + "/banner.png\"]}]}]}";
        EvvitraCustomBannerAd ad = load("p-1");
        assertEquals(List.of("bid 15.5"), events);
        assertTrue(api.requests.get(0), api.requests.get(0).contains("\"slotId\":\"s-banner\""));
        ad.notifyWinPrice(true);
        LocalApi.await(() -> events.size() > 1);
        assertEquals(List.of("bid 15.5", "rendered"), events);
    }

    @Test
    public void missingPlacementAndNoBidReachTheFailureCallback() throws Exception {
        load(null);
        assertEquals(List.of("failed " + AdErrorCode.PLACEMENT_ID_EMPTY.getCode()), events);
        events.clear();
        bid = "{\"seatbid\":[]}";
        load("p-1");
        assertEquals(List.of("failed " + AdErrorCode.NO_FILL.getCode()), events);
        assertEquals(1, api.count("/custom/ad"));
    }
}
