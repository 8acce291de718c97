package com.zenvorio.player.ylplayer.ui;

import android.view.View;
import android.view.ViewGroup;

import com.zenvorio.player.core.PlayData;
import com.zenvorio.player.ylplayer.PlayerState;
import com.zenvorio.player.ylplayer.engine.IYLPlayerEngine;

import java.lang.ref.WeakReference;

/**
 * Base of the player controls: keeps the engine (weakly) and the root view that
 * {@link #OnCreateView} makes; show and hide change the root's visibility.
 */
public abstract class AbsYLPlayerUI implements IYLPlayerUI {
    protected WeakReference<IYLPlayerEngine> playerEngine;
    protected View rootView;
    private View createdView;
    private boolean seekEnable = true;

    public abstract View OnCreateView(ViewGroup parent);

    @Override
    public void playerEngine(IYLPlayerEngine engine) {
        playerEngine = new WeakReference<>(engine);
    }

    @Override
    public View createView(ViewGroup parent) {
        createdView = OnCreateView(parent);
        return createdView;
    }

    @Override
    public View getView() {
        return createdView;
    }

    @Override
    public void show() {
        if (createdView != null) {
            createdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (createdView != null) {
            createdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetUI() {
    }

    @Override
    public void showBuffer() {
    }

    @Override
    public void hideBuffer() {
    }

    @Override
    public void onFull() {
    }

    @Override
    public void onExitFull() {
    }

    @Override
    public void onSpeedChange(float speed) {
    }

    @Override
    public void onMuteChange(boolean mute) {
    }

    @Override
    public void onPlayStateChange(PlayData data, PlayerState oldState, PlayerState newState) {
    }

    @Override
    public void onProgress(PlayData data) {
    }

    @Override
    public void setSeekBarPaddingBottom(int padding) {
    }

    @Override
    public IYLPlayerUI setSeekEnable(boolean enable) {
        seekEnable = enable;
        return this;
    }

    public boolean isSeekEnable() {
        return seekEnable;
    }
}
