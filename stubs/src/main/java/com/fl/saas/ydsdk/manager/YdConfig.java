// Stand-in for the Yd SDK's configuration entry: keeps the application and app id.
package com.fl.saas.ydsdk.manager;

import android.app.Application;

public class YdConfig {
    private static final YdConfig INSTANCE = new YdConfig();
    private Application application;
    private String appId;

    public static YdConfig getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appId) {
        this.application = application;
        this.appId = appId;
    }

    public Application getApplication() {
        return application;
    }

    public String getAppId() {
        return appId;
    }
}
