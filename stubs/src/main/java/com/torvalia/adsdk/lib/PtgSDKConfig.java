// Stand-in for the Ptg SDK's configuration and its builder.
package com.torvalia.adsdk.lib;

import com.torvalia.adsdk.lib.interf.PtgCustomController;

public class PtgSDKConfig {
    private String appName;
    private String mediaId;
    private String mediaSecret;
    private boolean debug;
    private boolean personalRecommend;
    private PtgCustomController customController;

    public String getMediaId() {
        return mediaId;
    }

    public PtgCustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private final PtgSDKConfig config = new PtgSDKConfig();

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setMediaId(String mediaId) {
            config.mediaId = mediaId;
            return this;
        }

        public Builder setMediaSecret(String secret) {
            config.mediaSecret = secret;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setPtgCustomController(PtgCustomController controller) {
            config.customController = controller;
            return this;
        }

        public Builder setPersonalRecommend(boolean on) {
            config.personalRecommend = on;
            return this;
        }

        public PtgSDKConfig build() {
            return config;
        }
    }
}
