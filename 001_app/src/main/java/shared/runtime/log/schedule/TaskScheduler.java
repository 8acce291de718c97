package shared.runtime.log.schedule;

import com.lrz.coroutine.Dispatcher;

/**
 * Runs a task later on the given dispatcher.
 */
public class TaskScheduler {
    public static Dispatcher.Cancellable postDelayed(Dispatcher dispatcher, Runnable task, long delayMillis) {
        return dispatcher.executeDelay(task, delayMillis);
    }
}
