// Stand-in for Taobao DAI's task dispatcher: keeps the tasks by id.
package com.tmall.android.dai.internal.compute;

import java.util.HashMap;
import java.util.Map;

public class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();
    private final Map<Integer, Runnable> tasks = new HashMap<>();

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void addTaskInner(int id, Runnable task) {
        tasks.put(id, task);
    }

    public synchronized Runnable getTask(int id) {
        return tasks.get(id);
    }
}
