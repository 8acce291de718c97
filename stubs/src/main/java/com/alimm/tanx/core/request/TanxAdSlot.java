// Stand-in for Tanx's ad request slot and its builder.
package com.alimm.tanx.core.request;

import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;

public class TanxAdSlot {
    private int adCount = 1;
    private String pid;
    private String mediaUid;
    private boolean cacheUnderWifi;
    private boolean playUnderWifi;
    private boolean notAutoPlay;
    private boolean feedBackDialog;
    private VideoParam videoParam;

    public int getAdCount() {
        return adCount;
    }

    public String getPid() {
        return pid;
    }

    public String getMediaUid() {
        return mediaUid;
    }

    public boolean isNotAutoPlay() {
        return notAutoPlay;
    }

    public VideoParam getVideoParam() {
        return videoParam;
    }

    public static class Builder {
        private final TanxAdSlot slot = new TanxAdSlot();

        public Builder adCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder pid(String pid) {
            slot.pid = pid;
            return this;
        }

        public Builder setMediaUid(String mediaUid) {
            slot.mediaUid = mediaUid;
            return this;
        }

        public Builder setCacheUnderWifi(boolean on) {
            slot.cacheUnderWifi = on;
            return this;
        }

        public Builder setPlayUnderWifi(boolean on) {
            slot.playUnderWifi = on;
            return this;
        }

        public Builder setNotAutoPlay(boolean on) {
            slot.notAutoPlay = on;
            return this;
        }

        public Builder setFeedBackDialog(boolean on) {
            slot.feedBackDialog = on;
            return this;
        }

        public Builder setVideoParam(VideoParam param) {
            slot.videoParam = param;
            return this;
        }

        public TanxAdSlot build() {
            return slot;
        }
    }
}
