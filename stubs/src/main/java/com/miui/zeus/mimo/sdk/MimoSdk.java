// Stand-in for the Xiaomi (Mimo) ad SDK's MimoSdk entry point: init keeps the context, no network.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class MimoSdk {
    private static Context appContext;
    private static boolean debugOn;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
