package com.pelvavik.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.IFusionAdSDKListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAdListener;
import com.pelvavik.fusionsdk.model.AdCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import stubs.server.PluginAdServer;

// The host's part: start the plug-in's stand-in ad server and point the plug-in's two settings at it, init the
// plug-in, ask it for ads and print what its listener receives, then what the server counted.
// Not a test: the README runs it under Robolectric, the Android host here.
@RunWith(RobolectricTestRunner.class)
public class PluginExample {
    @Test
    public void example() throws Exception {
        run(RuntimeEnvironment.getApplication());
    }

    public static List<String> run(Application app) throws Exception {
        final Listener listener = new Listener();
        try (final PluginAdServer server = new PluginAdServer(null)) {
            System.setProperty(AdDispatcher.URL_PROPERTY, server.baseUrl());
            System.setProperty(PluginUpdater.URL_PROPERTY, server.baseUrl());
            FusionAdFactory.init(app, "demo-app", listener);
            FusionAdFactory.checkUpdate(app);
            await(() -> !PluginUpdater.checking.get());
            boolean fetched = app.getSharedPreferences(ContextActionHandler.PREFS_NAME, 0).contains(ContextActionHandler.KEY_PATH);
            System.out.println("update check: " + (fetched ? "a newer plug-in was fetched" : "no newer plug-in"));
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            getAd(activity, new AdCode("native-1", 300, 200, 2, 0), AdSource.TYPE_NATIVE, listener);
            // The host shows the first native ad, and the user taps it
            View first = listener.adViews.get(0);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(first);
            first.performClick();
            getAd(activity, new AdCode("float-1", 0, 0, 1, 2), AdSource.TYPE_FLOAT, listener);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            getAd(activity, new AdCode("native-2", 300, 200, 20, 0), AdSource.TYPE_NATIVE, listener);
            getAd(activity, new AdCode("banner-1", 0, 0, 1, 0), 7, listener);
            await(() -> server.reportCount("show") == 2 && server.reportCount("click") == 1);
            System.out.println("ad server counted " + server.reportCount("show") + " shows and "
                    + server.reportCount("click") + " click");
        } finally {
            System.clearProperty(AdDispatcher.URL_PROPERTY);
            System.clearProperty(PluginUpdater.URL_PROPERTY);
        }
        return listener.lines;
    }

    // Asks for an ad and waits for the listener's first answer to it
    static void getAd(Activity activity, AdCode adCode, int type, final Listener listener) throws InterruptedException {
        final int before = listener.lines.size();
        FusionAdFactory.getAd(new Object[]{activity, adCode, type, null, listener});
        await(() -> listener.lines.size() > before);
    }

    // Runs the main looper until the condition holds (the plug-in's answers arrive from its own threads)
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(20_000_000L);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    public static class Listener implements IFusionAdSDKListener, NativeAdListener {
        public final List<String> lines = new ArrayList<>();
        public final List<View> adViews = new ArrayList<>();

        private void print(String line) {
            lines.add(line);
            System.out.println(line);
        }

        @Override
        public void onInitSuccess() {
            print("onInitSuccess");
        }

        @Override
        public void onInitFailed(int code, String message) {
            print("onInitFailed " + code + " '" + message + "'");
        }

        @Override
        public void onAdLoaded(List<View> adViews) {
            this.adViews.addAll(adViews);
            List<CharSequence> titles = new ArrayList<>();
            for (View adView : adViews) {
                titles.add(adView.getContentDescription());
            }
            print("onAdLoaded " + titles);
        }

        @Override
        public void onError(int adType, int code, String message) {
            print("onError " + adType + " " + code + " '" + message + "'");
        }

        @Override
        public void onAdShow() {
            print("onAdShow");
        }

        @Override
        public void onAdClick() {
            print("onAdClick");
        }

        @Override
        public void onAdClose() {
            print("onAdClose");
        }
    }
}
