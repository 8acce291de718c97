package app.async.core.runner;

import com.lrz.coroutine.Dispatcher;

public class TaskRunner {

    private TaskRunner() {
    }

    public static void execute(Dispatcher dispatcher, Runnable task) {
        dispatcher.execute(task);
    }

    public static void runDelayed(Dispatcher dispatcher, Runnable task, long delayMillis) {
        dispatcher.executeDelay(task, delayMillis);
    }

    /**
     * Runs the task every periodMillis, the first time after one period, until the returned task is cancelled.
     */
    public static ScheduledTask scheduleDelayed(Dispatcher dispatcher, Runnable task, long periodMillis) {
        return new ScheduledTask(dispatcher, task, periodMillis, periodMillis);
    }
}
