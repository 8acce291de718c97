// Stand-in for JD's SDK entry: keeps the context and configuration it is initialised with.
package com.jd.ad.sdk.bl.initsdk;

import android.content.Context;

public final class JADYunSdk {
    private static Context context;
    private static JADYunSdkConfig config;

    private JADYunSdk() {
    }

    public static void init(Context ctx, JADYunSdkConfig cfg) {
        context = ctx.getApplicationContext();
        config = cfg;
    }

    public static Context getContext() {
        return context;
    }

    public static JADYunSdkConfig getConfig() {
        return config;
    }
}
