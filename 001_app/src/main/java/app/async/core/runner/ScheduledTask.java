package app.async.core.runner;

import com.lrz.coroutine.Dispatcher;

/**
 * A task run once after a delay, or again every period until cancel() is called.
 */
public class ScheduledTask {
    private final Dispatcher dispatcher;
    private final Runnable task;
    private final long periodMillis;
    private volatile boolean cancelled;
    private Dispatcher.Cancellable pending;

    public ScheduledTask(Dispatcher dispatcher, Runnable task, long delayMillis, long periodMillis) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.periodMillis = periodMillis;
        schedule(delayMillis);
    }

    private synchronized void schedule(long delayMillis) {
        if (cancelled) {
            return;
        }
        pending = dispatcher.executeDelay(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                task.run();
                if (periodMillis > 0) {
                    schedule(periodMillis);
                }
            }
        }, delayMillis);
    }

    public synchronized void cancel() {
        cancelled = true;
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
    }
}
