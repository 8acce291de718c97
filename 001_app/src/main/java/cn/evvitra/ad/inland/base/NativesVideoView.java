/*
 * Hosts a MediaPlayer-backed video for a native ad inside a FrameLayout, with cover, progress bar
 * and play icon supplied by NativesVideoView2. init builds the controls, creates the player and
 * registers its listeners. When the player is prepared, refreshData chooses between starting,
 * seeking or showing the play button. A seek is always followed by onSeekComplete, which starts
 * playback when autoPlay or userStarted is set. While playing, ProgressUpdater reposts itself
 * every second to report progress, and the flags completed, userStarted and timerRunning carry
 * state between these callbacks. Attach and detach register the view with
 * VideoTimerManager.instance.views, detach posts stopVideo, and destroy releases the player.
 */
package cn.evvitra.ad.inland.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.evvitra.ad.inland.base.natives.EvvitraNativesAdVideoListener;
import cn.evvitra.ad.inland.base.util.app.EvvitraAppInfo;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import java.util.Random;

/**
 * Every public method catches Throwable and reports it to EvvitraSDkManager, so a failure leaves
 * partly updated state instead of propagating to the caller.
 */
public final class NativesVideoView extends FrameLayout {
    public MediaPlayer mediaPlayer;
    public ProgressUpdater progressUpdater;
    /**
     * Defaults to true, so playback starts at volume 0.001 until setClosedVolumePlay(false) is
     * called; every start reapplies this flag.
     */
    public boolean volumeClosed = true;//音量控制
    /**
     * Read by refreshData, onSeekComplete and onCompletion; setIsAutoPlay keeps the copy in
     * videoControls in step with it.
     */
    public boolean autoPlay = false;//是否自动播放
    /**
     * Set on completion and cleared on rendering start or hidden-overlay start; while set,
     * startVideo treats the position as 0.
     */
    public boolean completed = false;//结束
    public boolean clicked = false;
    public EvvitraNativesAdVideoListener adVideoListener;//广告监听
    /**
     * Set true only by ProgressUpdater when it reschedules itself, and false when polling stops;
     * the buffering handler shows the spinner only while this is true.
     */
    public boolean timerRunning = false;
    /**
     * Random int from init, used only for logging here; two views may get the same value.
     */
    public int serialNumber = 0;
    /**
     * Written by startVideo before any branch runs, so onSeekComplete can see whether the seek
     * came from a user tap.
     */
    public boolean userStarted = false;//用户是否点击播放按钮
    public NativesVideoView2 videoControls;//播放
    //是否销毁标记
    public boolean destroyed = false;
    public boolean videoDownloaded = false;
    /**
     * Makes onVideoLoad fire once, even if the player is prepared again; destroy clears it.
     */
    public boolean loadNotified = false;
    //播放时是否隐藏覆盖层
    public boolean hideOverlayOnStart = false;
    public Context context;

    /**
     * Empty marker type; setSurfaceTextureSuccess only hands it on to VideoSurfaceListener.
     */
    public interface SurfaceCallback {
    }

    /**
     * Passes null attributes and style 0 to FrameLayout, and builds all children in init.
     */
    public NativesVideoView(Context context, int style) {
        super(context, null, 0);
        this.context = context;
        init();
    }

