package com.zenvorio.player.ylplayer;

import android.graphics.Color;

import lib.player.media.core.callback.PlayerEventCallback;

/**
 * Settings every player of the app shares: the media player type (3 reads through the local
 * cache proxy), how the video scales in its player, the theme colour of the controls, the seek
 * bar's distance from the bottom in dp, and a callback told of every page's playback.
 */
public class YLPlayerConfig {
    public static final YLPlayerConfig INSTANCE = new YLPlayerConfig();

    private int playerType = 1;
    private int scaleType = YLPlayerView.SCALE_FIT;
    private int themeColor = Color.parseColor("#FF4D4F");
    private float seekBarBottom = 0f;
    private PlayerEventCallback playerCallBack;

    public static YLPlayerConfig getInstance() {
        return INSTANCE;
    }

    public int getPlayerType() {
        return playerType;
    }

    public int getScaleType() {
        return scaleType;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public float getSeekBarBottom() {
        return seekBarBottom;
    }

    public PlayerEventCallback getPlayerCallBack() {
        return playerCallBack;
    }
}
