package app.async.core.runner;

import com.lrz.coroutine.Dispatcher;

import app.async.core.task.BackgroundTask;

public class TaskRunner {

    private TaskRunner() {
    }

    /**
     * Nothing runs until execute or executeDelay is called on the returned task.
     */
    public static <T> BackgroundTask.Call<T> create(BackgroundTask<T> task) {
        return new BackgroundTask.Call<>(task);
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
