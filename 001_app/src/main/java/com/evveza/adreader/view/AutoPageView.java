package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Turns pages by itself: while running it asks the listener for the next page every interval. A
 * tap stops it.
 */
public class AutoPageView extends FrameLayout {

    public interface AutoPageListener {
        void onAutoNextPage();

        void onAutoPageStopped();
    }

    private AutoPageListener listener;
    private long intervalMs = 15000;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (listener != null) {
                listener.onAutoNextPage();
            }
            postDelayed(this, intervalMs);
        }
    };

    public AutoPageView(Context context) {
        this(context, null);
    }

    public AutoPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> stop());
    }

    public void setAutoPageListener(AutoPageListener listener) {
        this.listener = listener;
    }

    public void setIntervalSeconds(int seconds) {
        intervalMs = Math.max(3, seconds) * 1000L;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        setVisibility(VISIBLE);
        postDelayed(tick, intervalMs);
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        removeCallbacks(tick);
        setVisibility(GONE);
        if (listener != null) {
            listener.onAutoPageStopped();
        }
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        removeCallbacks(tick);
    }
}
