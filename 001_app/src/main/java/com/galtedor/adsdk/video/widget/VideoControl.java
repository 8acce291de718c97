// Stand-in for Galtedor's video control layer (in the app module, beside the VideoInfo and VideoPlayerView it works with): holds the video, mute and play state, and offers a replay button once playback stops.
package com.galtedor.adsdk.video.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galtedor.adsdk.video.MediaPlayListener;
import com.galtedor.adsdk.video.PlayButtonListener;
import com.galtedor.adsdk.video.VideoInfo;
import com.galtedor.adsdk.video.VideoPlayerView;

public class VideoControl extends FrameLayout {
    // The player's own status codes for a failed and a finished playback.
    private static final int STATUS_ERROR = -1;
    private static final int STATUS_PLAYBACK_COMPLETED = 7;

    private final VideoInfo info;
    private final TextView replay;
    private boolean mute;
    private int playStatus;
    private int readPlay;
    private MediaPlayListener mediaPlayListener;
    private PlayButtonListener playButtonListener;
    private VideoPlayerView player;

    public VideoControl(Context context, VideoInfo info) {
        super(context);
        this.info = info;
        replay = new TextView(context);
        replay.setText("Replay");
        replay.setTextColor(Color.WHITE);
        replay.setBackgroundColor(0x80000000);
        replay.setPadding(24, 12, 24, 12);
        replay.setVisibility(View.GONE);
        replay.setOnClickListener(v -> {
            replay.setVisibility(View.GONE);
            if (playButtonListener != null) {
                playButtonListener.onRestartClick();
            }
        });
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public VideoInfo getInfo() {
        return info;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** The player's status code; playback that completes or fails offers the replay button. */
    public void setPlayStatus(int status) {
        playStatus = status;
        if (status == STATUS_PLAYBACK_COMPLETED || status == STATUS_ERROR) {
            replay.setVisibility(View.VISIBLE);
        }
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setReadPlay(int readPlay) {
        this.readPlay = readPlay;
    }

    public void setMediaPlayListener(MediaPlayListener listener) {
        mediaPlayListener = listener;
    }

    public void setPlayButtonListener(PlayButtonListener listener) {
        playButtonListener = listener;
    }

    public void setVideoPlayer(VideoPlayerView player) {
        this.player = player;
    }

    public void reset() {
        playStatus = 0;
        readPlay = 0;
        replay.setVisibility(View.GONE);
    }

    public void resume() {
        replay.setVisibility(View.GONE);
    }
}
