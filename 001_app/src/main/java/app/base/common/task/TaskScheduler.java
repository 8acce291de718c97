package app.base.common.task;

import com.lrz.coroutine.Dispatcher;

import app.async.core.runner.ScheduledTask;

/**
 * Runs a task once on a dispatcher after a delay; the returned task can still be cancelled.
 */
public class TaskScheduler {

    public static ScheduledTask schedule(Dispatcher dispatcher, Runnable task, long delayMillis) {
        return new ScheduledTask(dispatcher, task, delayMillis, 0);
    }
}
