package com.zenvorio.player.ylplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zenvorio.player.core.PlayData;
import com.zenvorio.player.ylplayer.ui.IYLPlayerUI;

import lib.player.media.core.PlayerCallbackAdapter;
import lib.player.media.core.PlayerStateListener;
import lib.player.media.core.ProxyMediaPlayer;

/**
 * One video player: Android's MediaPlayer drawing into a TextureView. It walks the states of
 * {@link PlayerState}, loops by itself so each loop is reported, and reports progress twice a
 * second while it plays, to its callback and to the controls laid over it.
 */
public class YLPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int SCALE_FIT = 0;
    public static final int SCALE_CROP = 1;
    private static final long PROGRESS_INTERVAL = 500;

    private final MediaPlayer mediaPlayer;
    private final TextureView textureView;
    private final PlayData playData = new PlayData();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Surface surface;
    private PlayerState state = PlayerState.RESET;
    private PlayerCallbackAdapter callback;
    private PlayerStateListener stateListener;
    private IYLPlayerUI playerUI;
    private boolean looping;
    private boolean autoPlay;
    private boolean preload;
    private boolean renderStarted;
    private boolean holdProgress;
    private float speed = 1f;
    private float appliedSpeed = 1f;
    private float style;
    private int scaleType = YLPlayerConfig.getInstance().getScaleType();

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state != PlayerState.START && state != PlayerState.RESUME) {
                return;
            }
            if (!holdProgress) {
                playData.pos = getCurrentPosition();
                playData.duration = getDuration();
                if (callback != null) {
                    callback.onProgress(YLPlayerView.this, playData.pos, playData.duration);
                }
                if (playerUI != null) {
                    playerUI.onProgress(playData);
                }
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public YLPlayerView(Context context) {
        super(context);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mediaPlayer = YLPlayerConfig.getInstance().getPlayerType() == 3 ? new ProxyMediaPlayer() : new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> onPrepared());
        mediaPlayer.setOnCompletionListener(mp -> onCompletion());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            playData.msg = "what=" + what + " extra=" + extra;
            setState(PlayerState.ERROR);
            if (callback != null) {
                callback.onError(this, what, extra);
            }
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                renderStarted = true;
            }
            if (callback != null) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    callback.onStuck(this, what == MediaPlayer.MEDIA_INFO_BUFFERING_START);
                }
                callback.onInfo(this, what, extra);
            }
            return false;
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            holdProgress = false;
            if (callback != null) {
                callback.onSeekComplete(this);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            playData.videoWith = width;
            playData.videoHeight = height;
            layoutTexture();
        });
    }

    private void setState(PlayerState newState) {
        PlayerState oldState = state;
        state = newState;
        if (stateListener != null) {
            stateListener.onStateChanged(this, oldState, newState);
        }
        if (playerUI != null) {
            playerUI.onPlayStateChange(playData, oldState, newState);
        }
    }

    private void onPrepared() {
        playData.duration = getDuration();
        setState(PlayerState.PREPARED);
        if (autoPlay) {
            start();
        }
    }

    private void onCompletion() {
        if (looping) {
            playData.rn++;
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            if (callback != null) {
                callback.onLoop(this);
            }
            return;
        }
        playData.pos = getDuration();
        setState(PlayerState.COMPLETE);
    }

    private void fail(Exception e) {
        playData.msg = e.getMessage();
        setState(PlayerState.ERROR);
        if (callback != null) {
            callback.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setDataSource(String url) {
        if (state != PlayerState.RESET) {
            reset();
        }
        playData.setPlayUrl(url);
        try {
            mediaPlayer.setDataSource(url);
        } catch (Exception e) {
            fail(e);
        }
    }

    /**
     * Prepares the source and starts it once prepared.
     */
    public void prepare() {
        autoPlay = true;
        prepareAsync();
    }

    /**
     * Prepares the source without starting it.
     */
    public void preload() {
        autoPlay = false;
        prepareAsync();
    }

    private void prepareAsync() {
        if (state != PlayerState.RESET) {
            return;
        }
        setState(PlayerState.PREPARING);
        try {
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(e);
        }
    }

    public void start() {
        if (state == PlayerState.PREPARING) {
            autoPlay = true;
            return;
        }
        if (state != PlayerState.PREPARED && state != PlayerState.PAUSE && state != PlayerState.COMPLETE) {
            return;
        }
        PlayerState next = state == PlayerState.PAUSE ? PlayerState.RESUME : PlayerState.START;
        mediaPlayer.start();
        applySpeed();
        setState(next);
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void pause() {
        if (state == PlayerState.PREPARING) {
            autoPlay = false;
        } else if (state == PlayerState.START || state == PlayerState.RESUME) {
            mediaPlayer.pause();
            setState(PlayerState.PAUSE);
        }
    }

    public void stop() {
        handler.removeCallbacks(progressTask);
        if (state == PlayerState.PREPARING || state == PlayerState.ERROR) {
            mediaPlayer.reset();
        } else if (state != PlayerState.STOP
                && state.value >= PlayerState.PREPARED.value && state.value <= PlayerState.COMPLETE.value) {
            mediaPlayer.stop();
        }
        setState(PlayerState.STOP);
    }

    public void reset() {
        handler.removeCallbacks(progressTask);
        mediaPlayer.reset();
        appliedSpeed = 1f;
        renderStarted = false;
        holdProgress = false;
        setState(PlayerState.RESET);
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        mediaPlayer.release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        setState(PlayerState.RELEASE);
    }

    public void seekTo(long position) {
        if (callback != null) {
            callback.onSeekStart(this);
        }
        mediaPlayer.seekTo((int) position);
    }

    /**
     * Holds the progress reports while the user picks a time to seek to; the seek releases them.
     */
    public void C() {
        holdProgress = true;
    }

    /**
     * Seeks to a position of the seek bar, which counts in milliseconds.
     */
    public void L(int progress) {
        seekTo(progress);
    }

    public long getCurrentPosition() {
        if (state.value < PlayerState.PREPARED.value || state.value > PlayerState.COMPLETE.value) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        if (state.value < PlayerState.PREPARED.value || state.value > PlayerState.COMPLETE.value) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    public PlayerState getState() {
        return state;
    }

    public PlayData getPlayData() {
        return playData;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPrepareAction(boolean preload) {
        this.preload = preload;
    }

    public boolean isPreload() {
        return preload;
    }

    public boolean isRenderStarted() {
        return renderStarted;
    }

    public boolean isSurfaceReady() {
        return surface != null;
    }

    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
        if (playerUI != null) {
            playerUI.onMuteChange(left == 0 && right == 0);
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (state == PlayerState.START || state == PlayerState.RESUME) {
            applySpeed();
        }
    }

    private void applySpeed() {
        if (speed != appliedSpeed) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            appliedSpeed = speed;
        }
    }

    public void setStyle(float style) {
        this.style = style;
    }

    public float getStyle() {
        return style;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        layoutTexture();
    }

    /**
     * Sizes the texture to the video: whole inside the player, or filling it and cropped.
     */
    private void layoutTexture() {
        int width = getWidth();
        int height = getHeight();
        if (playData.videoWith == 0 || playData.videoHeight == 0 || width == 0 || height == 0) {
            return;
        }
        float scaleX = width / (float) playData.videoWith;
        float scaleY = height / (float) playData.videoHeight;
        float scale = scaleType == SCALE_CROP ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        textureView.setLayoutParams(new LayoutParams((int) (playData.videoWith * scale),
                (int) (playData.videoHeight * scale), Gravity.CENTER));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::layoutTexture);
    }

    public void setRadius(final int radius) {
        setClipToOutline(radius > 0);
        setOutlineProvider(radius > 0 ? new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        } : ViewOutlineProvider.BACKGROUND);
    }

    public Bitmap getBitmap() {
        return textureView.isAvailable() ? textureView.getBitmap() : null;
    }

    public void showPlayer() {
        setVisibility(VISIBLE);
    }

    public void hidePlayer() {
        setVisibility(INVISIBLE);
    }

    public void showTexture() {
        textureView.setAlpha(1f);
    }

    public void hideTexture() {
        textureView.setAlpha(0f);
    }

    public void setPlayerCallback(PlayerCallbackAdapter callback) {
        this.callback = callback;
    }

    public void setOnPlayerStateChanged(PlayerStateListener listener) {
        this.stateListener = listener;
    }

    public IYLPlayerUI getPlayerUI() {
        return playerUI;
    }

    public void setPlayerUI(IYLPlayerUI playerUI) {
        this.playerUI = playerUI;
        if (playerUI != null) {
            playerUI.show();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        if (state != PlayerState.RELEASE) {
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
}
