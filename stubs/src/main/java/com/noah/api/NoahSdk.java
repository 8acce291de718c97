// Stand-in for Noah's SDK entry: keeps the application and configuration it is started with.
package com.noah.api;

import android.app.Application;

public final class NoahSdk {
    private static Application application;
    private static NoahSdkConfig config;
    private static GlobalConfig globalConfig;

    private NoahSdk() {
    }

    public static void init(Application app, NoahSdkConfig sdkConfig, GlobalConfig global) {
        application = app;
        config = sdkConfig;
        globalConfig = global;
    }

    public static Application getApplication() {
        return application;
    }

    public static NoahSdkConfig getConfig() {
        return config;
    }
}
