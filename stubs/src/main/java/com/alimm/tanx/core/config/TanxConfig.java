// Stand-in for Tanx's configuration and its builder.
package com.alimm.tanx.core.config;

public class TanxConfig {
    private String appName;
    private String appId;
    private String appKey;
    private String oaid;
    private boolean oaidSwitch;
    private boolean imeiSwitch;

    public String getAppName() {
        return appName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getOaid() {
        return oaid;
    }

    public boolean isOaidSwitch() {
        return oaidSwitch;
    }

    public boolean isImeiSwitch() {
        return imeiSwitch;
    }

    public static class Builder {
        private final TanxConfig config = new TanxConfig();

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder oaid(String oaid) {
            config.oaid = oaid;
            return this;
        }

        public Builder oaidSwitch(boolean on) {
            config.oaidSwitch = on;
            return this;
        }

        public Builder imeiSwitch(boolean on) {
            config.imeiSwitch = on;
            return this;
        }

        public TanxConfig build() {
            return config;
        }
    }
}
