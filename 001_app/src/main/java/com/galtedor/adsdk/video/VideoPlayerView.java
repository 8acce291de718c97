/*
 * Plays one video inside a FrameLayout that stacks a TextureView layer under a VideoControl
 * overlay. It drives a single MediaPlayer through the integer status field and forwards each
 * status change to the control through setPlayStatus. setVideoContent installs the control and
 * calls initPlayback, which stops the manager's current player, registers this view, requests
 * audio focus and builds the player and texture view. When the texture's surface arrives,
 * prepareSurface loads the control's info url and onPrepared decides whether to start; onInfo,
 * onCompletion, onError, window-focus changes, resume and the restart button then move status.
 * release returns everything to IDLE so initPlayback can run anew.
 */
package com.galtedor.adsdk.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.galtedor.adsdk.GaltedorSDK;
import com.galtedor.adsdk.comm.AdLogger;
import com.galtedor.adsdk.comm.AudioFocusHelper;
import com.galtedor.adsdk.comm.DebugLogger;
import com.galtedor.adsdk.comm.NetworkUtils;
import com.galtedor.adsdk.video.widget.VideoControl;
import com.galtedor.adsdk.video.widget.VideoTextureView;

/**
 * Acts as its own listener: initMediaPlayer registers it for every player callback it implements
 * and initTextureView for texture events, so all playback events arrive in the methods of this
 * class.
 */
public class VideoPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener {
    private static final String logTag = GaltedorSDK.TAG + "MhVideo";

    /**
     * Status codes held in status and passed unchanged to videoControl.setPlayStatus, so the
     * control sees the same numbers. The buffering-paused variant records a pause made while
     * buffering, so that the end of buffering returns to PAUSED rather than PLAYING.
     */
    private static final int STATUS_ERROR = -1;
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_PREPARING = 1;
    private static final int STATUS_PREPARED = 2;
    private static final int STATUS_PLAYING = 3;
    private static final int STATUS_PAUSED = 4;
    private static final int STATUS_BUFFERING_START = 5;
    private static final int STATUS_BUFFERING_PAUSED = 6;
    private static final int STATUS_PLAYBACK_COMPLETED = 7;
    /**
     * Set by the reset-and-prepare paths: RESTARTING after completion, error or the restart
     * button, and RELOADING from any other state in resume(). onPrepared lets a RESTARTING
     * preparation start on mobile data, and onError leaves RELOADING in place.
     */
    private static final int STATUS_RESTARTING = 10;
    private static final int STATUS_RELOADING = 11;
    /**
     * modeStatus is only ever given this value in this class, and getCurrModeStatus reports it.
     */
    private static final int MODE_DIRECT_INLINE = 8;
    /**
     * Passed to videoControl.setReadPlay when onPrepared decides not to start playback.
     */
    private static final int READY_FALSE = 0;

    /** Resets the given player in the background, then runs the callback on the main thread. **/
    public static class PlayerResetTask extends AsyncTask<MediaPlayer, Void, Void> {
        public Runnable callback;

        public PlayerResetTask(Runnable runnable) {
            callback = runnable;
        }

        /**
         * Resets under a lock on the player object, the same lock release() takes, so the two
         * calls cannot overlap on one player. A null player or a failed reset is ignored and
         * doInBackground still returns normally, so the callback runs afterwards either way.
         */
        @Override
        public Void doInBackground(MediaPlayer... mediaPlayers) {
            try {
                MediaPlayer player = mediaPlayers[0];
                if (player != null) {
                    synchronized (player) {
                        player.reset();
                    }
                    DebugLogger.info(logTag, "Task MediaPlayer reset success");
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        /**
         * Runs on the main thread after the reset. The callback is cleared once it completes, so a
         * second call would not run it again.
         */
        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            try {
                if (callback != null) {
                    callback.run();
                    callback = null;
                }
            } catch (Exception ignored) {
            }
        }

    }
    private Context context;
    private MediaPlayListener playListener;

    private FrameLayout rootLayout;

    private FrameLayout videoLayout;
    private VideoTextureView textureView;
    /**
     * The first SurfaceTexture received from the texture view. It is kept so a re-created texture
     * view can be given the same texture and so resume() can prepare again on it; only release()
     * clears it.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * Surface wrapped around surfaceTexture for the player; prepareSurface frees the old one
     * before making a new one, and release() frees the last.
     */
    private Surface surface;
    private MediaPlayer mediaPlayer;
    
    /** Current playback status. **/
    private int status = STATUS_IDLE;
    private int modeStatus = MODE_DIRECT_INLINE;
    /**
     * Last percentage reported by onBufferingUpdate; release() does not reset it.
     */
    private int bufferPercentage;
    
    private AudioManager audioManager;
    private VideoControl videoControl;
    private AudioFocusHelper audioFocusHelper;

    public VideoPlayerView(@NonNull Context context) {
        this(context, null, 0);
    }

    /**
     * Only builds the empty layer hierarchy; no player exists until initPlayback runs.
     */
    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayout();
    }

