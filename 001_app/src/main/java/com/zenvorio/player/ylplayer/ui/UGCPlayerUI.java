/*
 * Shows a bottom seek bar and a pause icon for the player, driven by the player's callbacks.
 * OnCreateView inflates the layout, reapplies the translation stored before the view existed, and
 * forwards the progress of a finished drag to the current player view. Play-state, progress and
 * reset callbacks post their view changes through rootView or seekBar. Nothing happens before
 * OnCreateView has run.
 */
package com.zenvorio.player.ylplayer.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.zenvorio.common.Util;
import com.zenvorio.player.R;
import com.zenvorio.player.core.PlayData;
import com.zenvorio.player.ylplayer.PlayerState;
import com.zenvorio.player.ylplayer.YLPlayerConfig;

public class UGCPlayerUI extends AbsYLPlayerUI {

    private UGCSeekBar seekBar;
    private View playIcon;
    /**
     * Translation is kept here so OnCreateView can apply values set before the seek bar existed.
     */
    private float x;
    private float y;

    @Override
    public View OnCreateView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.yl_little_player_ui, null);
        playIcon = rootView.findViewById(R.id.play_icon);
        seekBar = (UGCSeekBar) rootView.findViewById(R.id.little_video_progress);
        setSeekBarTranslation(x,y);
        setSeekBarPaddingBottom(0);
        // The bar starts enabled or disabled according to the current isSeekEnable value.
        seekBar.setEnabled(isSeekEnable());
        seekBar.setOnSeekListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Progress is forwarded only when the drag ends, and only if a current player view
            // exists.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(playerEngine != null
                        && playerEngine.get() != null
                        && playerEngine.get().getCurrentPlayerView() != null){
                    playerEngine.get().getCurrentPlayerView().L(seekBar.getProgress());
                }
            }
        });
        return rootView;
    }

    @Override
    public int getRootID() {
        return R.id.controller_ugc;
    }

    /**
     * Left empty, so buffering calls have no visible effect in this UI.
     */
    @Override
    public void showBuffer() {
    }

    @Override
    public void hideBuffer() {
    }

    @Override
    public void onPlayStateChange(PlayData data, PlayerState oldState, final PlayerState newState) {
        super.onPlayStateChange(data, oldState, newState);
        if(rootView != null) {
            rootView.post(() -> {
                // PAUSE shows the icon and pauses the bar. Any other state hides the icon with
                // INVISIBLE, and only RESUME also resumes the bar.
                if (newState == PlayerState.PAUSE) {
                    if (playIcon != null) {
                        playIcon.setVisibility(View.VISIBLE);
                    }
                    if (seekBar != null) {
                        seekBar.onPause();
                    }
                } else {
                    if (playIcon != null) {
                        playIcon.setVisibility(View.INVISIBLE);
                    }
                    if (newState == PlayerState.RESUME) {
                        if (seekBar != null) {
                            seekBar.onResume();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onProgress(final PlayData data) {
        super.onProgress(data);
        if(seekBar != null) {
            seekBar.post(() -> {
                // Max and progress are both reset on every update, from the duration and the
                // position cast to int.
                seekBar.setMax((int) data.duration);
                seekBar.setProgress((int) data.pos);
            });
        }
    }

    @Override
    public void resetUI() {
        super.resetUI();
        if(rootView != null) {
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    if (seekBar != null) {
                        seekBar.reset();
                    }
                    if (playIcon != null) {
                        // A reset hides the icon with GONE, while a state change uses INVISIBLE.
                        playIcon.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void setSeekBarPaddingBottom(int padding) {
        super.setSeekBarPaddingBottom(padding);
        if(seekBar != null){
            // The bottom padding is the configured seek-bar offset converted from dp to px, plus
            // the extra padding in px. OnCreateView passes 0.
            seekBar.setPadding(0,0,0,Util.Screen.dp2px(YLPlayerConfig.getInstance().getSeekBarBottom()) + padding);
        }
    }

    /**
     * The values are stored even when the bar is null, so a later OnCreateView applies them.
     */
    public void setSeekBarTranslation(float x, float y) {
        this.x = x;
        this.y = y;
        if(seekBar != null) {
            seekBar.setTranslationX(x);
            seekBar.setTranslationY(y);
        }
    }

    @Override
    public IYLPlayerUI setSeekEnable(boolean enable) {
        // Applies to an existing bar at once. Before OnCreateView, the bar picks the value up
        // there through isSeekEnable.
        if(seekBar != null){ seekBar.setEnabled(enable); }
        return super.setSeekEnable(enable);
    }

}
