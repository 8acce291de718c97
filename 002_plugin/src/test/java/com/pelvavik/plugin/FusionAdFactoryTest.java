package com.pelvavik.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.model.AdCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.PluginAdServer;

// The plug-in as its host calls it, against the stand-in ad server (both settings point at it).
@RunWith(RobolectricTestRunner.class)
public class FusionAdFactoryTest {
    @Rule
    public TemporaryFolder pluginDir = new TemporaryFolder();
    private PluginAdServer server;
    private Application app;
    private Activity activity;
    private PluginExample.Listener listener;

    @Before
    public void setUp() throws Exception {
        SdkInitializer.initialized.set(false);
        NativeAdCache.INSTANCE.cachedAds.clear();
        server = new PluginAdServer(pluginDir.getRoot());
        System.setProperty(AdDispatcher.URL_PROPERTY, server.baseUrl());
        System.setProperty(PluginUpdater.URL_PROPERTY, server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        listener = new PluginExample.Listener();
    }

    @After
    public void tearDown() {
        System.clearProperty(AdDispatcher.URL_PROPERTY);
        System.clearProperty(PluginUpdater.URL_PROPERTY);
        server.close();
    }

    private void getAd(String codeId, int count, int type) throws InterruptedException {
        PluginExample.getAd(activity, new AdCode(codeId, 0, 0, count, 1), type, listener);
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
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
    public void nativeAdsComeFromServerThenFromCacheAndReportShowAndClick() throws Exception {
        FusionAdFactory.init(app, "app-1", listener);
        getAd("n", 2, AdSource.TYPE_NATIVE);
        assertEquals(2, NativeAdCache.INSTANCE.cachedAds.get("n").size());
        getAd("n", 2, AdSource.TYPE_NATIVE);
        assertFalse(NativeAdCache.INSTANCE.cachedAds.containsKey("n"));
        View first = listener.adViews.get(0);
        content().addView(first);
        first.performClick();
        PluginExample.await(() -> server.reportCount("show") == 1 && server.reportCount("click") == 1);
        assertEquals(Arrays.asList("onInitSuccess", "onAdLoaded [n ad 1, n ad 2]", "onAdLoaded [n ad 3, n ad 4]",
                "onAdShow", "onAdClick"), listener.lines);
    }

    @Test
    public void nativeAdReattachedInListReportsOneShowAndOneClose() throws Exception {
        FusionAdFactory.init(app, "app-1", listener);
        getAd("n", 1, AdSource.TYPE_NATIVE);
        View ad = listener.adViews.get(0);
        for (int i = 0; i < 2; i++) {
            content().addView(ad);
            content().removeView(ad);
        }
        PluginExample.await(() -> server.reportCount("show") == 1);
        assertEquals(Arrays.asList("onInitSuccess", "onAdLoaded [n ad 1]", "onAdShow", "onAdClose"), listener.lines);
    }

    @Test
    public void floatAdFromServerShowsReportsAndCloses() throws Exception {
        final List<View> cards = new ArrayList<>();
        content().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                cards.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        FusionAdFactory.init(app, "app-1", listener);
        getAd("f", 1, AdSource.TYPE_FLOAT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PluginExample.await(() -> server.reportCount("show") == 1);
        assertEquals("f ad 1", ((ViewGroup) cards.get(0)).getChildAt(0).getContentDescription());
        assertEquals(0, content().getChildCount());
        assertEquals(Arrays.asList("onInitSuccess", "onAdShow", "onAdClose"), listener.lines);
    }

    @Test
    public void refusedOrFailedRequestReachesOnError() throws Exception {
        FusionAdFactory.init(app, "app-1", listener);
        getAd("n", 6, AdSource.TYPE_NATIVE);
        System.clearProperty(AdDispatcher.URL_PROPERTY);
        getAd("f", 1, AdSource.TYPE_FLOAT);
        assertEquals(Arrays.asList("onInitSuccess", "onError 1 400 'asked for 12 ads, at most 10 a request'",
                "onError 2 -1 ''"), listener.lines);
        assertTrue(NativeAdCache.INSTANCE.cachedAds.isEmpty());
    }

    @Test
    public void getAdErrorsBeforeInitAndForUnknownType() throws Exception {
        getAd("n", 1, AdSource.TYPE_NATIVE);
        FusionAdFactory.init(app, "app-1", listener);
        getAd("b", 1, 9);
        assertEquals(Arrays.asList("onError 0 -1 ''", "onInitSuccess", "onError 9 -1 ''"), listener.lines);
        assertTrue(NativeAdCache.INSTANCE.cachedAds.isEmpty());
    }

    @Test
    public void checkUpdateFetchesNewerPluginFromServer() throws Exception {
        Files.write(new File(pluginDir.getRoot(), "plugin_29241.apk").toPath(), "PLUGIN".getBytes(StandardCharsets.UTF_8));
        FusionAdFactory.init(app, "app-1", listener);
        FusionAdFactory.checkUpdate(app);
        PluginExample.await(() -> !PluginUpdater.checking.get());
        SharedPreferences prefs = app.getSharedPreferences(ContextActionHandler.PREFS_NAME, 0);
        assertEquals(29241, prefs.getInt(ContextActionHandler.KEY_VERSION, 0));
        String path = prefs.getString(ContextActionHandler.KEY_PATH, "");
        assertEquals("PLUGIN", new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }
}
