// Stand-in for the Huawei (HMS) ads SDK's VideoConfiguration: how an ad's video starts playing.
package com.huawei.hms.ads;

public class VideoConfiguration {
    private boolean startMuted;
    private int autoPlayNetwork;

    public boolean isStartMuted() {
        return startMuted;
    }

    public static class Builder {
        private final VideoConfiguration configuration = new VideoConfiguration();

        public Builder setStartMuted(boolean muted) {
            configuration.startMuted = muted;
            return this;
        }

        public Builder setAutoPlayNetwork(int network) {
            configuration.autoPlayNetwork = network;
            return this;
        }

        public VideoConfiguration build() {
            return configuration;
        }
    }
}
