package com.zenvorio.player.ylplayer.engine;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.zenvorio.player.ylplayer.PlayerState;
import com.zenvorio.player.ylplayer.YLPlayerView;
import com.zenvorio.player.ylplayer.ui.IYLPlayerUI;

import lib.player.media.core.TaskInfo;
import lib.player.media.core.callback.PlayerEventCallback;

/**
 * A video engine: plays one task at a time over an anchor view, preloads others, and answers for
 * the current video's state, sound, speed and screen mode.
 */
public interface IYLPlayerEngine {
    void lock();

    void changeAnchorView(ViewGroup anchorView, int coverID);

    void changeContainer(ViewGroup container);

    boolean checkPause(String videoID);

    boolean checkPlay(String videoID);

    boolean checkResume(String videoID);

    boolean checkStop(String videoID);

    boolean exitFull();

    ViewGroup getAnchorView();

    Bitmap getBitmap();

    ViewGroup getContainer();

    IYLPlayerUI getController();

    YLPlayerView getCurrentPlayerView();

    long getCurrentPosition();

    String getCurrentVideoID();

    int getCurrentVolume();

    long getDuration();

    int getMaxVolume();

    boolean getMute();

    String getPage();

    PlayerEventCallback getPlayerCallBack();

    PlayerState getPlayerState();

    int getRadius();

    float getSpeed();

    boolean isComplete();

    boolean isCurrent(String videoID);

    boolean isFullScreen();

    boolean isLoop();

    void pause();

    void pauseForce();

    void prePlay(TaskInfo taskInfo);

    void release();

    void resume();

    void resumeForce();

    boolean retry();

    boolean seekTo(long position);

    void setMute(boolean mute);

    void setPlayerCallBack(PlayerEventCallback playerCallBack);

    void setSpeed(float speed);

    int setVolume(int volume);

    void stop();

    boolean toFull();

    IYLPlayerEngine setPage(String page);

    IYLPlayerEngine setRadius(int radius);

    IYLPlayerEngine videoLoop(boolean loop);

    IYLPlayerEngine withController(IYLPlayerUI controller);

    IYLPlayerEngine play(TaskInfo model, ViewGroup anchorView);
}
