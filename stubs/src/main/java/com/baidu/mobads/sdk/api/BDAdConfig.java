// Stand-in for the Baidu (mobads) ad SDK's BDAdConfig: the app id the SDK starts with; init keeps it, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private static String initializedAppsid;

    private final Context context;
    private final String appsid;
    private final String wxAppid;

    private BDAdConfig(Context context, String appsid, String wxAppid) {
        this.context = context;
        this.appsid = appsid;
        this.wxAppid = wxAppid;
    }

    public void init() {
        initializedAppsid = appsid;
    }

    static boolean isInitialized() {
        return initializedAppsid != null && !initializedAppsid.isEmpty();
    }

    public static class Builder {
        private String appsid;
        private String wxAppid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setWXAppid(String wxAppid) {
            this.wxAppid = wxAppid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context, appsid, wxAppid);
        }
    }
}
