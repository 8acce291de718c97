package com.evveza.common.videoPlayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

/**
 * An ad video view: plays one url through the system player, looping, muted until asked.
 */
public class YYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final ProgressBar loadingView;
    private boolean autoPlay;
    private int loadingImgStyle;
    private String dataSource;
    private boolean prepared;
    private int resumePosition;

    public YYVideoPlayer(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            prepared = true;
            mp.setLooping(true);
            mp.setVolume(0f, 0f);
            loadingView.setVisibility(View.GONE);
            if (resumePosition > 0) {
                videoView.seekTo(resumePosition);
            }
            if (autoPlay) {
                videoView.start();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            loadingView.setVisibility(View.GONE);
            return true;
        });
    }

    public YYVideoPlayer setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * 0 shows a spinner while the video loads; any other style shows none.
     */
    public YYVideoPlayer setLoadingImgStyle(int style) {
        this.loadingImgStyle = style;
        return this;
    }

    public YYVideoPlayer setDataSource(String url) {
        dataSource = url;
        prepared = false;
        resumePosition = 0;
        if (TextUtils.isEmpty(url)) {
            return this;
        }
        loadingView.setVisibility(loadingImgStyle == 0 ? View.VISIBLE : View.GONE);
        videoView.setVideoURI(Uri.parse(url));
        return this;
    }

    public void pause() {
        if (videoView.isPlaying()) {
            resumePosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public void resume() {
        if (prepared) {
            videoView.start();
        } else if (!TextUtils.isEmpty(dataSource)) {
            autoPlay = true;
        }
    }

    public void releasePlayer() {
        videoView.stopPlayback();
        prepared = false;
        resumePosition = 0;
        if (!TextUtils.isEmpty(dataSource)) {
            setDataSource(dataSource);
        }
    }
}
