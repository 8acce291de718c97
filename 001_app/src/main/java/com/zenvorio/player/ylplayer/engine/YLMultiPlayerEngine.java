/*
 * Manages a pool of YLPlayerView instances so that one video plays at a time over an anchor view,
 * while other videos can be preloaded. Players move between idlePlayers, preloadedPlayers (keyed
 * by video ID) and the single currentPlayer; play, prePlay, stop and obtainPlayer move them along
 * that path, and setMute, setSpeed and setRadius push shared settings to all three. The player
 * views live in a container, or in the anchor itself when there is no container, and are shifted
 * with translations to sit over the anchor as scroll and layout callbacks arrive, while a cover
 * view inside the anchor is shown or hidden by applyPlayerState. Full screen moves the current
 * player and the controller view into a black layer under the activity's content view and back
 * again. Player callbacks and state changes are forwarded to a PlayTracker, to the global callback
 * from YLPlayerConfig and to an optional engine callback.
 */
package com.zenvorio.player.ylplayer.engine;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.FloatRange;

import com.yl.metadata.ALVideoServer;
import com.zenvorio.common.Util;
import com.zenvorio.player.R;
import com.zenvorio.player.core.PlayData;
import com.zenvorio.player.ylplayer.PlayerState;
import com.zenvorio.player.ylplayer.PlayerStyle;
import com.zenvorio.player.ylplayer.VideoData;
import com.zenvorio.player.ylplayer.YLPlayerConfig;
import com.zenvorio.player.ylplayer.YLPlayerView;
import com.zenvorio.player.ylplayer.ui.IYLPlayerUI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

import lib.base.log.PlayerLog;
import com.evveza.adreader.view.ToastUtil;
import lib.player.media.core.TaskInfo;
import lib.player.media.core.PlayerStateListener;
import lib.player.media.core.PlayerCallbackAdapter;
import lib.player.media.core.ProxyMediaPlayer;
import lib.player.media.core.callback.PlayerEventCallback;
import lib.player.stat.PlayTracker;
import lib.player.stat.PlayTrackerImpl;

/**
 * Engine that owns the active YLPlayerView and its pools of idle and preloaded players.
 */
