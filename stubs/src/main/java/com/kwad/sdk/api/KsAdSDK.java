// Stand-in for the Kuaishou ad SDK's KsAdSDK entry point: after init it hands out the loader; no network.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static SdkConfig config;
    private static KsLoadManager loadManager;
    private static boolean started;

    public static boolean init(Context context, SdkConfig sdkConfig) {
        if (context == null || sdkConfig == null || sdkConfig.getAppId() == null || sdkConfig.getAppId().isEmpty()) {
            return false;
        }
        config = sdkConfig;
        loadManager = new KsLoadManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return true;
    }

    public static void start() {
        started = config != null;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
