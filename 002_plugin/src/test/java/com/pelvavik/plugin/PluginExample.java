package com.pelvavik.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.pelvavik.fusionsdk.IFusionAdSDKListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAdListener;
import com.pelvavik.fusionsdk.model.AdCode;

import org.robolectric.Robolectric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// The host's part: init the plug-in, ask it for ads and print what its listener receives.
// Not a test: the README runs it under Robolectric, the Android host here.
@RunWith(RobolectricTestRunner.class)
public class PluginExample {
    @Test
    public void example() {
        run(RuntimeEnvironment.getApplication());
    }

    public static List<String> run(Application app) {
        Listener listener = new Listener();
        FusionAdFactory.init(app, "demo-app", listener);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusionAdFactory.getAd(new Object[]{activity, new AdCode("native-1", 300, 200, 2, 0), AdSource.TYPE_NATIVE, null, listener});
        FusionAdFactory.getAd(new Object[]{activity, new AdCode("float-1", 0, 0, 1, 2), AdSource.TYPE_FLOAT, null, listener});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        FusionAdFactory.getAd(new Object[]{activity, new AdCode("banner-1", 0, 0, 1, 0), 7, null, listener});
        return listener.lines;
    }

    public static class Listener implements IFusionAdSDKListener, NativeAdListener {
        public final List<String> lines = new ArrayList<>();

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
