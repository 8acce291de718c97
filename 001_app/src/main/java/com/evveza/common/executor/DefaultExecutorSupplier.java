package com.evveza.common.executor;

import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs background work on a pool whose queue hands out the highest {@link Priority} first, in
 * submission order within one priority.
 */
public class DefaultExecutorSupplier {
    private static volatile DefaultExecutorSupplier instance;
    private final ThreadPoolExecutor backgroundTasks;

    private DefaultExecutorSupplier() {
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        backgroundTasks = new PriorityThreadPoolExecutor(threads);
    }

    public static DefaultExecutorSupplier getInstance() {
        if (instance == null) {
            synchronized (DefaultExecutorSupplier.class) {
                if (instance == null) {
                    instance = new DefaultExecutorSupplier();
                }
            }
        }
        return instance;
    }

    public ThreadPoolExecutor forBackgroundTasks() {
        return backgroundTasks;
    }

    private static class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
        private static final AtomicLong SEQUENCE = new AtomicLong();

        PriorityThreadPoolExecutor(int threads) {
            super(threads, threads, 60L, TimeUnit.SECONDS, new PriorityBlockingQueue<>(), new ThreadFactory() {
                private final AtomicInteger count = new AtomicInteger();

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "yy-background-" + count.incrementAndGet());
                    thread.setPriority(Thread.NORM_PRIORITY - 1);
                    return thread;
                }
            });
            allowCoreThreadTimeOut(true);
        }

        @Override
        protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
            Priority priority = runnable instanceof PriorityRunnable
                    ? ((PriorityRunnable) runnable).getPriority() : Priority.MEDIUM;
            return new PriorityFutureTask<>(runnable, value, priority, SEQUENCE.getAndIncrement());
        }

        @Override
        public void execute(Runnable command) {
            if (command instanceof PriorityFutureTask) {
                super.execute(command);
            } else {
                super.execute(newTaskFor(command, null));
            }
        }
    }

    private static class PriorityFutureTask<T> extends FutureTask<T> implements Comparable<PriorityFutureTask<?>> {
        private final Priority priority;
        private final long sequence;

        PriorityFutureTask(Runnable runnable, T value, Priority priority, long sequence) {
            super(runnable, value);
            this.priority = priority;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(PriorityFutureTask<?> other) {
            int byPriority = other.priority.ordinal() - priority.ordinal();
            return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
        }
    }
}
