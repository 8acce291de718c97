package app.common.thread.task;

import com.lrz.coroutine.Dispatcher;

public class TaskRunner {

    private TaskRunner() {
    }

    public static void runOn(Dispatcher dispatcher, Runnable task) {
        dispatcher.execute(task);
    }
}