    /**
     * 初始化-首次
     */
    @SuppressLint("MissingInflatedId")
    public final void init() {
        // Controls must exist before initMediaPlayer, which attaches them to this layout and wires
        // the play icon's click.
        try {
            videoControls = new NativesVideoView2();
            initMediaPlayer();
            progressUpdater = new ProgressUpdater();
            Random random = new Random();
            // nextInt may return any int, negative values included.
            serialNumber = random.nextInt();
            LogEvvitra.e("EvvitraBaseNativesVideoView serialNumber ==========" + serialNumber);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 更新数据
     */
    public final void refreshData() {
        // With autoPlay the player only seeks, and onSeekComplete starts it; without autoPlay, a
        // user tap made before preparation finished is honoured by replaying it as a user start.
        try {
            if (autoPlay) {
                LogEvvitra.e("EvvitraBaseNativesVideoView refreshData=");
                // Passing false records this as a non-user start, so userStarted is cleared and
                // only autoPlay makes onSeekComplete start playback.
                startVideo(false);//自动播放暂停了不会走到这里
            } else {
                LogEvvitra.e("refreshData EvvitraBaseNativesVideoView refreshData=" + userStarted);
                if (userStarted) {
                    startVideo(true);
                } else {
                    // Neither flag is set, so the idle state is shown and the video waits for a
                    // tap on the play icon.
                    videoControls.showCover();
                    videoControls.showPlayButton();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 开始  userStart 点击播放
     */
    public final void startVideo(boolean userStart) {
        // Does nothing while the player is missing or already playing. A position above 0 is
        // resumed by seeking, and onSeekComplete starts playback. From position 0, a user start
        // calls start() directly, while a non-user start only seeks to 0.
        try {
            LogEvvitra.e("EvvitraBaseNativesVideoView startVideo null!= mMediaPlayer=" + (null != mediaPlayer));
            // Must come before the seek, since onSeekComplete reads userStarted to decide whether
            // to call start().
            userStarted = userStart;
            if (null != mediaPlayer && !mediaPlayer.isPlaying()) {
                int current = mediaPlayer.getCurrentPosition();
                LogEvvitra.e("EvvitraBaseNativesVideoView startVideo current=" + current);
                LogEvvitra.e("EvvitraBaseNativesVideoView startVideo isAutoPlay=" + autoPlay);
                LogEvvitra.e("EvvitraBaseNativesVideoView onResumeVideo current=" + mediaPlayer.getDuration());
                LogEvvitra.e("EvvitraBaseNativesVideoView isCompletion current=" + completed);
                // A finished video counts as position 0, so it goes to the restart branch instead
                // of seeking to where it stopped.
                if (completed) {
                    current = 0;
                }
                // Example: paused at 12000 ms, the player seeks back to 12000, and onSeekComplete
                // then calls start() if autoPlay or userStarted is set, or else shows the play
                // button.
                if (current > 0) { // 继续播放
                    // MediaPlayer.SEEK_CLOSEST and the two-argument seekTo exist only from API 26
                    // (O), so older versions use the single-argument overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mediaPlayer.seekTo(current, MediaPlayer.SEEK_CLOSEST);
                    } else {
                        mediaPlayer.seekTo(current);
                    }
                    if (adVideoListener != null) {
                        adVideoListener.onVideoAdContinuePlay();
                    }
                } else {// 刷新时可能重新从头开始-点击播放重新点击
                    // A user tap at position 0 starts without seeking, so onSeekComplete is not
                    // involved in this path.
                    if (userStart) {
                        try {
                            mediaPlayer.start();
                            // Called after start() so the first ProgressUpdater run sees
                            // isPlaying() true and keeps rescheduling itself.
                            startUpdateTimer();
                            try {
                                // Volume is set after each start, so changes made through
                                // setClosedVolumePlay while stopped take effect here; mute uses
                                // 0.001, not 0.
                                if (volumeClosed) {
                                    try {
                                        LogEvvitra.e("EvvitraBaseNativesVideoView closeVolume()");
                                        MediaPlayer mp = mediaPlayer;
                                        if (null != mp) {
                                            mp.setVolume(0.001f, 0.001f);
                                        }
                                    } catch (Throwable e) {
                                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                    }
                                } else {
                                    openVolume();
                                }
                            } catch (Throwable e) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(e);
                            }
                            //如果是自动播放隐藏多余的view
                            if (hideOverlayOnStart) {
                                userStarted = false;
                                completed = false;
                                NativesVideoView2 controls = videoControls;
                                if (controls != null) {
                                    try {
                                        View cover = controls.coverView;
                                        // All three views must exist; if any one is missing, none
                                        // of them is hidden.
                                        if (cover != null && controls.progressBar != null && controls.playIcon != null) {
                                            cover.setVisibility(GONE);
                                            controls.progressBar.setVisibility(GONE);
                                            controls.playIcon.setVisibility(GONE);
                                        }
                                    } catch (Throwable e) {
                                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                        // Fires even if start() threw, because the inner catch swallows that
                        // exception.
                        if (adVideoListener != null) {
                            adVideoListener.onVideoAdStartPlay();
                        }
                    } else {//只定位
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mediaPlayer.seekTo(current, MediaPlayer.SEEK_CLOSEST);
                        } else {
                            mediaPlayer.seekTo(current);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Cancels progress polling first, then pauses only if the player is playing; the pause
     * callback and play button appear only when a pause really happened.
     */
    public final void stopVideo() {
        try {
            LogEvvitra.e("EvvitraBaseNativesVideoView cancelUpdateTimer");
            // Cleared here because removing the callback stops ProgressUpdater before it can clear
            // the flag itself.
            timerRunning = false;
            if (progressUpdater != null) {
                removeCallbacks(progressUpdater);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        try {
            LogEvvitra.e("EvvitraBaseNativesVideoView stopVideo --:");
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                LogEvvitra.e("EvvitraBaseNativesVideoView mMediaPlayer.pause():");
                mediaPlayer.pause();
                if (adVideoListener != null) {
                    adVideoListener.onVideoAdPaused();
                }
                videoControls.showPlayButton();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    /**
     * Mirrors the flag into the controls so both sides agree on whether to show idle UI.
     */
    public void setIsAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        if (videoControls != null) {
            videoControls.autoPlay = (isAutoPlay);
        }
    }

    /**
     * Creates a player with no data source and registers its listeners. If videoControls is null,
     * the dereference throws, the catch reports it, and the listeners are never set.
     */
    public final void initMediaPlayer() {
        try {
            LogEvvitra.e("EvvitraBaseNativesVideoView MediaPlayer()");
            mediaPlayer = new MediaPlayer();
            videoControls.attachToLayout(this);
            videoControls.playIcon.setOnClickListener(new PlayClickListener(this));
            setPlayerListeners();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Reads the system volume and maps 0.0 to 0.1 so that unmuting is never silent; for example, a
     * system value of 0.0 becomes a player volume of 0.1, and any other value is used as is.
     */
    public final void openVolume() {
        try {
            //打开
            float volume = EvvitraAppInfo.getInstance().getSystemVolume(context);
            LogEvvitra.e("EvvitraBaseNativesVideoView openVolume+++volume=" + volume);
            volume = volume == 0.0f ? 0.1f : volume;
            LogEvvitra.e("EvvitraBaseNativesVideoView openVolume  volume=" + volume);
            if (null != mediaPlayer) {
                mediaPlayer.setVolume(volume, volume);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Registers the prepared, error, completion, info and seek-complete callbacks that drive the
     * start, resume and idle states described in startVideo.
     */
    public final void setPlayerListeners() {
        try {
            if (null != mediaPlayer) {
                // Shows loading, then lets refreshData decide whether to start, seek or wait, and
                // finally reports the load.
                mediaPlayer.setOnPreparedListener(mp -> {
                    try {
                        LogEvvitra.e("EvvitraBaseNativesVideoView onPrepared getCurrentPosition" + Math.round(mediaPlayer.getCurrentPosition() / 1000.0f));
                        if (videoControls != null) {//准备好了显示加载
                            videoControls.showLoading();
                        }
                        refreshData();//准备完成--开始播放
                        // Guarded by loadNotified so a second prepare does not report the load
                        // again.
                        if (adVideoListener != null && !loadNotified) {
                            adVideoListener.onVideoLoad();
                            loadNotified = true;
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                });
                //error
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    LogEvvitra.e("EvvitraBaseNativesVideoView onError()" + what + " extra=" + extra);
                    //回调错误广告 error
                    if (adVideoListener != null) {
                        adVideoListener.onVideoError(what, extra);
                    }
                    return true;
                });
                //完成
                mediaPlayer.setOnCompletionListener(mp -> {
                    try {
                        if (mediaPlayer != null && videoControls != null) {
                            LogEvvitra.e("EvvitraBaseNativesVideoView onCompletion() onAdVideoEnd=");
                            if (!autoPlay) {
                                videoControls.showCover();
                                videoControls.showPlayButton();
                            }
                            if (adVideoListener != null) {
                                adVideoListener.onVideoAdComplete();
                            }
                            if (progressUpdater != null) {
                                removeCallbacks(progressUpdater);
                            }
                            completed = true;
                            startVideo(false);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                });
                // Switches the overlay on buffering and on the first rendered frame, and returns
                // false so the event is not marked as handled.
                mediaPlayer.setOnInfoListener((mp, what, extra) -> {
                    try {
                        LogEvvitra.e("EvvitraBaseNativesVideoView onInfo() what=" + what + " extra=" + extra);
                        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {//缓冲
                            //  显示缓冲中的 UI（例如加载动画），但只在播放未完成时显示
                            if (timerRunning && !completed) {
                                NativesVideoView2 controls = videoControls;
                                if (controls != null) {
                                    try {
                                        View cover = controls.coverView;
                                        if (cover != null && controls.progressBar != null && controls.playIcon != null) {
                                            cover.setVisibility(GONE);
                                            controls.progressBar.setVisibility(VISIBLE);
                                            controls.playIcon.setVisibility(GONE);
                                        }
                                    } catch (Throwable e) {
                                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                    }
                                }
                            }
                        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                            NativesVideoView2 controls = videoControls;
                            if (controls != null && controls.progressBar != null) {
                                controls.progressBar.setVisibility(GONE);
                            }
                        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            LogEvvitra.e("EvvitraBaseNativesVideoView onInfo() MEDIA_INFO_VIDEO_RENDERING_START what=" + what);
                            // 隐藏覆盖画面、加载进度和播放按钮
                            userStarted = false;
                            completed = false;
                            NativesVideoView2 controls = videoControls;
                            if (controls != null) {
                                try {
                                    View cover = controls.coverView;
                                    if (cover != null && controls.progressBar != null && controls.playIcon != null) {
                                        cover.setVisibility(GONE);
                                        controls.progressBar.setVisibility(GONE);
                                        controls.playIcon.setVisibility(GONE);
                                    }
                                } catch (Throwable e) {
                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                    return false;
                });

                // Every seek from startVideo lands here: autoPlay or a user start leads to
                // start(), and anything else leaves the play button showing.
                mediaPlayer.setOnSeekCompleteListener(mp -> {
                    try {
                        LogEvvitra.e("EvvitraBaseNativesVideoView onSeekComplete isAutoPlay=" + autoPlay + "  ismClick=" + userStarted);
                        if (autoPlay || userStarted) {
                            // Deferred through the view's post queue, so start, timer and volume
                            // run together on the view's thread.
                            post(() -> {
                                // destroy may release and null the player before this runnable
                                // runs.
                                if (mediaPlayer != null) {
                                    try {
                                        mediaPlayer.start();
                                        startUpdateTimer();
                                        try {
                                            if (volumeClosed) {
                                                try {
                                                    LogEvvitra.e("EvvitraBaseNativesVideoView closeVolume()");
                                                    if (null != mediaPlayer) {
                                                        mediaPlayer.setVolume(0.001f, 0.001f);
                                                    }
                                                } catch (Throwable e) {
                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                }
                                            } else {
                                                openVolume();
                                            }
                                        } catch (Throwable e) {
                                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                        }
                                        //如果是自动播放隐藏多余的view
                                        if (hideOverlayOnStart) {
                                            userStarted = false;
                                            completed = false;
                                            NativesVideoView2 controls = videoControls;
                                            if (controls != null) {
                                                try {
                                                    View cover = controls.coverView;
                                                    if (cover != null && controls.progressBar != null && controls.playIcon != null) {
                                                        cover.setVisibility(GONE);
                                                        controls.progressBar.setVisibility(GONE);
                                                        controls.playIcon.setVisibility(GONE);
                                                    }
                                                } catch (Throwable e) {
                                                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                                                }
                                            }
                                        }
                                    } catch (Throwable t) {
                                        EvvitraSDkManager.getInstance().upLoadCatchException(t);
                                    }
                                }
                            });
                        } else {
                            // Seek without permission to play: the video stays at the sought frame
                            // with the play button showing.
                            if (videoControls != null) {//seek完成--显示播放按钮
                                videoControls.showPlayButton();
                            }
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                });
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
    /**
     * 仅记录可见性变化
     */
    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        // Only logs; any visibility value other than the three constants is logged as its number.
        super.onVisibilityChanged(changedView, visibility);
        String state = null;
        if (visibility == VISIBLE) {
            state = "VISIBLE";
        } else if (GONE == visibility) {
            state = "GONE";
        } else if (INVISIBLE == visibility) {
            state = "INVISIBLE";
        }
        LogEvvitra.e("EvvitraBaseNativesVideoView onVisibilityChanged:" + (state == null ? visibility : state));
    }


    //更新进度条的控制
    public final class ProgressUpdater implements Runnable {

        /**
         * Reports position and duration in rounded seconds, for example 12499 ms as 12 and 12500
         * ms as 13, then reposts itself after 1000 ms. Polling stops, with timerRunning set to
         * false, once the player is gone, stops playing, or has no listener.
         */
        @Override
        public void run() {
            try {
                LogEvvitra.e("EvvitraBaseNativesVideoView run()");
                if (mediaPlayer != null && mediaPlayer.isPlaying() && adVideoListener != null) {
                    int duration = mediaPlayer.getDuration();
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    int progress = Math.round(currentPosition / 1000.0f);
                    int ductionPosition = Math.round(duration / 1000.0f);
                    LogEvvitra.e("EvvitraBaseNativesVideoView onAdVideoPlaying current=" + progress + "  total=" + ductionPosition);
                    if (adVideoListener != null) {
                        adVideoListener.onProgressUpdate(progress, ductionPosition);
                    }
                    timerRunning = true;
                    // Posts the field rather than this, so removeCallbacks(progressUpdater)
                    // elsewhere cancels the pending run.
                    NativesVideoView.this.postDelayed(progressUpdater, 1000);
                } else {
                    timerRunning = false;
                }
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }
    }

    //开启个定时器 每秒监听视频播放的进度
    public final void startUpdateTimer() {
        // When shown, the view registers with VideoTimerManager, then restarts polling: pending
        // ProgressUpdater runs are cancelled and one fresh run is posted.
        try {
            LogEvvitra.e("EvvitraBaseNativesVideoView startUpdateTimer---isShown ==" + isShown());
            // isShown is false unless this view and all its ancestors are visible and attached, in
            // which case the manager registration is skipped but polling still restarts.
            if (isShown()) {
                    // 确保 VideoTimerManager 在使用前已经初始化
                    if (VideoTimerManager.instance == null) {
                        // Lazy creation under the class lock, checked twice, so concurrent callers
                        // share one instance.
                        synchronized (VideoTimerManager.class) {
                            if (VideoTimerManager.instance == null) {
                                VideoTimerManager.instance = new VideoTimerManager();
                            }
                        }
                    }
                    VideoTimerManager.instance.startTimer(this);
            }
            // Removing pending runs before posting keeps a single self-rescheduling chain; two
            // chains would report progress twice per second.
            try {
                LogEvvitra.e("EvvitraBaseNativesVideoView cancelUpdateTimer");
                timerRunning = false;
                if (progressUpdater != null) {
                    removeCallbacks(progressUpdater);
                }
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
            if(null!= progressUpdater){
                this.post(progressUpdater);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Adds this view to the shared manager's views on attach; onDetachedFromWindow removes it.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogEvvitra.e("EvvitraBaseNativesVideoView onAttachedToWindow onAttachedToWindow------isStarted=");
        // 确保 VideoTimerManager 在使用前已经初始化
        if (VideoTimerManager.instance == null) {
            synchronized (VideoTimerManager.class) {
                if (VideoTimerManager.instance == null) {
                    VideoTimerManager.instance = new VideoTimerManager();
                }
            }
        }
        VideoTimerManager.instance.views.add(this);
    }

    /**
     * Leaves the manager's view collection and posts stopVideo, so detaching pauses playback and
     * cancels polling.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogEvvitra.e("EvvitraBaseNativesVideoView onDetachedFromWindow onDetachedFromWindow------isStarted=");
        // 确保 VideoTimerManager 在使用前已经初始化
        if (VideoTimerManager.instance == null) {
            synchronized (VideoTimerManager.class) {
                if (VideoTimerManager.instance == null) {
                    VideoTimerManager.instance = new VideoTimerManager();
                }
            }
        }
        VideoTimerManager timerManager = VideoTimerManager.instance;
        try {
            // Removal is skipped when the collection is empty.
            if (timerManager.views.size() != 0) {
                LogEvvitra.e("EvvitraBaseNativesVideoView removeNativeView   stopVideostopVideostopVideo=88888888888888888888======" + timerManager.views.size());
                timerManager.views.remove(this);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        // 确保 stopVideo 在主线程中执行
        this.post(() -> stopVideo());
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Stores the raw MeasureSpec ints, which encode mode and size together, not pixel dimensions.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            if (videoControls != null) {
                videoControls.videoWidth = widthMeasureSpec;
                videoControls.videoHeight = heightMeasureSpec;
                LogEvvitra.e("EvvitraBaseNativesVideoView onMeasure() widthMeasureSpec=" + widthMeasureSpec + " heightMeasureSpec=" + heightMeasureSpec);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public void setAdVideoListener(EvvitraNativesAdVideoListener videoListener) {
        adVideoListener = videoListener;
    }

    //设置静音播放
    public void setClosedVolumePlay(boolean close) {
        // Stores the flag so later starts reapply it, and sets the player's volume immediately
        // when a player exists.
        try {
            try {
                LogEvvitra.e("EvvitraBaseNativesVideoView setClosedVolumePlay=" + close);
                volumeClosed = close;
                if (close) {
                    try {
                        LogEvvitra.e("EvvitraBaseNativesVideoView closeVolume()");
                        if (null != mediaPlayer) {
                            mediaPlayer.setVolume(0.001f, 0.001f);
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                } else {
                    //打开
                    openVolume();
                }
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    //设置循环播放
    public void setLooping(boolean looping) {
        // When looping is on, MediaPlayer restarts on its own and does not call the completion
        // listener.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(looping);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Stores the mode in the controls and forwards it to their videoView when it exists, so both
     * stay in step.
     */
    public void setVideoScaleMode(int mode) {
        try {
            if (videoControls != null) {
                try {
                    videoControls.layoutScaleMode = mode;
                    if (videoControls.videoView != null) {
                        videoControls.videoView.setVideoScaleMode(mode);
                    }
                } catch (Throwable e) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 设置SurfaceTextureListener监听mediaPlayer的SurfaceTexture加载状态
     */
    public void setSurfaceTextureSuccess(SurfaceCallback setSurfaceTextureSuccess) {
        // Installs a VideoSurfaceListener holding the controls, the player and the callback;
        // nothing is installed when either the TextureView or the player is null.
        NativesVideoView2 controls = videoControls;
        MediaPlayer player = mediaPlayer;
        try {
            TextureView textureView = controls.videoView;
            if (textureView != null && player != null) {
                textureView.setSurfaceTextureListener(new VideoSurfaceListener(controls, player, setSurfaceTextureSuccess));
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Changes only the cover ImageView's scale type, and only when the controls and the cover
     * exist.
     */
    public void setVideoCoverScaleType(ImageView.ScaleType scaleType) {
        try {
            if (videoControls != null) {
                try {
                    ImageView cover = videoControls.coverView;
                    if (cover != null) {
                        cover.setScaleType(scaleType);
                    }
                } catch (Throwable e) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Marks the view destroyed, releases the player and nulls it, drops the listener, stops
     * polling, releases the controls, then hides the view and removes its children. Afterwards
     * each player-dependent method finds mediaPlayer null and does nothing.
     */
    public final void destroy() {
        LogEvvitra.e("EvvitraBaseNativesVideoView destroy()");
        try {
            destroyed = true;
            loadNotified = false;
            if (null != mediaPlayer) {
                try {
                    // stop is caught separately so release still runs if stop throws in the
                    // player's current state.
                    mediaPlayer.stop();
                } catch (Throwable e) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (null != adVideoListener) {
                adVideoListener = null;
            }
            if (progressUpdater != null) {
                removeCallbacks(progressUpdater);
            }
            if (videoControls != null) {
                videoControls.release();
            }
            setVisibility(GONE);
            removeAllViews();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }


}
