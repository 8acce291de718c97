/*
 * Holds app-wide ad settings. Builder collects them, and build copies them into a new AdConfig,
 * which AdSdk.init then stores and reads the debug flag from.
 */
package ad.core2;

import ad.model.info.AdMetadata;

/**
 * All fields are public and can still change after build.
 */
public class AdConfig {

    public String appName;
    public String appId;
    public String wechatAppId;
    /**
     * Holds the AdMetadata by reference. Neither build nor this class copies it.
     */
    public AdMetadata customController;
    public boolean debug;
    public boolean supportMultiProcess;

    /**
     * The fields are public as well, so they can be set without the setters. Any that are never
     * set reach the config as null or false.
     */
    public static class Builder {

        public String appName;
        public String appId;
        public String wechatAppId;
        public AdMetadata customController;
        public boolean debug;
        public boolean supportMultiProcess;

        public Builder() {
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setCustomController(AdMetadata customController) {
            this.customController = customController;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setSupportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder setWechatAppId(String wechatAppId) {
            this.wechatAppId = wechatAppId;
            return this;
        }

        /**
         * Each call returns a new config, so one builder can produce several independent configs.
         */
        public AdConfig build() {
            AdConfig config = new AdConfig();
            config.debug = debug;
            config.appId = appId;
            config.appName = appName;
            config.supportMultiProcess = supportMultiProcess;
            config.customController = customController;
            config.wechatAppId = wechatAppId;
            return config;
        }
    }

}
