// Stand-in for the Huawei (HMS) ads SDK's VideoOperator: controls an ad's video; the plain ads have none playing.
package com.huawei.hms.ads;

public class VideoOperator {
    private boolean muted;

    public void mute(boolean mute) {
        muted = mute;
    }

    public boolean isMuted() {
        return muted;
    }
}
