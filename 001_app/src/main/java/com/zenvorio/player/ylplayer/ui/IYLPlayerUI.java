package com.zenvorio.player.ylplayer.ui;

import android.view.View;
import android.view.ViewGroup;

import com.zenvorio.player.core.PlayData;
import com.zenvorio.player.ylplayer.PlayerState;
import com.zenvorio.player.ylplayer.engine.IYLPlayerEngine;

/**
 * The controls laid over a player: made once into their root view, attached by the engine to the
 * player's anchor, and told of the player's state, progress, speed, sound and screen mode.
 */
public interface IYLPlayerUI {
    void playerEngine(IYLPlayerEngine engine);

    View createView(ViewGroup parent);

    View getView();

    int getRootID();

    void show();

    void hide();

    void resetUI();

    void showBuffer();

    void hideBuffer();

    void onFull();

    void onExitFull();

    void onSpeedChange(float speed);

    void onMuteChange(boolean mute);

    void onPlayStateChange(PlayData data, PlayerState oldState, PlayerState newState);

    void onProgress(PlayData data);

    void setSeekBarPaddingBottom(int padding);

    IYLPlayerUI setSeekEnable(boolean enable);
}
