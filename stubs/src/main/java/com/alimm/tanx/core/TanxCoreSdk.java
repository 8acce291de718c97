// Stand-in for Tanx's core entry: the SDK manager and the configuration it was started with.
package com.alimm.tanx.core;

import android.app.Application;

import com.alimm.tanx.core.config.TanxConfig;

public class TanxCoreSdk {
    private static final TanxCoreManager MANAGER = new TanxCoreManager();
    private static Application application;
    private static TanxConfig config;

    public static TanxCoreManager getSDKManager() {
        return MANAGER;
    }

    public static void init(Application app, TanxConfig cfg, TanxInitListener listener) {
        application = app;
        config = cfg;
        if (listener == null) {
            return;
        }
        if (app == null || cfg == null) {
            listener.error(-1, "application or config is null");
        } else {
            listener.succ();
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static TanxConfig getConfig() {
        return config;
    }
}
