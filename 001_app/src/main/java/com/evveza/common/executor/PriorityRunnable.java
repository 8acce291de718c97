package com.evveza.common.executor;

public abstract class PriorityRunnable implements Runnable {
    private final Priority priority;

    public PriorityRunnable(Priority priority) {
        this.priority = priority == null ? Priority.MEDIUM : priority;
    }

    public Priority getPriority() {
        return priority;
    }
}
