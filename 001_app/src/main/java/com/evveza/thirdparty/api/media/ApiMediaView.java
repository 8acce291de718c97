package com.evveza.thirdparty.api.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.ad.R;

import java.util.HashMap;
import java.util.Map;

import ad.media.player.MediaListener2;
import ad.media.player.MediaPlayer2;
import lib.ad.thirdparty.api.media.ApiMediaPlayer;

/**
 * The video of an API ad, played with {@link MediaPlayer} on a TextureView; an
 * {@link ApiMediaCoverView} on top shows the cover before, the loading or play icon meanwhile and
 * the end card after.
 */
public class ApiMediaView extends android.widget.FrameLayout implements ApiMediaPlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    private final TextureView textureView;
    private final ApiMediaCoverView coverView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private MediaListener2 mediaListener;
    private int state = STATE_IDLE;
    private boolean prepared;
    private int siteId;
    private String beforeUrl;
    private String afterUrl;
    private boolean afterWeb;
    private String dataSource;
    private Map<String, String> headers;
    private int loadingStyle;
    private boolean autoPlay;
    private boolean splash;
    private int videoWidth;
    private int videoHeight;
    private long startPosition;
    private int bufferPercentage;

    public ApiMediaView(@NonNull Context context) {
        this(context, null);
    }

    public ApiMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ApiMediaCoverView(context);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                } else if (autoPlay) {
                    start();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
            }
        });
    }

    private void setState(int newState) {
        state = newState;
        coverView.onPlayerStateChanged(newState);
    }

    private void openPlayer() {
        if (TextUtils.isEmpty(dataSource)) {
            setState(STATE_ERROR);
            if (mediaListener != null) {
                mediaListener.onError(-1, "no data source");
            }
            return;
        }
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (startPosition > 0) {
                mp.seekTo((int) startPosition);
                startPosition = 0;
            }
            mp.start();
            setState(STATE_PLAYING);
            coverView.startProgressUpdate();
            if (mediaListener != null) {
                mediaListener.onStart();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            setState(STATE_COMPLETED);
            coverView.onPlaybackStopped();
            if (mediaListener != null) {
                mediaListener.onComplete();
                mediaListener.onFinish(duration());
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            setState(STATE_ERROR);
            coverView.onPlaybackStopped();
            if (mediaListener != null) {
                mediaListener.onError(what, "media error " + what + "/" + extra);
            }
            return true;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferPercentage = percent);
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setState(state == STATE_PAUSED ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setState(state == STATE_BUFFERING_PAUSED ? STATE_PAUSED : STATE_PLAYING);
            }
            return false;
        });
        try {
            if (headers != null && !headers.isEmpty()) {
                mediaPlayer.setDataSource(getContext(), Uri.parse(dataSource), headers);
            } else {
                mediaPlayer.setDataSource(dataSource);
            }
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.setVolume(0f, 0f);
            setState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setState(STATE_ERROR);
            if (mediaListener != null) {
                mediaListener.onError(-1, e.getMessage());
            }
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
            coverView.startProgressUpdate();
            if (mediaListener != null) {
                mediaListener.onStart();
            }
        } else if (state != STATE_PREPARING) {
            openPlayer();
        }
    }

    @Override
    public void start(long position) {
        startPosition = position;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) position);
            startPosition = 0;
        }
        start();
    }

    @Override
    public void resume() {
        if (mediaPlayer != null && prepared && state != STATE_COMPLETED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
            coverView.startProgressUpdate();
            if (mediaListener != null) {
                mediaListener.onResume(getCurrentPosition());
            }
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
            coverView.onPlaybackStopped();
            if (mediaListener != null) {
                mediaListener.onPause(getCurrentPosition());
            }
        }
    }

    @Override
    public void release() {
        releasePlayer();
        setState(STATE_IDLE);
    }

    @Override
    public void releasePlayer() {
        coverView.onPlaybackStopped();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    @Override
    public long duration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void progressCallBack(long position, int percent) {
        if (mediaListener != null) {
            mediaListener.onProgress(position, percent);
        }
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public ApiMediaView setSiteId(int siteId) {
        this.siteId = siteId;
        coverView.setAdSiteId(siteId);
        return this;
    }

    @Override
    public ApiMediaView setBeforeUrl(String url) {
        beforeUrl = url;
        return this;
    }

    @Override
    public ApiMediaView setAfterUrl(String url) {
        afterUrl = url;
        afterWeb = false;
        coverView.setPlayer(this);
        return this;
    }

    @Override
    public ApiMediaView setAfterWebUrl(String url) {
        afterUrl = url;
        afterWeb = true;
        coverView.setPlayer(this);
        return this;
    }

    @Override
    public ApiMediaView setDataSource(String url) {
        return setDataSource(url, null);
    }

    @Override
    public ApiMediaView setDataSource(String url, Map<String, String> headers) {
        dataSource = url;
        this.headers = headers == null ? null : new HashMap<>(headers);
        releasePlayer();
        coverView.setPlayer(this);
        setState(STATE_IDLE);
        return this;
    }

    @Override
    public String getBeforePicUrl() {
        return beforeUrl;
    }

    @Override
    public String getAfterUrl() {
        return afterUrl;
    }

    @Override
    public boolean isAfterWeb() {
        return afterWeb;
    }

    @Override
    public int getLoadingDefaultResId() {
        return loadingStyle == 1 ? R.mipmap.yy_common_video_loading : R.mipmap.yy_common_video_play;
    }

    @Override
    public ApiMediaView setLoadingImgStyle(int style) {
        loadingStyle = style;
        return this;
    }

    @Override
    public boolean isAutoPlayer() {
        return autoPlay;
    }

    @Override
    public ApiMediaView setAutoPlay(boolean autoplay) {
        this.autoPlay = autoplay;
        if (mediaListener != null) {
            mediaListener.onAutoPlayChanged(autoplay);
        }
        return this;
    }

    @Override
    public ApiMediaView setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
        return this;
    }

    @Override
    public void setMediaListener(MediaListener2 mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    @Override
    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isCompleted() {
        return state == STATE_COMPLETED;
    }

    @Override
    public boolean isBufferingPlaying() {
        return state == STATE_BUFFERING_PLAYING;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public boolean isError() {
        return state == STATE_ERROR;
    }

    @Override
    public boolean isBufferingPaused() {
        return state == STATE_BUFFERING_PAUSED;
    }

    @Override
    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    @Override
    public MediaPlayer2 setSplash(boolean isSplash) {
        this.splash = isSplash;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoWidth <= 0 || videoHeight <= 0 || splash) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float scale = Math.min(width / (float) videoWidth, height / (float) videoHeight);
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        int fitWidth = Math.round(videoWidth * scale);
        int fitHeight = Math.round(videoHeight * scale);
        if (params.width != fitWidth || params.height != fitHeight) {
            params.width = fitWidth;
            params.height = fitHeight;
            textureView.setLayoutParams(params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        coverView.setPlayer(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePlayer();
        state = STATE_IDLE;
    }
}
