/*
 * Settings for building an ad video view: autoplay and loading style. The nested Builder collects
 * them through chainable setters, and build copies both into a new VideoConfig;
 * BaseNativeAd.createVideoView reads both fields.
 */
package ad.media.player.config;

public class VideoConfig {
    // 是否自动播放
    public boolean autoPlay;
    // 加载样式
    public int loadingStyle;

    public static class Builder {
        // 是否自动播放
        public boolean autoPlay;
        // 加载样式
        public int loadingStyle;

        public VideoConfig build() {
            VideoConfig videoConfig = new VideoConfig();
            videoConfig.loadingStyle = loadingStyle;
            videoConfig.autoPlay = autoPlay;
            return videoConfig;
        }

        public Builder setLoadingStyle(int loadingStyle) {
            this.loadingStyle = loadingStyle;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }
    }

}
