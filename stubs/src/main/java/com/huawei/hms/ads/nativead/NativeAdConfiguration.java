// Stand-in for the Huawei (HMS) ads SDK's NativeAdConfiguration: display options of a native ad request.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

public class NativeAdConfiguration {
    private int choicesPosition;
    private VideoConfiguration videoConfiguration;
    private boolean requestMultiImages;

    public VideoConfiguration getVideoConfiguration() {
        return videoConfiguration;
    }

    public static class Builder {
        private final NativeAdConfiguration configuration = new NativeAdConfiguration();

        public Builder setChoicesPosition(int position) {
            configuration.choicesPosition = position;
            return this;
        }

        public Builder setVideoConfiguration(VideoConfiguration videoConfiguration) {
            configuration.videoConfiguration = videoConfiguration;
            return this;
        }

        public Builder setRequestMultiImages(boolean multi) {
            configuration.requestMultiImages = multi;
            return this;
        }

        public NativeAdConfiguration build() {
            return configuration;
        }
    }
}
