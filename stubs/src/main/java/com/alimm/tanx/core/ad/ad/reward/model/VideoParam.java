// Stand-in for Tanx's video playing options.
package com.alimm.tanx.core.ad.ad.reward.model;

public class VideoParam {
    public boolean mute;
    public boolean autoPlay = true;

    public VideoParam() {
    }

    public VideoParam(boolean mute) {
        this.mute = mute;
    }

    public VideoParam(boolean mute, boolean autoPlay) {
        this.mute = mute;
        this.autoPlay = autoPlay;
    }
}
