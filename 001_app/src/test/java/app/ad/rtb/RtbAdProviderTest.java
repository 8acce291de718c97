package app.ad.rtb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ad.core.callback.AdRequest;
import ad.core2.AdSdk;
import app.ad.lib.core.http.AdRequestExecutor;
import ad.sdk.nativead.NativeAd2;
import ad.sdk.nativead.NativeAdLoadListener;
import app.config.PhoneInfo;
import zd.data.PhoneInfoHolder;

/**
 * The RTB exchange source "yj": a protobuf bid request is posted to the exchange (a local server
 * here) and the first bid of its answer becomes a native ad carrying the bid's price.
 */
@RunWith(RobolectricTestRunner.class)
public class RtbAdProviderTest {

    private HttpServer server;
    private volatile byte[] answer = new byte[0];
    private final AtomicInteger requests = new AtomicInteger();
    private PhoneInfo phoneInfo;
    private List<NativeAd2> ads;
    private int errorCode;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a/pb", exchange -> {
            if (exchange.getRequestBody().readAllBytes().length > 0) {
                requests.incrementAndGet();
            }
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
        });
        server.start();
        System.setProperty(AdRequestExecutor.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        phoneInfo = PhoneInfoHolder.INSTANCE.getPhoneInfo();
        PhoneInfo device = new PhoneInfo();
        device.androidId = "a0b1c2d3";
        PhoneInfoHolder.INSTANCE.setPhoneInfo(device);
    }

    @After
    public void stopServer() {
        PhoneInfoHolder.INSTANCE.setPhoneInfo(phoneInfo);
        System.clearProperty(AdRequestExecutor.BASE_URL_PROPERTY);
        server.stop(0);
    }

    private static byte[] field(int number, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(number << 3 | 2);
        out.write(body.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static byte[] price(double value) {
        byte[] out = new byte[9];
        out[0] = 2 << 3 | 1;
        long bits = Double.doubleToLongBits(value);
        for (int i = 0; i < 8; i++) {
            out[i + 1] = (byte) (bits >>> (8 * i));
        }
        return out;
    }

    private void load() throws InterruptedException {
        AdRequest slot = new AdRequest.Builder().setCp("yj").setPlaceId("p-1").setSiteId(15)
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
        for (int i = 0; i < 1000 && ads == null && errorCode == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void firstBidBecomesAnAdWithItsTitleAndPrice() throws Exception {
        byte[] bid = concat(field(1, "b1".getBytes(StandardCharsets.UTF_8)), price(1000),
                field(4, field(1, "Spring sale".getBytes(StandardCharsets.UTF_8))));
        answer = field(2, field(1, bid));
        load();
        assertEquals(1, requests.get());
        assertEquals(1, ads.size());
        assertEquals("Spring sale", ads.get(0).getTitle());
        assertEquals(1000, ads.get(0).getEcpm());
    }

    @Test
    public void noBidHttpErrorAndMissingDeviceIdReachTheErrorCallback() throws Exception {
        load();
        assertNull(ads);
        assertEquals(AdRequestExecutor.ERROR_PARSE, errorCode);

        server.removeContext("/a/pb");
        errorCode = 0;
        load();
        assertEquals(404, errorCode);

        PhoneInfoHolder.INSTANCE.setPhoneInfo(new PhoneInfo());
        errorCode = 0;
        load();
        assertEquals(-100811, errorCode);
        assertEquals(1, requests.get());
        assertNull(ads);
    }
}
