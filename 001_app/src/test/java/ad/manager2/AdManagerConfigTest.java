package ad.manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evveza.common.http.HttpEngine;
import com.evveza.common.io.FileManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import ad.store.AdKvStore;
import app.config.model.AdConfig;
import app.config.store.download.DownloadDialogConfig;

/**
 * The ad config jobs of the start and of the reader: the app-init and read-init requests go to the
 * ad server (a local server here) and their answers set up the ad stores.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerConfigTest {

    private HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            bodies.put(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = answers.getOrDefault(path, "{\"code\":404,\"msg\":\"none\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(HttpEngine.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        DownloadDialogConfig.setDownloadFlag(false);
    }

    @After
    public void stopServer() {
        DownloadDialogConfig.setDownloadFlag(false);
        System.clearProperty(HttpEngine.BASE_URL_PROPERTY);
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void appInitConfigClosesAdsAndIsRestoredFromItsFile() throws Exception {
        answers.put("/api/ad/conf/appInit", "{\"code\":0,\"data\":{\"isAdClosed\":true}}");
        AdManager.getInstance().init(config -> { });
        await(DownloadDialogConfig::isDownloadFlag);
        assertFalse(AdManager.isReady());

        Activity context = Robolectric.buildActivity(Activity.class).get();
        await(() -> String.valueOf(FileManager.getYYAdInitConfig(context)).contains("\"isAdClosed\":true"));
        DownloadDialogConfig.setDownloadFlag(false);
        AdManager.getInstance().destroySplash();
        await(DownloadDialogConfig::isDownloadFlag);
    }

    @Test
    public void readerAsksForItsBookAndIsCalledBackOnceTheStoresHoldTheConfig() throws Exception {
        answers.put("/api/ad/conf/readInit", "{\"code\":0,\"data\":{\"isShowCancelAdsBtn\":1,"
                + "\"dynamicReqCfg\":{\"upStep\":2},\"adChapter\":[{\"id\":3,\"times\":2}]}}");
        AdKvStore.saveReadRewardConfig(null);
        AdConfig[] loaded = new AdConfig[1];
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().initAd(reader, 7, config -> {
            assertEquals(1, AdKvStore.getReadRewardConfig().size());
            loaded[0] = config;
        });
        await(() -> loaded[0] != null);
        assertTrue(bodies.get("/api/ad/conf/readInit").contains("bookId=7"));
        assertEquals(3, AdKvStore.getReadRewardConfig().get(0).id);
        assertEquals(2, AdManager.getInstance().getAdRead().getStepConfig().upStep);
        assertTrue(AdManager.getInstance().getAdRead().isNormalMode());
    }

    @Test
    public void refusedConfigLeavesTheStoresAndTheReaderCallbackUntouched() throws Exception {
        answers.put("/api/ad/conf/readInit", "{\"code\":500,\"msg\":\"busy\",\"data\":{\"isAdClosed\":true}}");
        answers.put("/api/ad/conf/appInit", "{\"code\":500,\"msg\":\"busy\",\"data\":{\"isAdClosed\":true}}");
        AdConfig[] loaded = new AdConfig[1];
        AdManager.getInstance().init(config -> loaded[0] = config);
        await(() -> bodies.containsKey("/api/ad/conf/readInit") && bodies.containsKey("/api/ad/conf/appInit"));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(loaded[0]);
        assertFalse(DownloadDialogConfig.isDownloadFlag());
    }
}