    /**
     * rootLayout fills this view and videoLayout fills rootLayout. The texture view goes into
     * videoLayout, and setVideoContent later adds the control to rootLayout after it, so the
     * control draws above the video.
     */
    private void initLayout() {
        rootLayout = new FrameLayout(context);
        FrameLayout.LayoutParams rootLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(rootLayout, rootLayoutParams);

        videoLayout = new FrameLayout(context);
        rootLayout.addView(videoLayout, rootLayoutParams);
    }

    /**
     * Runs only while status is IDLE, so repeat calls during playback are ignored until release()
     * resets status. Any player the manager reports as current, possibly this view itself, is
     * paused and destroyed first, then this view is registered in its place. The steps keep their
     * order because prepareSurface, reached through onSurfaceTextureAvailable once the attached
     * texture view has a surface, needs the player built just before it. An exception stops the
     * remaining steps without notice.
     */
    public void initPlayback() {
        try {
            if (status == STATUS_IDLE) {
                // Pause and release the player that is currently active
                if (VideoPlayerManager.getInstance().getCurrentPlayer() != null) {
                    VideoPlayerManager.getInstance().getCurrentPlayer().pause();
                    VideoPlayerManager.getInstance().getCurrentPlayer().destroy();
                }
                // Register this view as the current player
                VideoPlayerManager.getInstance().setCurrentPlayer(this);
                initAudioFocus();
                initMediaPlayer();
                initTextureView();
                attachTextureView();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

    }

    /**
     * Nothing happens while IDLE, and losing focus pauses only a PLAYING video. On regaining focus
     * after completion only the control is resumed, without restarting the video. While preparing,
     * playing, buffering, restarting or reloading it does nothing, and any other status (PREPARED,
     * PAUSED, BUFFERING_PAUSED, ERROR) goes to resume(). E.g. focus lost while playing sets
     * PAUSED, and focus regained starts the player again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (status != STATUS_IDLE){
            if (hasWindowFocus) {
                if (status != STATUS_PLAYBACK_COMPLETED) {
                    if (status != STATUS_PREPARING && status != STATUS_PLAYING
                            && status != STATUS_BUFFERING_START && status != STATUS_RESTARTING
                            && status != STATUS_RELOADING) {
                        resume();
                    }
                }else{
                    resumeVideoControl();
                }
            } else {
                if (status == STATUS_PLAYING){
                    pause();
                }

            }


        }

    }

    /**
     * The first texture starts preparation. On later calls the stored texture is handed back to
     * the view, so the player keeps its existing Surface and is not prepared again.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            prepareSurface(surface);
        } else {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    /**
     * Needs an idle player (new or just reset) and a control that has info, because the data
     * source comes from the control's info url. The outcome arrives asynchronously in onPrepared
     * or onError, and the control's current mute choice is applied again through its setter. If
     * any step throws, the trace is printed and status is left as it was.
     */
    private void prepareSurface(SurfaceTexture surface) {
        try {
            mediaPlayer.setDataSource(videoControl.getInfo().getUrl());
            if (this.surface != null) {
                this.surface.release();
            }
            this.surface = new Surface(surface);
            mediaPlayer.setSurface(this.surface);
            mediaPlayer.prepareAsync();
            videoControl.setMute(videoControl.isMute());
            status = STATUS_PREPARING;
            videoControl.setPlayStatus(STATUS_PREPARING);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Returning false keeps the SurfaceTexture alive after the view lets go of it. release() frees
     * it, and until then onSurfaceTextureAvailable can hand it back to a new texture view.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Reached at the natural end, not after errors, since onError returns true. Status stays
     * PLAYBACK_COMPLETED until resume() or the restart button resets and prepares again, and
     * clearing keepScreenOn lets the screen turn off.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AdLogger.info("MHRV", "mhvideo onCompletion");
        status = STATUS_PLAYBACK_COMPLETED;
        if (playListener != null) {
            playListener.onVideoEnd();
            AdLogger.info("MHRV", "mhvideo onVideoEnd");
        }
        videoControl.setPlayStatus(status);

        rootLayout.setKeepScreenOn(false);

    }

    /**
     * An error during RELOADING leaves status at RELOADING, which onWindowFocusChanged excludes
     * from resume(), so regaining focus does not trigger another reload. Otherwise ERROR is
     * recorded, and a later resume() resets and retries.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {

        if (status != STATUS_RELOADING){
            status = STATUS_ERROR;
            videoControl.setPlayStatus(STATUS_ERROR);
        }

        // Returning true keeps the completion listener from being called
        return true;
    }

    /**
     * The prior status is saved before PREPARED overwrites it, because the autoplay choice depends
     * on it. A set listener hears onVideoPrepared, and playback starts only with window focus and
     * a control. Without Wi-Fi it also needs the info's mobile auto-play flag or a RESTARTING
     * origin, plus a usable network; failing these, setReadPlay(READY_FALSE) is sent and status
     * stays PREPARED. Without focus status also stays PREPARED, and regaining focus turns that
     * into resume().
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onPrepared(MediaPlayer mediaPlayer) {
        DebugLogger.info(logTag, "onPrepared =" + hasWindowFocus());
        if (mediaPlayer != null) {
            try {

                int tempStatus = status;
                status = STATUS_PREPARED;
                if (playListener != null) {
                    playListener.onVideoPrepared();
                }
                if (hasWindowFocus()) {
                    if (videoControl != null) {
                        videoControl.setPlayStatus(status);
                        if (!NetworkUtils.isWifiConnected(context)) {
                            if (!videoControl.getInfo().isMobileAutoPlay()) {
                                // E.g. on a first load over mobile data with mobile auto-play off,
                                // the prior status is PREPARING, so the method returns here. After
                                // the restart button the prior status is RESTARTING and playback
                                // starts.
                                if (tempStatus != STATUS_RESTARTING) {
                                    AdLogger.info(logTag, "mhvideo No Wifi Auto Play=" + tempStatus);
                                    videoControl.setReadPlay(READY_FALSE);
                                    return;
                                }
                            }
                            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                                videoControl.setReadPlay(READY_FALSE);
                                return;
                            }

                        }
                        // Status stays PREPARED here; onInfo moves it to PLAYING when the player
                        // reports code 3.
                        mediaPlayer.start();
                        if (playListener != null) {
                            playListener.onVideoStart();
                            AdLogger.info("MHRV", "mhvideo onVideoStart");
                        }

                    }
                }else {
                    DebugLogger.warn(logTag, "hasWindowFocus false ho not need play");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercentage = percent;
    }

    /**
     * Turns player info codes into status. Code 3 sets PLAYING. Code 701 starts buffering,
     * choosing BUFFERING_PAUSED when the video was paused so the pause survives. Code 702 ends
     * buffering and goes back to PLAYING or PAUSED to match. Other codes change nothing, and true
     * is returned for every code.
     */
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (what == 3) {
            status = STATUS_PLAYING;
            videoControl.setPlayStatus(STATUS_PLAYING);
        } else if (what == 701) {
            if (status == STATUS_PAUSED || status == STATUS_BUFFERING_PAUSED) {
                status = STATUS_BUFFERING_PAUSED;
            } else {
                status = STATUS_BUFFERING_START;
            }
            videoControl.setPlayStatus(status);
        } else if (what == 702) {
            if (status == STATUS_BUFFERING_START) {
                status = STATUS_PLAYING;
                videoControl.setPlayStatus(STATUS_PLAYING);
            }
            if (status == STATUS_BUFFERING_PAUSED) {
                status = STATUS_PAUSED;
                videoControl.setPlayStatus(STATUS_PAUSED);
            }
        }

        return true;
    }


    public int getBufferPercentage() {
        return bufferPercentage;
    }

    /**
     * Returns 0 when there is no player or the player throws in its current state, instead of
     * passing the exception on; getDuration below does the same.
     */
    public int getCurrentPosition() {
        int currPosition = 0;
        try {
            if (mediaPlayer != null) {
                currPosition = mediaPlayer.getCurrentPosition();
            }

        } catch (Exception ignored) {
        }
        return currPosition;
    }

    public int getDuration() {
        int duration = 0;
        try {
            if (mediaPlayer != null) {
                duration = mediaPlayer.getDuration();
            }

        } catch (Exception ignored) {
        }
        return duration;

    }

    public int getCurrStatus() {
        return status;
    }

    public int getCurrModeStatus() {
        return modeStatus;
    }

    public VideoControl getVideoControl() {
        return videoControl;
    }

    /**
     * Made once and kept through release(), which only detaches it, so its listener registration
     * carries over to the next playback.
     */
    private void initTextureView() {
        if (textureView == null) {
            textureView = new VideoTextureView(context);
            textureView.setSurfaceTextureListener(this);
        }
    }

    /**
     * Removing first makes the call repeatable: if the view were still a child, adding it again
     * would throw.
     */
    private void attachTextureView() {
        try {
            videoLayout.removeView(textureView);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER);
            videoLayout.addView(textureView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAudioFocusEnabled(boolean enable) {
            audioFocusEnabled = enable;
    }

    /**
     * Read when focus is requested or abandoned, so it must be set before initPlayback to affect
     * the first request.
     */
    private boolean audioFocusEnabled = true;

    /**
     * Runs only while audioManager is null, that is on first playback or after release(true), so
     * focus is requested once per such cycle. System focus changes are forwarded to
     * handleAudioFocusChange.
     */
    private void initAudioFocus() {
        if (audioManager == null) {
            try {
                audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

                AudioManager.OnAudioFocusChangeListener listener = new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                        handleAudioFocusChange(focusChange);
                    }
                };
                audioFocusHelper = new AudioFocusHelper(listener, audioManager);
                requestAudioFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void requestAudioFocus() {
        try {
            if (audioFocusEnabled) {
                if (audioFocusHelper != null) {
                    DebugLogger.info(logTag,"requestAudioFocus");
                    audioFocusHelper.requestFocus();
                } else {
                    DebugLogger.warn(logTag,"mhAudioFocusHelper = null");
                }
            }
        } catch (Exception e) {
            DebugLogger.error(logTag,"requestAudioFocus Exception", e);
        }
    }

    /**
     * The helper abandons its request only when the flag is enabled; the direct call on the audio
     * manager runs whatever the flag.
     */
    private void abandonAudioFocus() {
        try {
            if (audioFocusEnabled) {
                if (audioFocusHelper != null) {
                    DebugLogger.info(logTag,"abandonAudioFocus");
                    audioFocusHelper.abandonFocus();
                }
            }
            audioManager.abandonAudioFocus(null);

        } catch (Exception e) {
            DebugLogger.error(logTag,"abandonAudioFocus Exception", e);
        }
    }

    /**
     * Adjusts the player volume when the audio focus changes.
     *
     * @param focusChange the audio focus change reported by the system
     */
    private void handleAudioFocusChange(int focusChange) {
        // Focus changes only adjust volume, never pause. A gain restores full volume unless the
        // control is muted, any loss silences the player, and ducking drops it to 0.1 unless
        // muted, which leaves a muted player silent. With no control the change is ignored.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                try {

                    DebugLogger.info(logTag,"\u83b7\u5f97\u7126\u70b9");
                    if (null == videoControl) {
                        return;
                    }
                    if (!videoControl.isMute()) {
                        DebugLogger.info(logTag, "get focus setVolume open");
                        setVolume(1.0f, 1.0f);
                    } else {
                        DebugLogger.warn(logTag, "get focus setVolume close" + " ,mute=" + videoControl.isMute() + " not need volume");
                        setVolume(0f, 0f);
                    }
                } catch (Exception ignored) {
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                try {

                    DebugLogger.info(logTag,"\u7126\u70b9\u4e22\u5931");
                    if (null == videoControl) {
                        return;
                    }
                    if (!videoControl.isMute()) {
                        DebugLogger.info(logTag, "loss focus setVolume close" + " ,mute=" + videoControl.isMute());
                        setVolume(0f, 0f);
                    } else {
                        DebugLogger.warn(logTag, "loss focus setVolume close" + " ,mute=" + videoControl.isMute() + " not need volume");
                        setVolume(0f, 0f);
                    }
                } catch (Exception ignored) {
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                try {
                    DebugLogger.info(logTag,"\u6b64\u65f6\u9700\u964d\u4f4e\u97f3\u91cf");
                    if (null == videoControl) {
                        return;
                    }
                    if (!videoControl.isMute()) {
                        setVolume(0.1f, 0.1f);
                    }
                } catch (Exception ignored) {
                }
                break;
        }
    }

    /**
     * Does nothing before the player exists or after release().
     */
    private void setVolume(float leftVolume, float rightVolume) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(leftVolume, rightVolume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resumeVideoControl() {
        try {
            if (videoControl != null) {
                videoControl.resume();
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Sets the player's own volume to 0 or 1; the device stream volume read by getVolume is not
     * changed.
     */
    public void setMuted(boolean mute, boolean focus) {
        try {
            if (mediaPlayer != null) {
                if (mute) {
                    mediaPlayer.setVolume(0, 0);
                } else {
                    mediaPlayer.setVolume(1, 1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the device's music stream, not the player's own volume. Returns 0 while audioManager
     * is unset, before initAudioFocus or after release(true).
     */
    public int getMaxVolume() {
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    public int getVolume() {
        int currentVolume = 0;
        try {
            if (audioManager != null) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        } catch (Exception ignored) {
        }
        return currentVolume;
    }

    public void seekTo(int seekMilli) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(seekMilli);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Chooses by status. PREPARED and PAUSED start at once and become PLAYING. BUFFERING_PAUSED
     * starts and returns to BUFFERING_START, so the next buffering-end code leads to PLAYING. Any
     * other status, PLAYING included, cannot just start, so the player is reset on a background
     * task and prepared again on the kept surfaceTexture. Without a player it does nothing.
     */
    public void resume() {
        if (mediaPlayer != null) {
            try {
                if (status == STATUS_PREPARED) {
                    mediaPlayer.start();
                    status = STATUS_PLAYING;
                    videoControl.setPlayStatus(status);
                } else if (status == STATUS_PAUSED) {
                    mediaPlayer.start();
                    status = STATUS_PLAYING;
                    videoControl.setPlayStatus(status);
                } else if (status == STATUS_BUFFERING_PAUSED) { //缓冲出现时暂停后是下一次STATUS_BUFFERING_START
                    mediaPlayer.start();
                    status = STATUS_BUFFERING_START;
                    videoControl.setPlayStatus(status);
                } else if (status == STATUS_PLAYBACK_COMPLETED){
                    try {
                        // Reset the player in the background, then prepare it again
                        new PlayerResetTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (surfaceTexture != null) {
                                                prepareSurface(surfaceTexture);
                                            }
                                            // prepareSurface has just set PREPARING. Overwriting
                                            // it with RESTARTING means onPrepared sees RESTARTING
                                            // as the prior status and may start on mobile data.
                                            status = STATUS_RESTARTING;
                                            videoControl.setPlayStatus(status);
                                        }catch (Exception ignored){

                                        }

                                    }
                                }).execute(mediaPlayer);
                    } catch (Exception ignored) {
                    }
                }else if (status == STATUS_ERROR){
                    try {
                        new PlayerResetTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            prepareSurface(surfaceTexture);
                                            status = STATUS_RESTARTING;
                                            videoControl.setPlayStatus(status);
                                        }catch (Exception ignored){

                                        }

                                    }
                                }).execute(mediaPlayer);
                    } catch (Exception ignored) {
                    }
                }else {
                    // Catch-all reload for the remaining statuses. RELOADING makes onError keep
                    // the status and keeps onPrepared's mobile-data check in force.
                    new PlayerResetTask(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                prepareSurface(surfaceTexture);
                                status = STATUS_RELOADING;
                                videoControl.setPlayStatus(status);
                            }catch (Exception ignored){

                            }

                        }
                    }).execute(mediaPlayer);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Starts the player without checking or changing status, so status and the control keep their
     * old value until a later callback updates them.
     */
    public void start() {
        try {
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * PLAYING, PREPARED and PLAYBACK_COMPLETED become PAUSED. BUFFERING_START becomes
     * BUFFERING_PAUSED, so the buffering-end code later lands on PAUSED. A status set by the first
     * block is PAUSED, which the second does not match, so at most one block runs; other statuses
     * are left alone.
     */
    public void pause() {
        if (status == STATUS_PLAYING || status == STATUS_PREPARED || status == STATUS_PLAYBACK_COMPLETED) {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            status = STATUS_PAUSED;
            try {
                videoControl.setPlayStatus(status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (status == STATUS_BUFFERING_START){
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            status = STATUS_BUFFERING_PAUSED;
            try {
                videoControl.setPlayStatus(status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * With b true, audio focus is given up and audioManager cleared, so the next initPlayback asks
     * again; with b false focus is kept. The player is released under the same lock
     * PlayerResetTask uses, the texture view is detached, and Surface and SurfaceTexture are
     * freed, so the next surface starts a fresh preparation. Status returns to IDLE so
     * initPlayback can run again. The texture view object and the control are kept, and the
     * control is reset.
     */
    public void release(boolean b) {

        if (b && audioManager != null) {
            abandonAudioFocus();
            audioManager = null;
        }
        if (mediaPlayer != null) {
            try {

                synchronized (mediaPlayer) {
                    mediaPlayer.release();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
        }

        try {
            videoLayout.removeView(textureView);
        }catch (Exception ignored){

        }
        if (surface != null) {
            try {
                surface.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            surface = null;
        }
        if (surfaceTexture != null) {
            try {
                surfaceTexture.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            surfaceTexture = null;

        }
        status = STATUS_IDLE;
        modeStatus = MODE_DIRECT_INLINE;


        try {
            if (videoControl != null) {
                videoControl.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void destroy(){
        release(true);

    }

    /**
     * Created only while mediaPlayer is null, so once per release cycle. This view is registered
     * for every event, and seeks report to a listener that does nothing.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnVideoSizeChangedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnInfoListener(this);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private MediaPlayer.OnSeekCompleteListener seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {

        }
    };

    /**
     * The restart button is wired first. Then any previous control is removed, and the new one is
     * reset, linked back with setVideoPlayer and added above the video layer. initPlayback runs
     * after the catch, so it is attempted even if installing the control failed.
     */
    public void setVideoContent(VideoControl videoControl) {
        try {
            if (videoControl != null) {
                videoControl.setPlayButtonListener(new PlayButtonListener() {
                    @Override
                    public void onRestartClick() {
                        try {
                            AdLogger.info(VideoPlayerView.getLogTag(),"--restart");

                            // Captures the player at click time. If release() or a new
                            // initPlayback has replaced mediaPlayer before the reset finishes, the
                            // callback returns without preparing, so a late reset does not drive a
                            // different player.
                            final MediaPlayer resetPlayer = mediaPlayer;
                            new PlayerResetTask(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (resetPlayer != mediaPlayer) {
                                            return;
                                        }
                                        if (surfaceTexture != null) {
                                            prepareSurface(surfaceTexture);
                                        }
                                        status = STATUS_RESTARTING;
                                        VideoPlayerView.this.videoControl.setPlayStatus(status);
                                    }catch (Exception e){
                                        AdLogger.error(VideoPlayerView.getLogTag(),"VideoResetAsyncTask",e);
                                    }

                                }
                            }).execute(mediaPlayer);

                        } catch (Exception e) {
                            AdLogger.error(VideoPlayerView.getLogTag(),"mMediaPlayer VideoResetAsyncTask",e);
                        }

                    }
                });
            }
            rootLayout.removeView(this.videoControl);
            this.videoControl = videoControl;
            this.videoControl.reset();
            videoControl.setVideoPlayer(this);
            FrameLayout.LayoutParams paramsControl =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.addView(this.videoControl, paramsControl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initPlayback();
    }

    /**
     * Static accessors that give other code direct access to private state. Unlike the internal
     * transitions, setStatusOf changes status without telling the control.
     */
    public static int setStatusOf(VideoPlayerView mhVideoPlayerView, int newStatus) {
        return mhVideoPlayerView.status = newStatus;
    }

    public static SurfaceTexture getSurfaceTextureOf(VideoPlayerView mhVideoPlayerView) {
        return mhVideoPlayerView.surfaceTexture;
    }

    public static void prepareSurfaceOf(VideoPlayerView mhVideoPlayerView, SurfaceTexture surface) {
        mhVideoPlayerView.prepareSurface(surface);
    }

    public static int getStatusOf(VideoPlayerView mhVideoPlayerView) {
        return mhVideoPlayerView.status;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static void handleFocusChangeOf(VideoPlayerView mhVideoPlayerView, int focusChange) {
        mhVideoPlayerView.handleAudioFocusChange(focusChange);
    }

    public static VideoControl getVideoControlOf(VideoPlayerView mhVideoPlayerView) {
        return mhVideoPlayerView.videoControl;
    }

    public static MediaPlayer getMediaPlayerOf(VideoPlayerView mhVideoPlayerView) {
        return mhVideoPlayerView.mediaPlayer;
    }

    /**
     * Also passes the listener to the control present now. A control installed later by
     * setVideoContent does not get it from here, so order the calls accordingly.
     */
    public void setOnMediaPlayerListener(MediaPlayListener playListener) {
        this.playListener = playListener;
        if (videoControl != null) {
            videoControl.setMediaPlayListener(playListener);
        }
    }

    public void setVideBackgroundColor(int color) {
        rootLayout.setBackgroundColor(color);
        videoLayout.setBackgroundColor(color);
    }

}
