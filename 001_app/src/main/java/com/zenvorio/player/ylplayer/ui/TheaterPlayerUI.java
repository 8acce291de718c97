/*
 * Theater-mode player UI with one mute button. A tap flips the engine's mute state, stores it in
 * PlayerState.muted and passes the engine's resulting mute value to the constructor's callback.
 * onMuteChange saves the mute setting through PlayerSettingApi and swaps the icon, and show()
 * resyncs the icon from the engine. The engine reference comes from the base class and is checked
 * for null or a cleared referent before each use.
 */
package com.zenvorio.player.ylplayer.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvorio.player.R;

import lib.core.player.setting.PlayerSettingApi;
import lib.core.common.function.Callback;
import lib.core.state.global.PlayerState;
import lib.service.locator.ServiceLocator;

/**
 * 剧院模式的UI
 */
public class TheaterPlayerUI extends AbsYLPlayerUI {
    private ImageView   imageMute;
    private FrameLayout rootView;
    private Callback<Boolean> callback;

    public TheaterPlayerUI(Callback<Boolean> callback) {
        this.callback = callback;
    }

    @Override public View OnCreateView(ViewGroup parent) {
        rootView = (FrameLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ui_player_theater, null);
        imageMute = rootView.findViewById(R.id.image_mute);
        imageMute.setOnClickListener(view -> {
            if (playerEngine == null || playerEngine.get() == null) return;
            // The new state is the inverse of what the engine reports, not of PlayerState.muted.
            PlayerState.muted = !playerEngine.get().getMute();
            playerEngine.get().setMute(PlayerState.muted);
            if(callback != null){
                // The callback receives the value read back from the engine after setMute.
                callback.call(playerEngine.get().getMute());
            }
        });
        return rootView;
    }

    @Override public int getRootID() {
        return R.id.root_theater;
    }

    @Override public void hide() {
        super.hide();
    }

    @Override public void onMuteChange(boolean mute) {
        // The setting is saved even before the view exists, and only the icon update needs
        // imageMute.
        ServiceLocator.INSTANCE.getService(PlayerSettingApi.class).setMute(mute);
        if(imageMute != null) {
            if (mute) {
                imageMute.setImageResource(R.drawable.ic_volume_close);
            } else {
                imageMute.setImageResource(R.drawable.ic_volume_open);
            }
        }
    }

    @Override public void show() {
        super.show();
        // Returns before the view is created or while no engine is available, leaving the icon
        // unchanged.
        if(imageMute == null || playerEngine == null || playerEngine.get() == null) return;
        if(playerEngine.get().getMute()){
            imageMute.setImageResource(R.drawable.ic_volume_close);
        } else {
            imageMute.setImageResource(R.drawable.ic_volume_open);
        }
    }
}
