package com.evveza.adreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evveza.ad.hook.InstrumentationProxy;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.common.http.HttpEngine;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.server.AdServer;
import stubs.server.AppApiServer;

// Starts the program under Robolectric, the Android host here: the application, the launcher, the splash
// until it closes to the next screen, which it then shows; prints what is on screen and saves a screenshot.
// Not a test: the README runs it.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static AppApiServer api;
    private static AdServer ads;

    // The app's own API: the replacement in stubs/ over its data folder, and the ad servers' stand-in (it sets the
    // ad settings), started before the application; the phone gets the ANDROID_ID every phone has.
    @BeforeClass
    public static void startServers() throws Exception {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5a1f0c3e7b9d2468");
        api = AppApiServer.start();
        System.setProperty(HttpEngine.BASE_URL_PROPERTY, api.baseUrl());
        ads = AdServer.start();
    }

    @AfterClass
    public static void stopServers() {
        api.close();
        ads.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        Dialog ask = ShadowDialog.getLatestDialog();
        if (ask instanceof AlertDialog && ask.isShowing()) {
            System.out.println("agreement dialog: " + ((TextView) ask.findViewById(android.R.id.message)).getText()
                    + " -> " + ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).getText());
            ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = null;
        for (int second = 0; second < 30 && next == null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = nextStartedActivity(app);
        }
        if (next == null) {
            System.out.println("the splash opened no screen within 30 s");
            return;
        }
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        for (int step = 0; step < 30; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        print(screen);
        save(screen, new File("target/start-screen.png"));
    }

    // The app's launch hook (UnknownEvokeHook) wraps the instrumentation, while Robolectric records
    // launches on the one it registered: that one is read back for a moment.
    public static Intent nextStartedActivity(Application app) {
        Object thread = ReflectionHelpers.callStaticMethod(ActivityThread.class, "currentActivityThread");
        Instrumentation current = ReflectionHelpers.getField(thread, "mInstrumentation");
        if (!(current instanceof InstrumentationProxy)) {
            return shadowOf(app).getNextStartedActivity();
        }
        ReflectionHelpers.setField(thread, "mInstrumentation", ((InstrumentationProxy) current).oldInstrumentation);
        try {
            return shadowOf(app).getNextStartedActivity();
        } finally {
            ReflectionHelpers.setField(thread, "mInstrumentation", current);
        }
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
