package com.evveza.common.ui.recycle.inter;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores clicks coming sooner than the interval after the last one.
 */
public abstract class OnTimeClickListener implements View.OnClickListener {
    private static final long DEFAULT_INTERVAL = 1000L;
    private final long interval;
    private long lastClickTime;

    public OnTimeClickListener() {
        this(DEFAULT_INTERVAL);
    }

    public OnTimeClickListener(long interval) {
        this.interval = interval;
    }

    public abstract void onTimeClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        onTimeClick(v);
    }
}
