package com.zenvorio.player.ylplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The thin progress bar of a short video: its thumb shows only while the video is paused.
 */
public class UGCSeekBar extends SeekBar {

    public UGCSeekBar(Context context) {
        this(context, null);
    }

    public UGCSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        showThumb(false);
    }

    public void setOnSeekListener(OnSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(listener);
    }

    private void showThumb(boolean show) {
        if (getThumb() != null) {
            getThumb().mutate().setAlpha(show ? 255 : 0);
        }
    }

    public void onPause() {
        showThumb(true);
    }

    public void onResume() {
        showThumb(false);
    }

    public void reset() {
        setProgress(0);
        showThumb(false);
    }
}
