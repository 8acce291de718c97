// Stand-in for JD's SDK configuration and its builder.
package com.jd.ad.sdk.bl.initsdk;

public class JADYunSdkConfig {
    private String appId;
    private boolean enableLog;
    private boolean supportMultiProcess;
    private JADPrivateController privateController;

    public String getAppId() {
        return appId;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public boolean isSupportMultiProcess() {
        return supportMultiProcess;
    }

    public JADPrivateController getPrivateController() {
        return privateController;
    }

    public static class Builder {
        private final JADYunSdkConfig config = new JADYunSdkConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            config.enableLog = enableLog;
            return this;
        }

        public Builder setPrivateController(JADPrivateController controller) {
            config.privateController = controller;
            return this;
        }

        public Builder setSupportMultiProcess(boolean support) {
            config.supportMultiProcess = support;
            return this;
        }

        public JADYunSdkConfig build() {
            return config;
        }
    }
}
