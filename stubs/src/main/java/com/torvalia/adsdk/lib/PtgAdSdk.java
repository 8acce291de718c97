// Stand-in for the Ptg SDK's entry: keeps its configuration and hands out the ad loader.
package com.torvalia.adsdk.lib;

import android.content.Context;

import com.torvalia.adsdk.lib.provider.PtgAdNative;

public final class PtgAdSdk {
    private static final PtgAdNative AD_NATIVE = new PtgAdNative();
    private static Context context;
    private static PtgSDKConfig config;

    private PtgAdSdk() {
    }

    public static void init(Context ctx, PtgSDKConfig cfg) {
        context = ctx.getApplicationContext();
        config = cfg;
    }

    public static PtgAdNative get() {
        return AD_NATIVE;
    }

    public static PtgSDKConfig getConfig() {
        return config;
    }
}
