// Stand-in for the com.lrz.coroutine task dispatcher: MAIN runs on the main looper, IO and BACKGROUND on executors.
package com.lrz.coroutine;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public enum Dispatcher {
    MAIN, IO, BACKGROUND;

    private static volatile Handler mainHandler;
    private static final ExecutorService IO_POOL = Executors.newCachedThreadPool();
    private static final ExecutorService BACKGROUND_POOL = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()));
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();

    static Handler mainHandler() {
        if (mainHandler == null) {
            synchronized (Dispatcher.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /** Runs the task on this dispatcher's thread(s); on MAIN it runs at once when already there. */
    public void execute(Runnable task) {
        if (this == MAIN) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
            } else {
                mainHandler().post(task);
            }
        } else {
            (this == IO ? IO_POOL : BACKGROUND_POOL).execute(task);
        }
    }

    /** Runs the task after the delay; cancel() on the returned handle stops it if not yet run. */
    public Cancellable executeDelay(final Runnable task, long delayMillis) {
        if (this == MAIN) {
            mainHandler().postDelayed(task, delayMillis);
            return new Cancellable() {
                @Override
                public void cancel() {
                    mainHandler().removeCallbacks(task);
                }
            };
        }
        final ScheduledFuture<?> future = TIMER.schedule(new Runnable() {
            @Override
            public void run() {
                execute(task);
            }
        }, Math.max(0L, delayMillis), TimeUnit.MILLISECONDS);
        return new Cancellable() {
            @Override
            public void cancel() {
                future.cancel(false);
            }
        };
    }

    public interface Cancellable {
        void cancel();
    }
}
