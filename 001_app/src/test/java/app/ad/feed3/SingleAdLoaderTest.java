package app.ad.feed3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.evveza.common.http.HttpEngine;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ad.AdFlags;
import ad.data.AdSession;
import ad.mix.core.base.view.nativead.NativeAdInterface;
import ad.video.VideoAdListener;
import app.card.item.CardItem;

/**
 * A bookshelf list ad: the site's config comes from the ad server (here on this machine), the ad
 * from its network's SDK (the stand-in), and its card reaches the host's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleAdLoaderTest {

    @Test
    public void theLoadedAdsCardReachesTheHandleListener() throws Exception {
        AdFlags.setNotifyOn(true);
        List<String> asked = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/ad/conf/new_list", exchange -> {
            asked.add(exchange.getRequestURI() + "?" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = ("{\"code\":0,\"data\":{\"adContentList\":[{\"cp\":\"toutiao\",\"adType\":63,"
                    + "\"codeId\":\"list-1\",\"appKey\":\"app-1\",\"reqCount\":1,\"priority\":10,\"order\":4}]}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(HttpEngine.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<CardItem> cards = new ArrayList<>();
            List<Integer> progress = new ArrayList<>();
            SingleAdLoader loader = new SingleAdLoader(9301, 7, 19);
            loader.setHandleListener(new VideoAdListener() {
                public void onVideoLoaded(CardItem item) { }
                public void onVideoPlay(CardItem item) { cards.add(item); }
                public void onVideoProgress(int value) { progress.add(value); }
                public void onAdLoaded(AdSession ad) { }
                public void onAdExposed() { }
                public void onAdDismiss() { }
                public void onError(int code, String message) { throw new AssertionError(code + " " + message); }
            });
            loader.attachActivity(activity);
            for (int i = 0; i < 300 && cards.isEmpty(); i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(asked.get(0).contains("siteId=9301"));
            assertTrue(cards.get(0) instanceof NativeAdInterface);
            assertEquals("list-1", cards.get(0).getAdData().getAdObject().getPlacementId());

            loader.onRefresh();
            assertEquals(4, (int) progress.get(0));
        } finally {
            System.clearProperty(HttpEngine.BASE_URL_PROPERTY);
            server.stop(0);
        }
    }
}