public class YLMultiPlayerEngine implements IYLPlayerEngine, ViewTreeObserver.OnScrollChangedListener,
        View.OnLayoutChangeListener {
    /**
     * Tag set on every player created here; getEngineByContainer searches a container for a view
     * with this tag to find an engine already attached there.
     */
    private static final String ENGINE_TAG = "yl_engine_player";
    private static final int DEFAULT_DURATION = 45 * 60 * 1000;
    private final String logTag = "YL_PLAYER";
    /**
     * Parent the players are added to. When it is null, ensureAttached moves the players into the
     * anchor view instead.
     */
    private ViewGroup container;
    /**
     * VideoData per video ID, shared by play, prePlay and retry, so a repeated play call for the
     * same ID keeps the same object and its retryNum. Entries are dropped in stop and cleared in
     * release.
     */
    private HashMap<String, VideoData> videoDataMap;
    /**
     * Count of players created so far, checked against maxPlayerCount in obtainPlayer. The
     * container and context constructors create this many players at start, so it begins at 1 for
     * that first player.
     */
    private int playerCount = 1;
    private AudioManager audioManager;
    private int maxVolume;
    private int currentVolume;
    private boolean mute;
    /**
     * Player bound to currentVideoID; it is null after stop or release and before the first play.
     */
    private YLPlayerView currentPlayer;
    private int maxPlayerCount = 3;
    /**
     * Players already given a source by prePlay, keyed by video ID in insertion order.
     * obtainPlayer takes the most recently inserted entry when there is no idle player and no room
     * to create one.
     */
    private final LinkedHashMap<String, YLPlayerView> preloadedPlayers = new LinkedHashMap<>();
    /**
     * Free players. stop and play push to the front and obtainPlayer takes from the back, so the
     * player freed earliest is reused first.
     */
    private final LinkedList<YLPlayerView> idlePlayers = new LinkedList<>();
    private String page = "";
    private boolean loop = true;

    /**
     * True between toFull and exitFull; alignPlayerToAnchor and onLayoutChange do nothing while it
     * is set.
     */
    private boolean fullScreen = false;
    /**
     * Parent the player had before toFull, held weakly so the engine does not keep that view
     * alive; exitFull puts the player back into it.
     */
    private WeakReference<ViewGroup> fullScreenParent;
    /**
     * Layout params captured in toFull and reused by exitFull when the player is added back to its
     * old parent.
     */
    private ViewGroup.LayoutParams savedLayoutParams;
    /**
     * Corner radius in dp; it is converted to pixels each time it is applied to a player.
     */
    private int radius = 0;
    /**
     * Players that were to be hidden before their surface was ready; the end of play hides the
     * ones that have since become ready.
     */
    private final ArrayList<YLPlayerView> pendingRecycle = new ArrayList<>();

    /**
     * Engine-level callback, invoked after the global YLPlayerConfig callback for the same events.
     */
    private PlayerEventCallback playerCallBack;
    /**
     * Controller UI. Its view moves between the anchor and the full-screen layer and is bound to
     * the current player.
     */
    private IYLPlayerUI controller;
    /**
     * View the current player is aligned over; the controller view is also attached inside it.
     */
    private ViewGroup anchorView;
    /**
     * Cover inside the anchor; it stays visible until the first frame renders, then becomes
     * invisible.
     */
    private View coverView;
    private String currentVideoID;
    /**
     * Receives the play lifecycle events (prepare, start, pause, buffer, seek, stop, error) for
     * each PlayData.
     */
    private PlayTracker tracker;
    /**
     * Last clamped speed; createPlayer applies it to new players so they match the others.
     */
    private float speed = 1.0F;
    private boolean paused = false;
    /**
     * Set by pauseForce; while it is true, resume returns at once until resumeForce clears it.
     */
    public boolean forcePaused = false;
    /**
     * Last value passed to applyPlayerState: 0 hides the player, 1 shows the player with the cover
     * still visible, 2 shows the video and hides the cover. changeAnchorView applies it again for
     * the new anchor's cover.
     */
    public int state = 0;

    /**
     * Creates no players and no AudioManager, so setVolume leaves the volume at 0. Players are
     * created later by obtainPlayer once a container or anchor lets resolveContext return a
     * context.
     */
    public YLMultiPlayerEngine() {
        videoDataMap = new HashMap<>();
        tracker = new PlayTrackerImpl();
    }

    public YLMultiPlayerEngine(ViewGroup container) {
        this(container, 0);
    }

    /**
     * A null container is rejected with a RuntimeException. initContainer creates the first
     * players inside the container and registers the layout listener on it.
     */
    public YLMultiPlayerEngine(ViewGroup container, int radius) {
        if (container == null) {
            throw new RuntimeException("player must have a container");
        }
        initContainer(container, radius);
    }

    /**
     * Players are created from the context with no parent; they join a view tree only when play
     * (through ensureAttached) or changeContainer reattaches them.
     */
    public YLMultiPlayerEngine(Context context) {
        initPlayers(context);
    }

    /**
     * Registered on the container, or on whatever root reattachPlayers used, so the player follows
     * size changes of the cover view. It is skipped in full screen, where the player fills the
     * full-screen layer.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom) {
        if (!isFullScreen()) {
            syncLayoutSize(coverView, currentPlayer);
        }
    }

    /**
     * Registered on the players' view tree observers, so each scroll moves the current player to
     * keep it over the anchor.
     */
    @Override
    public void onScrollChanged() {
        if (anchorView != null && currentPlayer != null) {
            alignPlayerToAnchor(anchorView, currentPlayer);
        }
    }

    @Override
    public void lock() {
    }

    /**
     * Moves playback to a new anchor without restarting the video. The old cover is made visible
     * again because it is no longer covered by the player. A null anchor clears the cover and
     * stops there. When coverID is 0 or less, the previous cover view is kept.
     */
    @Override
    public void changeAnchorView(ViewGroup anchorView, int coverID) {
        ViewGroup previous = this.anchorView;
        if (previous != anchorView) {
            this.anchorView = anchorView;
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
            }
            // Must run after the new anchor is stored, because when there is no container the
            // players are moved into this anchor.
            ensureAttached();
            if (anchorView == null) {
                coverView = null;
                return;
            }
            if (coverID > 0) {
                coverView = this.anchorView.findViewById(coverID);
            }
            syncLayoutSize(coverView, currentPlayer);
            attachController(this.anchorView);
            // Applies the last overlay state again so the new cover matches the player (visible
            // before the first frame, hidden after it).
            applyPlayerState(state);

            // Aligns now if the anchor is already measured, and again after the next layout pass
            // through post, because an unmeasured anchor reports a screen location that is not
            // final.
            if (this.anchorView.getWidth() != 0 && this.anchorView.getHeight() != 0) {
                alignPlayerToAnchor(this.anchorView, currentPlayer);
            }
            this.anchorView.post(new Runnable() {
                @Override
                public void run() {
                    alignPlayerToAnchor(YLMultiPlayerEngine.this.anchorView, currentPlayer);
                }
            });
        } else {
            // Same anchor but possibly a different cover ID: the cover found for that ID replaces
            // the current one, and the old cover is shown again.
            if (coverID > 0 && previous != null) {
                View anchorCoverView = previous.findViewById(coverID);
                if (anchorCoverView != this.coverView) {
                    if (this.coverView != null) {
                        this.coverView.setVisibility(View.VISIBLE);
                    }
                    this.coverView = this.anchorView.findViewById(coverID);
                    syncLayoutSize(this.coverView, currentPlayer);
                }
            }
        }
    }

    /**
     * Calling it with the current container does nothing; otherwise every player, and the layout
     * and scroll listeners, move to the new container.
     */
    @Override
    public void changeContainer(ViewGroup container) {
        if (this.container == container) {
            return;
        }
        this.container = container;
        reattachPlayers(container);
    }

    /**
     * Sets paused even when the ID does not match; it pauses only when the ID is the current
     * video, and reports whether it did.
     */
    @Override
    public boolean checkPause(String videoID) {
        paused = true;
        if (!TextUtils.isEmpty(videoID) && videoID.equals(currentVideoID)) {
            pause();
            return true;
        }
        return false;
    }

    /**
     * True only for a non-empty ID equal to currentVideoID; nothing else is checked.
     */
    @Override
    public boolean checkPlay(String videoID) {
        return !TextUtils.isEmpty(videoID) && videoID.equals(currentVideoID);
    }

    @Override
    public boolean checkResume(String videoID) {
        // Clears paused before matching the ID. resume still does nothing while forcePaused is
        // set, even though this returns true.
        paused = false;
        if (!TextUtils.isEmpty(videoID) && videoID.equals(currentVideoID)) {
            resume();
            return true;
        }
        return false;
    }

    @Override
    public boolean checkStop(String videoID) {
        // On a match, stop returns the player to the idle pool and clears currentVideoID, so a
        // second call with the same ID returns false.
        if (!TextUtils.isEmpty(videoID) && videoID.equals(currentVideoID)) {
            stop();
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the player was moved out of the full-screen layer. It needs the
     * weakly held original parent to still exist and to belong to an Activity.
     */
    @Override
    public boolean exitFull() {
        if (currentPlayer == null) {
            return false;
        }
        if (currentPlayer.getParent() != null && fullScreenParent != null && fullScreenParent.get() != null) {
            ViewGroup parent = fullScreenParent.get();
            if (!(parent.getContext() instanceof Activity)) {
                return false;
            }

            final Activity activity = (Activity) parent.getContext();
            // System UI is shown again before the full-screen check, so it also runs when the
            // engine was not in full screen and the method then returns false.
            updateSystemUi(true, activity);

            if (!isFullScreen()) {
                return false;
            }
            // Orientation goes back to portrait whatever it was before toFull.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullScreen = false;

            // The full-screen layer is found by its fixed ID under the content view; without it
            // nothing is moved and false is returned.
            ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
            ViewGroup fullParent = (ViewGroup) decor.findViewById(R.id.yl_full_container);
            if (fullParent != null) {
                fullParent.setVisibility(View.GONE);
                fullParent.removeView(currentPlayer);
                // The player is added back only if it is not already under the original parent,
                // using the saved params when there are some.
                if (parent != currentPlayer.getParent()) {
                    if (currentPlayer.getParent() != null) {
                        ((ViewGroup) currentPlayer.getParent()).removeView(currentPlayer);
                    }
                    if (savedLayoutParams != null) {
                        parent.addView(currentPlayer, savedLayoutParams);
                    } else {
                        parent.addView(currentPlayer);
                    }
                }
                // Runs after fullScreen is cleared, because alignPlayerToAnchor does nothing in
                // full screen.
                alignPlayerToAnchor(anchorView, currentPlayer);
                detachController(fullParent);
                attachController(anchorView);
                if (currentPlayer.getPlayerUI() != null) {
                    currentPlayer.getPlayerUI().onExitFull();
                }
                // Posted so the scale type is set after the re-add has been laid out; the check
                // covers a release or stop that ran before the post.
                currentPlayer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (currentPlayer == null) {
                            return;
                        }
                        currentPlayer.setScaleType(
                                YLPlayerConfig.INSTANCE.getScaleType());
                    }
                });
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public ViewGroup getAnchorView() {
        return anchorView;
    }

    @Override
    public Bitmap getBitmap() {
        return getCurrentPlayerView() != null ? getCurrentPlayerView().getBitmap() : null;
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public IYLPlayerUI getController() {
        return controller;
    }

    @Override
    public YLPlayerView getCurrentPlayerView() {
        return currentPlayer;
    }

    @Override
    public long getCurrentPosition() {
        return currentPlayer != null ? currentPlayer.getCurrentPosition() : 0;
    }

    @Override
    public String getCurrentVideoID() {
        return currentVideoID;
    }

    @Override
    public int getCurrentVolume() {
        return currentVolume;
    }

    /**
     * Returns 1, not 0, when there is no current player.
     */
    @Override
    public long getDuration() {
        return currentPlayer != null ? currentPlayer.getDuration() : 1;
    }

    @Override
    public int getMaxVolume() {
        return maxVolume;
    }

    @Override
    public boolean getMute() {
        return mute;
    }

    @Override
    public String getPage() {
        return page;
    }

    @Override
    public PlayerEventCallback getPlayerCallBack() {
        return playerCallBack;
    }

    @Override
    public PlayerState getPlayerState() {
        // With no current player the state is reported as RESET.
        return currentPlayer != null ? currentPlayer.getState() : PlayerState.RESET;
    }

    @Override
    public int getRadius() {
        return radius;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public boolean isComplete() {
        return currentPlayer != null && currentPlayer.getState() == PlayerState.COMPLETE;
    }

    @Override
    public boolean isCurrent(String videoID) {
        if (videoID == null) return false;
        return videoID.equals(currentVideoID);
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public boolean isLoop() {
        return loop;
    }

    /**
     * Sets paused even without a current player; it does not set forcePaused, so a later resume
     * can restart playback.
     */
    @Override
    public void pause() {
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
        paused = true;
    }

    /**
     * Sets forcePaused before pausing, so any resume or checkResume is ignored until resumeForce.
     */
    @Override
    public void pauseForce() {
        forcePaused = true;
        pause();
    }

    /**
     * Loads a video into a spare player without showing it. Nothing happens for an empty URL, for
     * the current video, or for an ID that already has a preloaded player. obtainPlayer may
     * reclaim another preloaded player to serve this one.
     */
    @Override
    public void prePlay(TaskInfo taskInfo) {
        if (TextUtils.isEmpty(taskInfo.getUrl())) {
            PlayerLog.warn(logTag, "prePlay a null url");
            return;
        }
        VideoData videoData = videoDataMap.get(taskInfo.getVideoID());
        if (videoData == null) {
            videoData = new VideoData(taskInfo);
        }
        // The current video already has its player, so preloading it again would tie up a second
        // player for the same ID.
        if (isCurrent(videoData.getTaskInfo().getVideoID())) {
            return;
        }
        YLPlayerView mp = preloadedPlayers.get(videoData.getTaskInfo().getVideoID());
        if (mp == null) {
            mp = obtainPlayer();
            if (mp == null) {
                return;
            }
            // Marks the player as doing a prepare action; play clears this flag when it makes the
            // player current.
            mp.setPrepareAction(true);

            fillPlayData(mp.getPlayData(), taskInfo);
            mp.getPlayData().hasPreload = true;
            String videoUri = taskInfo.getUrl();
            // With caching on, the source becomes a local proxy URL from ALVideoServer for this
            // URL and video ID; otherwise the raw URL is used.
            if (taskInfo.cacheEnable()) {
                videoUri = ALVideoServer.instance().getProxyUrl(taskInfo.getUrl(), taskInfo.getVideoID());
            }

            mp.setDataSource(videoUri);
            mp.setLooping(loop);
            mp.preload();
            // The VideoData is stored only when a new preload starts, so play can reuse its
            // TaskInfo and retry count.
            preloadedPlayers.put(taskInfo.getVideoID(), mp);
            videoDataMap.put(taskInfo.getVideoID(), videoData);
        }
    }

    /**
     * Releases every player in all three pools and clears every reference, so the engine needs a
     * new container or anchor before it can play again. parent ends as the parent of the last
     * player visited, and only that view loses the layout listener.
     */
    @Override
    public void release() {
        ViewGroup parent = null;
        if (currentPlayer != null) {
            parent = (ViewGroup) currentPlayer.getParent();
            currentPlayer.release();
            currentPlayer.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
        if (!preloadedPlayers.isEmpty()) {
            for (Map.Entry<String, YLPlayerView> entry : preloadedPlayers.entrySet()) {
                parent = (ViewGroup) entry.getValue().getParent();
                entry.getValue().release();
                entry.getValue().getViewTreeObserver().removeOnScrollChangedListener(this);
            }
            preloadedPlayers.clear();
        }

        if (!idlePlayers.isEmpty()) {
            for (YLPlayerView mp : idlePlayers) {
                mp.release();
                parent = (ViewGroup) mp.getParent();
                mp.getViewTreeObserver().removeOnScrollChangedListener(this);
            }
            idlePlayers.clear();
        }
        // Runs before anchorView is cleared, because detachController looks up the controller view
        // inside the anchor.
        detachController(anchorView);
        currentPlayer = null;
        anchorView = null;
        container = null;
        savedLayoutParams = null;
        videoDataMap.clear();
        if (parent != null) {
            parent.removeOnLayoutChangeListener(this);
        }
    }

    /**
     * Does nothing while forcePaused is set. It starts the player only for states from PREPARING
     * up to, but not including, COMPLETE, relying on the ordering of PlayerState values.
     */
    @Override
    public void resume() {
        if (forcePaused) {
            return;
        }
        paused = false;
        if (currentPlayer != null
                && currentPlayer.getState().value >= PlayerState.PREPARING.value &&
                currentPlayer.getState().value < PlayerState.COMPLETE.value) {
            currentPlayer.start();
            // If frames have already rendered, the video is revealed now; otherwise onInfo does it
            // when rendering starts.
            if (currentPlayer.isRenderStarted()) {
                applyPlayerState(2);
            }
        }

    }

    @Override
    public void resumeForce() {
        forcePaused = false;
        resume();
    }

    /**
     * Replays the current video from a zero retry count. It needs a current ID, a cover, an anchor
     * and a stored VideoData, else it returns false.
     */
    @Override
    public boolean retry() {
        if (!TextUtils.isEmpty(currentVideoID) && coverView != null && anchorView != null) {
            VideoData videoData = videoDataMap.get(currentVideoID);
            if (videoData != null) {
                videoData.retryNum = 0;
                play(videoData.getTaskInfo(), anchorView);
                return true;
            }
        }
        return false;
    }

    /**
     * Seeks only in states after PREPARED and before STOP; in any other state it returns false and
     * the position is ignored.
     */
    @Override
    public boolean seekTo(long position) {
        if (currentPlayer != null && currentPlayer.getState().value > PlayerState.PREPARED.value &&
                currentPlayer.getState().value < PlayerState.STOP.value) {
            currentPlayer.seekTo(position);
            return true;
        }
        return false;
    }

    /**
     * Sets per-player volume to 0 or 1 on every pooled player rather than changing the stream
     * volume, so preloaded and idle players are already muted when they become current.
     */
    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
        float muteValue = mute ? 0 : 1;

        if (currentPlayer != null) {
            currentPlayer.setVolume(muteValue, muteValue);
        }

        if (!preloadedPlayers.isEmpty()) {
            for (Map.Entry<String, YLPlayerView> entry : preloadedPlayers.entrySet()) {
                entry.getValue().setVolume(muteValue, muteValue);
            }
        }

        if (!idlePlayers.isEmpty()) {
            for (YLPlayerView mp : idlePlayers) {
                mp.setVolume(muteValue, muteValue);
            }
        }
    }

    @Override
    public void setPlayerCallBack(PlayerEventCallback playerCallBack) {
        this.playerCallBack = playerCallBack;
    }

    /**
     * Values outside 0.5 to 2.0 are clamped: 0.3 becomes 0.5 and 3.0 becomes 2.0. The clamped
     * value goes to every pooled player, is stored for new players, and is reported to the
     * controller.
     */
    @Override
    public void setSpeed(@FloatRange(from = 0.5, to = 2.0) float speed) {
        if (speed <= 0.5f) {
            speed = 0.5f;
        }
        if (speed >= 2.0f) {
            speed = 2.0f;
        }
        if (currentPlayer != null) {
            currentPlayer.setSpeed(speed);
        }

        if (!preloadedPlayers.isEmpty()) {
            for (Map.Entry<String, YLPlayerView> entry : preloadedPlayers.entrySet()) {
                entry.getValue().setSpeed(speed);
            }
        }

        if (!idlePlayers.isEmpty()) {
            for (YLPlayerView mp : idlePlayers) {
                mp.setSpeed(speed);
            }
        }
        this.speed = speed;
        if (controller != null) {
            controller.onSpeedChange(speed);
        }
    }

    /**
     * Clamps to 0..maxVolume and sets the music stream with no flags. For example, with maxVolume
     * 15 a request of 20 sets 15 and returns 15. Without an AudioManager it changes nothing and
     * returns the stored volume.
     */
    @Override
    public int setVolume(int volume) {
        if (audioManager != null) {
            if (volume > maxVolume) {
                volume = maxVolume;
            } else if (volume < 0) {
                volume = 0;
            }

            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            this.currentVolume = volume;
        }
        return currentVolume;
    }

    /**
     * The overlay is hidden first, even when there is no current player. The player is stopped
     * only if it got as far as PREPARING, then it goes to the front of the idle list.
     */
    @Override
    public void stop() {
        applyPlayerState(0);
        if (currentPlayer != null) {
            if (currentPlayer.getState().value >= PlayerState.PREPARING.value) {
                currentPlayer.stop();
            }
            detachController(anchorView);
            // The stopped player is reused as is; play or prePlay set a new source before it is
            // shown again.
            idlePlayers.addFirst(currentPlayer);
            if (!TextUtils.isEmpty(currentVideoID)) {
                videoDataMap.remove(currentVideoID);
            }
            currentPlayer = null;
            currentVideoID = null;
            anchorView = null;
        }
    }

    /**
     * Moves the current player into a full-screen layer. It returns false when there is no player,
     * when already in full screen, when the player has no parent, or when that parent's context is
     * not an Activity.
     */
    @Override
    public boolean toFull() {
        if (currentPlayer == null) {
            return false;
        }
        if (isFullScreen()) {
            return false;
        }
        if (currentPlayer.getParent() == null) {
            return false;
        }
        ViewGroup parent = (ViewGroup) currentPlayer.getParent();
        if (!(parent.getContext() instanceof Activity)) {
            return false;
        }

        fullScreen = true;
        Activity activity = (Activity) parent.getContext();
        updateSystemUi(false, activity);

        // Saved before the player is re-added with new RelativeLayout params, so exitFull can
        // restore the original size.
        this.savedLayoutParams = currentPlayer.getLayoutParams();
        // Portrait is kept when height divided by width exceeds the threshold, otherwise
        // landscape. For example, 1080 wide by 1920 high gives 1.78, which is above it, so
        // portrait; 1920 by 1080 gives 0.56, so landscape. An unknown height of 0 gives landscape.
        if (currentPlayer.getPlayData() != null && currentPlayer.getPlayData().videoHeight != 0) {
            float vh = currentPlayer.getPlayData().videoHeight * 1f / currentPlayer.getPlayData().videoWith;
            if (vh > 1.5555556F) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The full-screen layer is created once, black and filling the content view, and is then
        // found again by its ID on later calls.
        ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup fullParent = (ViewGroup) decor.findViewById(R.id.yl_full_container);
        if (fullParent == null) {
            fullParent = new RelativeLayout(parent.getContext());
            fullParent.setBackgroundColor(Color.BLACK);
            fullParent.setId(R.id.yl_full_container);
            decor.addView(fullParent, -1, -1);
        }
        fullParent.setVisibility(View.VISIBLE);

        // removeViewInLayout detaches the player without requesting a layout of the old parent.
        parent.removeViewInLayout(currentPlayer);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        fullParent.addView(currentPlayer, lp);
        detachController(anchorView);
        attachController(fullParent);
        if (currentPlayer.getPlayerUI() != null) {
            currentPlayer.getPlayerUI().onFull();
        }

        // Clears the translations used to follow the anchor and sets scale type 0; exitFull
        // restores the configured scale type.
        currentPlayer.post(new Runnable() {
            @Override
            public void run() {
                if (currentPlayer == null) {
                    return;
                }
                currentPlayer.setTranslationY(0);
                currentPlayer.setTranslationX(0);
                currentPlayer.setScaleType(0);
            }
        });

        // Stored last; exitFull needs it to find where the player came from.
        fullScreenParent = new WeakReference<>(parent);
        return true;
    }

    /**
     * Updates the stored page and the current player's PlayData; the other pooled players get the
     * page when fillPlayData runs on them.
     */
    @Override
    public IYLPlayerEngine setPage(String page) {
        this.page = page;
        if (currentPlayer != null) {
            currentPlayer.getPlayData().referPage = page;
        }
        return this;
    }

    /**
     * Stores the dp value and applies it to every pooled player in pixels; createPlayer uses the
     * stored value for new players.
     */
    @Override
    public IYLPlayerEngine setRadius(int radius) {
        this.radius = radius;
        if (!preloadedPlayers.isEmpty()) {
            for (Map.Entry<String, YLPlayerView> entry : preloadedPlayers.entrySet()) {
                entry.getValue().setRadius(Util.Display.dpToPx(radius));
            }
        }
        if (!idlePlayers.isEmpty()) {
            for (YLPlayerView mp : idlePlayers) {
                mp.setRadius(Util.Display.dpToPx(radius));
            }
        }
        if (currentPlayer != null) {
            currentPlayer.setRadius(Util.Display.dpToPx(radius));
        }
        return this;
    }

    /**
     * Takes the style as a float and resizes the player to the cover again, since syncLayoutSize
     * only resizes players whose style is no larger than STYLE_MATCH.
     */
    public IYLPlayerEngine setPlayerStyle2(float style) {
        if (currentPlayer != null) {
            currentPlayer.setStyle(style);
            syncLayoutSize(coverView, currentPlayer);
        }
        return this;
    }

    /**
     * Applies to the current player now; prePlay and prepareSource read the stored value for the
     * other players.
     */
    @Override
    public IYLPlayerEngine videoLoop(boolean loop) {
        this.loop = loop;
        if (currentPlayer != null) {
            currentPlayer.setLooping(loop);
        }
        return this;
    }

    /**
     * Passing null detaches the current controller. Passing the same controller does nothing. A
     * new controller replaces the old one, gets a reference to this engine, is attached to the
     * anchor and receives the current speed.
     */
    @Override
    public IYLPlayerEngine withController(IYLPlayerUI controller) {
        if (controller == null) {
            if (this.controller != null) {
                detachController(anchorView);
            }
            this.controller = null;
        } else {
            if (this.controller != null && controller == this.controller) {
                return this;
            }
            if (this.controller != null) {
                detachController(anchorView);
            }
            this.controller = controller;
            controller.playerEngine(this);
            attachController(anchorView);
            if (this.controller != null) {
                this.controller.onSpeedChange(speed);
            }
        }
        return this;
    }

    /**
     * Updates the public state field and switches what is visible. Values other than 0, 1 and 2
     * only change the field.
     */
    private void applyPlayerState(int state) {
        this.state = state;
        switch (state) {
            case 1:
                if (currentPlayer != null) {
                    currentPlayer.showPlayer();
                    currentPlayer.hideTexture();
                }
                if (coverView != null) {
                    coverView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (currentPlayer != null) {
                    currentPlayer.showPlayer();
                    currentPlayer.showTexture();
                }
                if (coverView != null) {
                    coverView.setVisibility(View.INVISIBLE);
                }
                break;
            case 0:
                if (currentPlayer != null) {
                    currentPlayer.hidePlayer();
                    currentPlayer.hideTexture();
                }
                if (coverView != null) {
                    coverView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Finds the controller view inside root by its root ID, otherwise uses the controller's
     * existing view or creates one. A view parented elsewhere is moved into root, filling it, with
     * elevation 1 so it is drawn above the player. A null root or controller does nothing.
     */
    private void attachController(ViewGroup root) {
        if (root == null) {
            return;
        }
        if (controller != null) {
            View controllerView = root.findViewById(controller.getRootID());
            if (controllerView == null) {
                if (controller.getView() != null) {
                    controllerView = controller.getView();
                } else {
                    controllerView = controller.createView(root);
                }
            }
            if (controllerView == null) {
                PlayerLog.warn(logTag, "controller has not init~");
                return;
            }
            if (controllerView.getParent() != root) {
                if (controllerView.getParent() != null) {
                    ((ViewGroup) controllerView.getParent()).removeView(controllerView);
                }
                int controllerZOrder = 1;
                controllerView.setElevation(controllerZOrder);
                root.addView(controllerView, -1, -1);
            }
            if (currentPlayer != null) {
                currentPlayer.setPlayerUI(controller);
            }
        }
    }

    /**
     * Removes the controller view from root when it is found there, and unbinds the controller
     * from the current player whether or not the view was found.
     */
    private void detachController(ViewGroup root) {
        if (root == null) {
            return;
        }
        if (controller != null) {
            View controllerView = root.findViewById(controller.getRootID());
            if (controllerView != null) {
                root.removeView(controllerView);
            }
            if (currentPlayer != null) {
                currentPlayer.setPlayerUI(null);
            }
        }
    }

    /**
     * Without a container the players are moved into the anchor itself, so they share its
     * coordinate space and scroll with it.
     */
    private void ensureAttached() {
        if (container == null) {
            reattachPlayers(anchorView);
        }
    }

    /**
     * Moves the player with translations so its top-left corner lands on the anchor's screen
     * position. The current translation is subtracted first so repeated calls do not add up. For
     * example, with the anchor at screen y 500 and the player at y 320 after a translation of 120,
     * the base y is 200 and the new translationY is 300.
     */
    private void alignPlayerToAnchor(View anchorView, View player) {
        if (anchorView == null || isFullScreen() || player == null) {
            return;
        }
        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        int[] playerLocation = new int[2];
        player.getLocationOnScreen(playerLocation);
        float locationY = playerLocation[1] - player.getTranslationY();
        float translationY = anchorLocation[1] - locationY;
        player.setTranslationY(translationY);

        int locationX = (int) (playerLocation[0] - player.getTranslationX());
        int translationX = anchorLocation[0] - locationX;
        player.setTranslationX(translationX);
    }

    /**
     * Copies the cover's measured size to the player's layout params, only when the size changed
     * and the player's style is no larger than STYLE_MATCH. The controller view is then given the
     * player's size. If the cover is still 0 by 0 it tries again after the next post; a view with
     * only one side at zero is left as it is.
     */
    private void syncLayoutSize(final View anchorView, YLPlayerView player) {
        if (anchorView == null || player == null) {
            return;
        }
        int width = anchorView.getWidth();
        int height = anchorView.getHeight();
        if (width != 0 && height != 0) {
            ViewGroup.LayoutParams layoutParams = player.getLayoutParams();
            if (layoutParams != null) {
                boolean changed = layoutParams.width != width || layoutParams.height != height;
                if (changed && player.getStyle() <= PlayerStyle.STYLE_MATCH.value) {
                    layoutParams.width = width;
                    layoutParams.height = height;
                    currentPlayer.setLayoutParams(layoutParams);
                }
                if (controller != null) {
                    View controllerView = controller.getView();
                    if (controllerView != null && controllerView.getLayoutParams() != null) {
                        ViewGroup.LayoutParams controllerLp = controllerView.getLayoutParams();
                        if (controllerLp.width != layoutParams.width || controllerLp.height != layoutParams.height) {
                            controllerLp.width = layoutParams.width;
                            controllerLp.height = layoutParams.height;
                            controllerView.setLayoutParams(controllerLp);
                        }
                    }
                }
            }
        } else if (width == 0 && height == 0) {
            // not measured yet, retry after layout
            anchorView.post(new Runnable() {
                @Override
                public void run() {
                    syncLayoutSize(anchorView, currentPlayer);
                }
            });
        }
    }

    /**
     * Prefers a player's own context, then the application context of the container or anchor. It
     * returns null when the engine holds none of them, and obtainPlayer then creates nothing.
     */
    private Context resolveContext() {
        if (!idlePlayers.isEmpty()) {
            return idlePlayers.get(0).getContext();
        }
        if (!preloadedPlayers.isEmpty()) {
            return preloadedPlayers.entrySet().iterator().next().getValue().getContext();
        }
        if (currentPlayer != null) {
            return currentPlayer.getContext();
        }
        if (container != null) {
            return container.getContext().getApplicationContext();
        }
        if (anchorView != null) {
            return anchorView.getContext().getApplicationContext();
        }
        return null;
    }

    /**
     * Applies the engine's radius, mute and speed to a new player so it matches the rest of the
     * pool. It also adds both tags so getEngineByContainer can find this engine from the
     * container. Callers keep playerCount up to date.
     */
    private YLPlayerView createPlayer(Context context) {
        YLPlayerView mp = new YLPlayerView(context);
        mp.setRadius(Util.Display.dpToPx(radius));
        mp.setTag(ENGINE_TAG);
        mp.setTag(R.id.yl_engine_player, this);
        if (container != null) {
            container.addView(mp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        PlayerLog.info(logTag, "create player,  num：" + playerCount);
        // After the player is attached, its texture is hidden unless it has become the current
        // player by then.
        mp.post(() -> releaseIfInactive(mp));
        float muteValue = mute ? 0 : 1;
        mp.setVolume(muteValue, muteValue);
        mp.setSpeed(speed);
        return mp;
    }

    /**
     * Takes a player from the back of the idle list, else creates one while playerCount is under
     * maxPlayerCount, else reclaims the last preloaded player. It returns null when none of these
     * works. For example, with playerCount 1 and maxPlayerCount 3, two more players can be created
     * before preloads start being reclaimed.
     */
    private YLPlayerView obtainPlayer() {
        int idleCount = idlePlayers.size();

        PlayerLog.info(logTag, "now idle：" + idleCount + "  num：" + playerCount);
        YLPlayerView useful = null;
        if (idleCount > 0) {
            useful = idlePlayers.removeLast();
        } else {
            if (playerCount < maxPlayerCount) {
                Context context = resolveContext();
                if (context != null) {
                    playerCount++;
                    useful = createPlayer(context);
                }
            }
            // A newly created player when there is no container is placed beside the current
            // player, or else beside the first preloaded player, at full width and wrap-content
            // height.
            if (useful != null && getContainer() == null) {
                if (currentPlayer != null && currentPlayer.getParent() != null) {
                    ((ViewGroup) currentPlayer.getParent()).addView(useful, -1, -2);
                } else if (!preloadedPlayers.isEmpty()) {
                    ViewGroup container = (ViewGroup) preloadedPlayers.entrySet().iterator().next().getValue().getParent();
                    if (container != null) {
                        container.addView(useful, -1, -2);
                    }
                }
            }
        }
        if (useful == null && !preloadedPlayers.isEmpty()) {
            PlayerLog.info(logTag, "no idle：" + idleCount + "  using：" + preloadedPlayers.size());
            String tag = "";
            // Leaves tag as the last key in insertion order, so the most recently preloaded video
            // loses its player; the caller then gives that player a new source.
            for (Map.Entry<String, YLPlayerView> entry : preloadedPlayers.entrySet()) {
                tag = entry.getKey();
            }

            useful = preloadedPlayers.remove(tag);
        }

        // The swap applies only to players backed by ProxyMediaPlayer when the configured player
        // type is not 3. hasLoadLib is called reflectively as a static method; a false result, a
        // missing parent, no replacement, or any exception returns the original player. Otherwise
        // a replacement is obtained recursively, which may itself be swapped, and the old player
        // is released and uncounted so a later player can be created in its place.
        if (useful != null && useful.getMediaPlayer() instanceof ProxyMediaPlayer
                && YLPlayerConfig.getInstance().getPlayerType() != 3) {
            // once the native library is loaded, replace this player with another one from the pool
            ViewGroup parent;
            YLPlayerView player;
            try {
                Class<?> platform = Class.forName("com.metadata.lib.Platform");
                boolean value = (boolean) platform.getDeclaredMethod("hasLoadLib").invoke(null);

                if (!value) {
                    return useful;
                }
                parent = (ViewGroup) useful.getParent();
                if (parent == null) {
                    return useful;
                }
                player = obtainPlayer();
                if (player == null) {
                    return useful;
                }
            } catch (Exception e) {
                return useful;
            }
            try {
                if (player.getParent() == null)
                    parent.addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                parent.removeView(useful);
                useful.release();
                playerCount--;
            } catch (Exception e) {
                // the replacement is used even if detaching the old player failed
            }
            useful = player;
        }
        return useful;
    }

    /**
     * Resets the PlayData and copies the task's fields into it with a new random taskID, so every
     * play or preload has its own task ID in callbacks and tracker events. A null argument leaves
     * the data unchanged.
     */
    private void fillPlayData(PlayData data, TaskInfo model) {
        if (data == null || model == null) {
            return;
        }

        data.reset();
        data.videoID = model.getVideoID();
        data.taskID = UUID.randomUUID().toString();

        data.setPlayUrl(model.getUrl());
        data.title = model.getTitle();
        data.referPage = page;
        data.videoProducer = model.getProducer();

        data.customize1 = model.getCustomize1();
        data.customize2 = model.getCustomize2();
        data.customize3 = model.getCustomize3();

        data.cusInt1 = model.getCusInt1();
        data.cusInt2 = model.getCusInt2();
        data.cusInt3 = model.getCusInt3();

        data.cusBool1 = model.getCusBool1();
        data.cusBool2 = model.getCusBool2();
        data.cusBool3 = model.getCusBool3();
    }

    /**
     * Adds the navigation-hiding flag on API 16 and later and a second flag on API 19 and later,
     * keeping flags already set, then sets the window to fullscreen.
     */
    private void hideSystemUi(Activity activity, ViewGroup decorView) {
        int uiOpitons = decorView.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 16) {
            uiOpitons |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            uiOpitons |= 0x00001000;
        }
        decorView.setSystemUiVisibility(uiOpitons);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Creates playerCount players inside the container. Each is hidden after a delay unless it has
     * become current by then, or queued in pendingRecycle if its surface is not ready.
     */
    private void initContainer(ViewGroup container, int radius) {
        videoDataMap = new HashMap<>();
        this.container = container;
        container.addOnLayoutChangeListener(this);
        this.radius = radius;
        tracker = new PlayTrackerImpl();
        for (int i = 0; i < playerCount; i++) {
            YLPlayerView mp = createPlayer(container.getContext());
            idlePlayers.addLast(mp);
            mp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recycleOrQueueLater(mp);
                }
            }, 888);
            // Reads the music stream's max and current volume once per created player; the last
            // read is what setVolume clamps against.
            audioManager = (AudioManager) container.getContext().getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Same setup as initContainer but without a container or layout listener, so the players start
     * with no parent.
     */
    private void initPlayers(Context context) {
        videoDataMap = new HashMap<>();
        tracker = new PlayTrackerImpl();
        for (int i = 0; i < playerCount; i++) {
            YLPlayerView mp = createPlayer(context);
            idlePlayers.addLast(mp);
            mp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recycleOrQueue(mp);
                }
            }, 888);
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Unlike prePlay this calls prepare rather than preload and reports onPlay to the tracker at
     * once. A missing model or empty URL leaves the player without a new source.
     */
    private void prepareSource(YLPlayerView mp, VideoData model) {
        if (model == null || TextUtils.isEmpty(model.getTaskInfo().getUrl())) {
            return;
        }
        fillPlayData(mp.getPlayData(), model.getTaskInfo());
        String videoUri = model.getTaskInfo().getUrl();
        if (model.getTaskInfo().cacheEnable()) {
            videoUri = ALVideoServer.instance().getProxyUrl(model.getTaskInfo().getUrl(), model.getTaskInfo().getVideoID());
        }

        mp.setDataSource(videoUri);
        mp.setLooping(loop);
        mp.prepare();
        tracker.onPlay(mp.getPlayData());
    }

    /**
     * Hides a non-current player whose surface is ready, otherwise leaves it in pendingRecycle for
     * play to hide later.
     */
    private void recycleOrQueue(YLPlayerView mp) {
        if (mp != currentPlayer) {
            if (mp.isSurfaceReady()) {
                mp.hidePlayer();
                mp.hideTexture();
            } else {
                pendingRecycle.add(mp);
            }
        }
    }

    private void recycleOrQueueLater(YLPlayerView mp) {
        if (mp != currentPlayer) {
            if (mp.isSurfaceReady()) {
                mp.hidePlayer();
                mp.hideTexture();
            } else {
                pendingRecycle.add(mp);
            }
        }
    }

    /**
     * Only the texture is hidden; the player view itself stays visible.
     */
    private void releaseIfInactive(YLPlayerView mp) {
        if (mp != currentPlayer) {
            mp.hideTexture();
        }
    }

    public static YLMultiPlayerEngine getEngineByContainer(ViewGroup viewGroup) {
        return getEngineByContainer(viewGroup, 0);
    }

    /**
     * Returns the engine stored on a tagged player already inside viewGroup, so one container maps
     * to one engine. Otherwise it builds a new engine, whose players carry the tag for later
     * lookups.
     */
    public static YLMultiPlayerEngine getEngineByContainer(ViewGroup viewGroup, int radius) {
        YLPlayerView yl = viewGroup.findViewWithTag(ENGINE_TAG);
        if (yl == null) {
            return new YLMultiPlayerEngine(viewGroup, radius);
        } else {
            return (YLMultiPlayerEngine) yl.getTag(R.id.yl_engine_player);
        }
    }

    /**
     * Always builds a new engine; nothing is looked up or reused.
     */
    public static YLMultiPlayerEngine getEngineByContext(Context context) {
        return new YLMultiPlayerEngine(context);
    }

    /**
     * Moves every player in all three pools under root, moving the scroll listener with each
     * player and removing the layout listener from each old parent. A null root only detaches
     * them. root then gets the layout listener.
     */
    private void reattachPlayers(ViewGroup root) {
        for (Map.Entry<String, YLPlayerView> entry : preloadedPlayers.entrySet()) {
            YLPlayerView player = entry.getValue();
            if (player != null && player.getParent() != root) {
                if (player.getParent() != null) {
                    ViewGroup currentParent = (ViewGroup) player.getParent();
                    currentParent.removeOnLayoutChangeListener(this);
                    player.getViewTreeObserver().removeOnScrollChangedListener(this);
                    currentParent.removeView(player);
                }
                if (root != null) {
                    root.addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    player.getViewTreeObserver().addOnScrollChangedListener(this);
                }
            }
        }
        for (YLPlayerView mp : idlePlayers) {
            if (mp != null && mp.getParent() != root) {
                if (mp.getParent() != null) {
                    ViewGroup currentParent = (ViewGroup) mp.getParent();
                    currentParent.removeOnLayoutChangeListener(this);
                    mp.getViewTreeObserver().removeOnScrollChangedListener(this);
                    currentParent.removeView(mp);
                }
                if (root != null) {
                    root.addView(mp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mp.getViewTreeObserver().addOnScrollChangedListener(this);
                }
            }
        }
        if (currentPlayer != null && currentPlayer.getParent() != root) {
            if (currentPlayer.getParent() != null) {
                ViewGroup currentParent = (ViewGroup) currentPlayer.getParent();
                currentParent.removeOnLayoutChangeListener(this);
                currentPlayer.getViewTreeObserver().removeOnScrollChangedListener(this);
                currentParent.removeView(currentPlayer);
            }
            if (root != null) {
                root.addView(currentPlayer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                currentPlayer.getViewTreeObserver().addOnScrollChangedListener(this);
            }
        }
        if (root != null) {
            root.addOnLayoutChangeListener(this);
        }
    }

    /**
     * A null activity does nothing; otherwise the decor view's flags are shown or hidden.
     */
    private void updateSystemUi(boolean show, Activity activity) {
        if (activity == null) {
            return;
        }
        if (show) {
            showSystemUi(activity, (ViewGroup) activity.getWindow().getDecorView());
        } else {
            hideSystemUi(activity, (ViewGroup) activity.getWindow().getDecorView());
        }
    }

    /**
     * Clears the same two flags hideSystemUi sets, leaving other flags, then clears
     * FLAG_FULLSCREEN on the window.
     */
    private void showSystemUi(Activity activity, ViewGroup decorView) {
        int uiOpitons = decorView.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 16) {
            uiOpitons &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            uiOpitons &= ~0x00001000;
        }
        decorView.setSystemUiVisibility(uiOpitons);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Makes model the current video over anchorView. It reuses a preloaded player when one exists,
     * or else prepares a pooled one, then binds the cover, controller, callbacks and alignment to
     * it. An empty video ID or URL logs a warning and leaves the current playback as it is.
     */
    @Override
    public IYLPlayerEngine play(TaskInfo model, ViewGroup anchorView) {
        if (TextUtils.isEmpty(model.getVideoID()) || TextUtils.isEmpty(model.getUrl())) {
            PlayerLog.warn(logTag, "play a null video");
            return this;
        }
        paused = false;
        // An existing VideoData is updated in place with the new cover, style and data, so its
        // retryNum carries across repeated play calls such as the error retries below.
        VideoData videoData = videoDataMap.get(model.getVideoID());
        if (videoData == null) {
            videoData = new VideoData(model);
            videoDataMap.put(model.getVideoID(), videoData);
        } else {
            videoData.getTaskInfo().setCoverID(model.getCoverID());
            videoData.getTaskInfo().setPlayerStyle(model.getStyle());
            videoData.getTaskInfo().copyData(model);
        }
        // Same video already past RESET and before STOP: it is not rebound. A paused or preparing
        // player is resumed, which forcePaused can still block, and a completed one is started
        // again.
        if (isCurrent(model.getVideoID()) && currentPlayer != null && currentPlayer.getState().value < PlayerState.STOP.value && currentPlayer.getState().value > PlayerState.RESET.value) {
            if (currentPlayer.getState() == PlayerState.PAUSE || currentPlayer.getState() == PlayerState.PREPARING) {
                resume();
            }
            if (currentPlayer.getState() == PlayerState.COMPLETE) {
                currentPlayer.start();
            }
            return this;
        }

        // Switching videos: the outgoing player stops following scrolls, is hidden, loses any
        // preload entry, and ends at the front of the idle list. The contains check avoids adding
        // it twice, because stop already adds it.
        if (this.currentPlayer != null) {
            this.currentPlayer.getViewTreeObserver().removeOnScrollChangedListener(this);
            applyPlayerState(0);

            YLPlayerView playerView = currentPlayer;
            boolean isError = currentPlayer.getState() == PlayerState.ERROR;
            preloadedPlayers.remove(currentPlayer.getPlayData().videoID);
            // stop only runs for states up to COMPLETE; stop also clears currentPlayer,
            // currentVideoID and anchorView, which are set again below.
            if (currentPlayer.getState().value <= PlayerState.COMPLETE.value) {
                stop();
            }
            // A player that failed is reset before reuse.
            if (isError) {
                playerView.reset();
            }
            if (!idlePlayers.contains(playerView)) {
                idlePlayers.addFirst(playerView);
            }
        }

        // Set before ensureAttached, which moves the players into this anchor when there is no
        // container.
        this.anchorView = anchorView;
        ensureAttached();
        // A preloaded player is started directly; otherwise a pooled player is prepared from
        // scratch. If none can be obtained, playback fails with only a log entry.
        currentPlayer = preloadedPlayers.get(model.getVideoID());
        if (currentPlayer == null) {
            PlayerLog.info(logTag, "当前未预加载，正在获取可用player....：");
            currentPlayer = obtainPlayer();
            if (currentPlayer == null) {
                PlayerLog.error(logTag, "播放失败!");
                return this;
            }
            prepareSource(currentPlayer, videoData);
        } else {
            PlayerLog.info(logTag, "已预加载，正在准备播放：" + currentPlayer.getState());
            fillPlayData(currentPlayer.getPlayData(), model);
            currentPlayer.getPlayData().hasPreload = true;
            // prepareTime is reset to this call. A player still preparing reports prepare start;
            // one already prepared reports prepare start and prepared together, so the tracker
            // sees a full prepare sequence either way.
            currentPlayer.getPlayData().prepareTime = SystemClock.uptimeMillis();
            if (currentPlayer.getState() == PlayerState.PREPARING) {
                tracker.onPrepareStart(currentPlayer.getPlayData());
            }
            if (currentPlayer.getState() == PlayerState.PREPARED) {
                tracker.onPrepareStart(currentPlayer.getPlayData());
                currentPlayer.getPlayData().preparedTime = SystemClock.uptimeMillis();
                tracker.onPrepared(currentPlayer.getPlayData());
            }
            // Removed from the preload map so obtainPlayer cannot reclaim the player that is now
            // current.
            preloadedPlayers.remove(model.getVideoID());
            currentPlayer.start();
            tracker.onPlay(currentPlayer.getPlayData());
        }
        currentVideoID = model.getVideoID();
        // The cover is looked up by the task's cover ID inside the new anchor and the player is
        // sized to it.
        coverView = this.anchorView.findViewById(model.getCoverID());
        syncLayoutSize(coverView, currentPlayer);
        currentPlayer.getViewTreeObserver().addOnScrollChangedListener(this);
        if (controller != null) {
            controller.resetUI();
        }
        // Clears the prepare-action flag that prePlay set to true.
        currentPlayer.setPrepareAction(false);
        attachController(this.anchorView);
        // Shows the player but keeps the cover until onInfo reports the first rendered frame.
        applyPlayerState(1);

        // The callback and listener below replace those set on this pooled player by an earlier
        // play; they capture this VideoData and model for retries.
        final VideoData finalVideoData = videoData;
        currentPlayer.setPlayerCallback(new PlayerCallbackAdapter() {
            @Override
            public void onError(YLPlayerView mp, int what, int extra) {
                super.onError(mp, what, extra);
                // Errors for the current video are retried by calling play again while what is
                // -10000, a cover and an anchor exist and retryNum is under 2, so retryNum goes 0,
                // 1, 2 and the third such error is reported. Other errors go to both callbacks and
                // a toast.
                if (YLMultiPlayerEngine.this.isCurrent(mp.getPlayData().videoID)) {
                    // retry twice before reporting the failure
                    if (what == -10000 && coverView != null && YLMultiPlayerEngine.this.anchorView != null && finalVideoData.retryNum < 2) {
                        PlayerLog.warn(logTag, "播放失败，正在尝试重新加载");
                        finalVideoData.retryNum++;
                        YLMultiPlayerEngine.this.play(model, YLMultiPlayerEngine.this.anchorView);
                    } else {
                        if (YLPlayerConfig.getInstance().getPlayerCallBack() != null) {
                            YLPlayerConfig.getInstance().getPlayerCallBack().onError(
                                    page,
                                    mp.getPlayData().videoID,
                                    mp.getPlayData().taskID
                            );
                        }

                        if (playerCallBack != null) {
                            playerCallBack.onError(
                                    page,
                                    mp.getPlayData().videoID,
                                    mp.getPlayData().taskID
                            );
                        }
                        ToastUtil.show("播放失败，请检查网络");
                    }
                } else {
                    // An error from a player that is no longer the current video returns it to the
                    // idle pool, removes its preload entry and resets it.
                    PlayerLog.warn(logTag, "预加载错误，已重置");
                    preloadedPlayers.remove(mp.getPlayData().videoID);
                    if (!idlePlayers.contains(mp)) {
                        idlePlayers.addFirst(mp);
                    }
                    mp.reset();
                }
            }

            @Override
            public void onInfo(YLPlayerView mp, int extra, int extra2) {
                super.onInfo(mp, extra, extra2);
                // First rendered frame: the video is shown over the cover and the retry count is
                // cleared, so later errors get two retries again.
                if (extra == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    applyPlayerState(2);
                    finalVideoData.retryNum = 0;
                }
            }

            // Each loop is reported to both callbacks with the loop count rn, then to the tracker.
            @Override
            public void onLoop(YLPlayerView mp) {
                super.onLoop(mp);
                if (YLPlayerConfig.getInstance().getPlayerCallBack() != null) {
                    YLPlayerConfig.getInstance().getPlayerCallBack().onLoop(
                            page,
                            mp.getPlayData().videoID,
                            mp.getPlayData().taskID,
                            mp.getPlayData().rn
                    );
                }

                if (playerCallBack != null) {
                    playerCallBack.onLoop(
                            page,
                            mp.getPlayData().videoID,
                            mp.getPlayData().taskID,
                            mp.getPlayData().rn
                    );
                }

                tracker.onLoop(mp.getPlayData());
            }

            @Override
            public void onProgress(YLPlayerView mp, long currentPosition, long duration) {
                tracker.onProgress(mp.getPlayData());
            }

            @Override
            public void onSeekStart(YLPlayerView mp) {
                tracker.onSeekStart(mp.getPlayData());
            }

            @Override
            public void onSeekComplete(YLPlayerView mp) {
                tracker.onSeekComplete(mp.getPlayData());
            }

            // A stall starts buffering in the tracker and both callbacks, then shows the
            // controller's buffering UI. Recovery hides that UI first and then reports buffer end
            // in the same order.
            @Override
            public void onStuck(YLPlayerView mp, boolean isStuck) {
                if (isStuck) {
                    tracker.onBufferStart(mp.getPlayData());
                    if (YLPlayerConfig.getInstance().getPlayerCallBack() != null) {
                        YLPlayerConfig.getInstance().getPlayerCallBack().onBufferStart(
                                page,
                                mp.getPlayData().videoID,
                                mp.getPlayData().taskID
                        );
                    }

                    if (playerCallBack != null) {
                        playerCallBack.onBufferStart(
                                page,
                                mp.getPlayData().videoID,
                                mp.getPlayData().taskID
                        );
                    }

                    if (controller != null) {
                        controller.showBuffer();
                    }
                } else {
                    if (controller != null) {
                        controller.hideBuffer();
                    }

                    tracker.onBufferEnd(mp.getPlayData());
                    if (YLPlayerConfig.getInstance().getPlayerCallBack() != null) {
                        YLPlayerConfig.getInstance().getPlayerCallBack().onBufferEnd(
                                page,
                                mp.getPlayData().videoID,
                                mp.getPlayData().taskID
                        );
                    }

                    if (playerCallBack != null) {
                        playerCallBack.onBufferEnd(
                                page,
                                mp.getPlayData().videoID,
                                mp.getPlayData().taskID
                        );
                    }
                }
            }
        });

        // Maps state transitions to tracker and callback events. Players flagged as preload skip
        // the tracker's prepare and error events, so only playback the user asked for is measured.
        currentPlayer.setOnPlayerStateChanged(new PlayerStateListener() {
            @Override
            public void onStateChanged(YLPlayerView sender, PlayerState oldState, PlayerState newState) {
                PlayerLog.info(logTag, "old:" + oldState + " new:" + newState);
                if (newState == PlayerState.START) {
                    tracker.onStart(sender.getPlayData());
                    if (YLPlayerConfig.getInstance().getPlayerCallBack() != null) {
                        YLPlayerConfig.getInstance().getPlayerCallBack().onStart(
                                page,
                                sender.getPlayData().videoID,
                                sender.getPlayData().taskID
                        );
                    }

                    if (playerCallBack != null) {
                        playerCallBack.onStart(
                                page,
                                sender.getPlayData().videoID,
                                sender.getPlayData().taskID
                        );
                    }
                } else if (newState == PlayerState.RESUME) {
                    tracker.onResume(sender.getPlayData());
                    if (YLPlayerConfig.getInstance().getPlayerCallBack() != null) {
                        YLPlayerConfig.getInstance().getPlayerCallBack().onResume(
                                page,
                                sender.getPlayData().videoID,
                                sender.getPlayData().taskID
                        );
                    }

                    if (playerCallBack != null) {
                        playerCallBack.onResume(
                                page,
                                sender.getPlayData().videoID,
                                sender.getPlayData().taskID
                        );
                    }
                } else if (newState == PlayerState.PAUSE) {
                    tracker.onPause(sender.getPlayData());
                    if (YLPlayerConfig.getInstance().getPlayerCallBack() != null) {
                        YLPlayerConfig.getInstance().getPlayerCallBack().onPause(
                                page,
                                sender.getPlayData().videoID,
                                sender.getPlayData().taskID
                        );
                    }

                    if (playerCallBack != null) {
                        playerCallBack.onPause(
                                page,
                                sender.getPlayData().videoID,
                                sender.getPlayData().taskID
                        );
                    }
                } else if (newState == PlayerState.COMPLETE) {
                    if (YLPlayerConfig.getInstance().getPlayerCallBack() != null) {
                        YLPlayerConfig.getInstance().getPlayerCallBack().onComplete(
                                page,
                                sender.getPlayData().videoID,
                                sender.getPlayData().taskID
                        );
                    }

                    if (playerCallBack != null) {
                        playerCallBack.onComplete(
                                page,
                                sender.getPlayData().videoID,
                                sender.getPlayData().taskID
                        );
                    }

                    tracker.onComplete(sender.getPlayData());
                } else if (newState == PlayerState.ERROR) {
                    // A failure while preparing is tracked as a prepare error; a failure in any
                    // other state is tracked with the transition and the player's message.
                    if (!sender.isPreload()) {
                        if (oldState == PlayerState.PREPARING) {
                            tracker.onPrepareError(sender.getPlayData(), sender.getPlayData().msg);
                        } else {
                            tracker.onError(sender.getPlayData(), oldState + "->" + newState + " " + sender.getPlayData().msg);
                        }
                    }
                } else if (newState == PlayerState.PREPARING) {
                    if (!sender.isPreload()) {
                        tracker.onPrepareStart(sender.getPlayData());
                    }
                    // With no anchor there is nowhere to show the video, so the player prepares
                    // without starting by itself.
                    if (YLMultiPlayerEngine.this.anchorView == null) {
                        sender.setAutoPlay(false);
                    }
                } else if (newState == PlayerState.PREPARED) {
                    if (!sender.isPreload()) {
                        tracker.onPrepared(sender.getPlayData());
                    }
                } else if (newState == PlayerState.STOP) {
                    // Leaving PREPARING counts as a cancelled prepare. Only stops from between
                    // PREPARED and COMPLETE count as stops in the tracker, while the global
                    // callback fires for any stop after PREPARED and the engine callback fires on
                    // every stop.
                    if (!sender.isPreload() && oldState == PlayerState.PREPARING) {
                        tracker.onPrepareCancel(sender.getPlayData());
                    }

                    if (oldState.value > PlayerState.PREPARED.value && oldState.value < PlayerState.COMPLETE.value) {
                        tracker.onStop(sender.getPlayData());
                    }

                    if (YLPlayerConfig.getInstance().getPlayerCallBack() != null) {
                        if (oldState.value > PlayerState.PREPARED.value) {
                            YLPlayerConfig.getInstance().getPlayerCallBack().onStop(
                                    page,
                                    sender.getPlayData().videoID,
                                    sender.getPlayData().taskID
                            );
                        }
                    }

                    if (playerCallBack != null) {
                        playerCallBack.onStop(
                                page,
                                sender.getPlayData().videoID,
                                sender.getPlayData().taskID
                        );
                    }
                } else if (newState == PlayerState.RELEASE) {
                    // A release of any player carrying this listener clears currentVideoID, so the
                    // check methods stop matching.
                    currentVideoID = null;
                }
            }
        });
        // Hides queued players that are not current and whose surface is now ready; the rest stay
        // queued for a later play.
        if (!pendingRecycle.isEmpty()) {
            Iterator<YLPlayerView> iterator = pendingRecycle.iterator();
            while (iterator.hasNext()) {
                YLPlayerView pendingPlayer = iterator.next();
                if (pendingPlayer != currentPlayer && pendingPlayer.isSurfaceReady()) {
                    pendingPlayer.hidePlayer();
                    pendingPlayer.hideTexture();
                    iterator.remove();
                }
            }
        }
        if (currentPlayer != null) {
            // The task's style is applied after the player is bound to the cover; it decides
            // whether later syncLayoutSize calls resize the player.
            currentPlayer.setStyle(model.getStyle().value);
        }

        // Aligns now if the anchor is measured, otherwise after the next layout, when its screen
        // position is known.
        if (this.anchorView.getWidth() != 0 && this.anchorView.getHeight() != 0) {
            alignPlayerToAnchor(this.anchorView, currentPlayer);
        } else {
            this.anchorView.post(new Runnable() {
                @Override
                public void run() {
                    alignPlayerToAnchor(YLMultiPlayerEngine.this.anchorView, currentPlayer);
                }
            });
        }
        return this;
    }
}
