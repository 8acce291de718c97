package app.task.core.schedule;

import com.lrz.coroutine.Dispatcher;

import app.async.core.runner.ScheduledTask;

public class TaskRunner {

    private TaskRunner() {
    }

    public static void runAsync(Dispatcher dispatcher, Runnable task) {
        dispatcher.execute(task);
    }

    /**
     * Runs the task once after the delay unless the returned task is cancelled first.
     */
    public static ScheduledTask schedule(Dispatcher dispatcher, Runnable task, long delayMillis) {
        return new ScheduledTask(dispatcher, task, delayMillis, 0);
    }
}
