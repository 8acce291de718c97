// Stand-in for the Baidu (mobads) ad SDK's FeedPortraitVideoView: the view a portrait video ad plays in.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class FeedPortraitVideoView extends FrameLayout {
    private NativeResponse adData;
    private boolean showProgress = true;
    private int progressBackgroundColor;
    private int progressBarColor;
    private int progressHeightInDp;
    private boolean canClickVideo;
    private boolean useDownloadFrame;
    private boolean videoMute;
    private boolean playing;

    public FeedPortraitVideoView(Context context) {
        super(context);
    }

    public void setAdData(NativeResponse data) {
        adData = data;
        setContentDescription(data == null ? null : data.getTitle());
    }

    public void setShowProgress(boolean show) {
        showProgress = show;
    }

    public void setProgressBackgroundColor(int color) {
        progressBackgroundColor = color;
    }

    public void setProgressBarColor(int color) {
        progressBarColor = color;
    }

    public void setProgressHeightInDp(int height) {
        progressHeightInDp = height;
    }

    public void setCanClickVideo(boolean can) {
        canClickVideo = can;
    }

    public void setUseDownloadFrame(boolean use) {
        useDownloadFrame = use;
    }

    public void setVideoMute(boolean mute) {
        videoMute = mute;
    }

    public void play() {
        playing = adData != null;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        play();
    }

    public boolean isPlaying() {
        return playing;
    }
}
