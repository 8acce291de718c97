package ad.task.core.runner;

import com.lrz.coroutine.Dispatcher;

import app.async.core.runner.ScheduledTask;

public class TaskRunner {

    private TaskRunner() {
    }

    /**
     * Queues the task on the dispatcher; on MAIN it runs in a later message, never inline.
     */
    public static void post(Dispatcher dispatcher, Runnable task) {
        dispatcher.executeDelay(task, 0L);
    }

    public static ScheduledTask postDelayed(Dispatcher dispatcher, Runnable task, long delayMillis) {
        return new ScheduledTask(dispatcher, task, delayMillis, 0L);
    }

    /**
     * Runs the task every periodMillis until the returned task is cancelled.
     */
    public static ScheduledTask schedule(Dispatcher dispatcher, Runnable task, long periodMillis) {
        return new ScheduledTask(dispatcher, task, periodMillis, periodMillis);
    }
}
