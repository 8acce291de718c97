/*
 * Carries the settings for one video: its address, cover image address and the looping, auto-play
 * and mobile-network auto-play flags. The nested Builder gathers values through chained setters,
 * and build() hands it to the constructor, which copies them once. Afterwards only url and looping
 * can change, through their setters.
 */
package com.galtedor.adsdk.video;

import android.text.TextUtils;

import java.util.LinkedHashMap;

/**
 * 视频内容
 */
public class VideoInfo {
    private String title;
    private String url;
    private String coverUrl;
    private boolean looping;
    private boolean autoPlay;
    private boolean mobileAutoPlay;
    private LinkedHashMap<String, String> headers;

    /**
     * Copies all seven Builder fields, then settles url by one of the two paths below. The Builder
     * is only read, so it can be reused.
     */
    public VideoInfo(Builder builder) {
        this.title = builder.getTitle(builder);
        this.url = builder.getUrl(builder);
        this.headers = builder.getHeaders(builder);
        this.autoPlay = builder.isAutoPlay(builder);
        this.coverUrl = builder.getCoverUrl(builder);
        this.looping = builder.isLooping(builder);
        this.mobileAutoPlay = builder.isMobileAutoPlay(builder);

        // With a non-empty header map, url becomes the value of its first entry in insertion order
        // and the constructor returns at once, so the empty-string step below is skipped on this
        // path.
        if (headers != null) {
            for (String key : headers.keySet()) {
                setUrl(headers.get(key));
                return;
            }
        }
        // Otherwise a null or empty url is stored as "", so a Builder whose setUrl was never
        // called gives getUrl() an empty string rather than null.
        setUrl(TextUtils.isEmpty(this.url) ? "" : this.url);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Stores the value as given, without the constructor's null-to-empty step.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isLooping() {
        return this.looping;
    }

    public boolean isMobileAutoPlay() {
        return mobileAutoPlay;
    }

    /**
     * Every setter returns this so calls chain, e.g.
     * newBuilder().setUrl(u).setLooping(true).build().
     */
    public static class Builder {
        private String title;
        private String url;
        private String coverUrl;
        private boolean looping;
        private boolean autoPlay;
        private boolean mobileAutoPlay;
        private LinkedHashMap<String, String> headers;
        /**
         * These static readers take the Builder as an argument; the VideoInfo constructor uses
         * them to copy each field.
         */
        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static LinkedHashMap getHeaders(Builder builder) {
            return builder.headers;
        }

        public static boolean isAutoPlay(Builder builder) {
            return builder.autoPlay;
        }

        public static String getCoverUrl(Builder builder) {
            return builder.coverUrl;
        }

        public static boolean isLooping(Builder builder) {
            return builder.looping;
        }

        public static boolean isMobileAutoPlay(Builder builder) {
            return builder.mobileAutoPlay;
        }

        public Builder setTitle(String title1) {
            this.title = title1;
            return this;
        }

        public Builder setCoverUrl(String url) {
            this.coverUrl = url;
            return this;
        }

        public Builder setUrl(String url1) {
            this.url = url1;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public Builder setMobileAutoPlay(boolean mobileAutoPlay) {
            this.mobileAutoPlay = mobileAutoPlay;
            return this;
        }
        /**
         * Each call makes a new VideoInfo from the current values; later setter calls change only
         * the Builder, not instances already built.
         */
        public VideoInfo build() {
            return new VideoInfo(this);
        }
    }
}
