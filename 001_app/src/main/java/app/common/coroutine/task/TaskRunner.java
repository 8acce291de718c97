package app.common.coroutine.task;

import com.lrz.coroutine.Dispatcher;

public class TaskRunner {

    private TaskRunner() {
    }

    public static void postTask(Dispatcher dispatcher, Runnable task) {
        dispatcher.execute(task);
    }
}
