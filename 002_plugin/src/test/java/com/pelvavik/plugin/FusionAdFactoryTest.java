package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.pelvavik.fusionsdk.model.AdCode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FusionAdFactoryTest {
    private Application app;
    private Activity activity;
    private PluginExample.Listener listener;

    @Before
    public void setUp() {
        SdkInitializer.initialized.set(false);
        NativeAdCache.INSTANCE.cachedAds.clear();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        listener = new PluginExample.Listener();
    }

    private void getAd(String codeId, int count, int type) {
        FusionAdFactory.getAd(new Object[]{activity, new AdCode(codeId, 0, 0, count, 1), type, null, listener});
    }

    @Test
    public void initTellsListenerOnce() {
        FusionAdFactory.init(app, "app-1", listener);
        FusionAdFactory.init(new Object[]{app, "app-1", null, listener, 0});
        FusionAdFactory.init(app, "", listener);
        assertEquals(Arrays.asList("onInitSuccess", "onInitFailed -1 ''"), listener.lines);
        assertEquals("app-1", SystemInfo.appId);
    }

    @Test
    public void nativeAdIsDispatchedThenServedFromCache() {
        FusionAdFactory.init(app, "app-1", listener);
        getAd("n", 2, AdSource.TYPE_NATIVE);
        assertEquals(2, NativeAdCache.INSTANCE.cachedAds.get("n").size());
        getAd("n", 2, AdSource.TYPE_NATIVE);
        assertFalse(NativeAdCache.INSTANCE.cachedAds.containsKey("n"));
        assertEquals(Arrays.asList("onInitSuccess", "onAdLoaded [n-1, n-2]", "onAdLoaded [n-3, n-4]"), listener.lines);
    }

    @Test
    public void floatAdShowsAndCloses() {
        FusionAdFactory.init(app, "app-1", listener);
        getAd("f", 1, AdSource.TYPE_FLOAT);
        assertEquals(Arrays.asList("onInitSuccess", "onAdShow"), listener.lines);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("onInitSuccess", "onAdShow", "onAdClose"), listener.lines);
    }

    @Test
    public void getAdErrorsBeforeInitAndForUnknownType() {
        getAd("n", 1, AdSource.TYPE_NATIVE);
        FusionAdFactory.init(app, "app-1", listener);
        getAd("b", 1, 9);
        assertEquals(Arrays.asList("onError 0 -1 ''", "onInitSuccess", "onError 9 -1 ''"), listener.lines);
        assertTrue(NativeAdCache.INSTANCE.cachedAds.isEmpty());
    }

    @Test
    public void checkUpdateFetchesNewerPluginFromSetServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        final String base = "http://localhost:" + server.getAddress().getPort();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean check = exchange.getRequestURI().getPath().equals("/plugin/check");
                byte[] body = (check ? "{\"version\":29241,\"url\":\"" + base + "/p.apk\"}" : "PLUGIN").getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        System.setProperty(PluginUpdater.URL_PROPERTY, base);
        try {
            FusionAdFactory.init(app, "app-1", listener);
            FusionAdFactory.checkUpdate(app);
            SharedPreferences prefs = app.getSharedPreferences(ContextActionHandler.PREFS_NAME, 0);
            for (int i = 0; i < 100 && !prefs.contains(ContextActionHandler.KEY_PATH); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(29241, prefs.getInt(ContextActionHandler.KEY_VERSION, 0));
            String path = prefs.getString(ContextActionHandler.KEY_PATH, "");
            assertEquals("PLUGIN", new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
        } finally {
            System.clearProperty(PluginUpdater.URL_PROPERTY);
            server.stop(0);
        }
    }
}
