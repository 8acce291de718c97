// Stand-in for the Kuaishou ad SDK's KsVideoPlayConfig: how a full-screen ad's video plays.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private boolean videoSoundEnable = true;

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder videoSoundEnable(boolean enable) {
            config.videoSoundEnable = enable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
