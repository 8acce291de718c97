package com.evveza.common;

import android.os.Handler;
import android.os.Looper;

public class TimeTaskLoop {
    private static final long PERIOD = 60 * 1000L;
    private static volatile TimeTaskLoop instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TaskListener debugListener;
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            TaskListener listener = debugListener;
            if (listener != null) {
                listener.startTask();
                handler.postDelayed(this, PERIOD);
            }
        }
    };

    public interface TaskListener {
        void startTask();
    }

    public static TimeTaskLoop getInstance() {
        if (instance == null) {
            synchronized (TimeTaskLoop.class) {
                if (instance == null) {
                    instance = new TimeTaskLoop();
                }
            }
        }
        return instance;
    }

    public void setDebugListener(TaskListener listener) {
        debugListener = listener;
        handler.removeCallbacks(loop);
        if (listener != null) {
            handler.post(loop);
        }
    }
}
