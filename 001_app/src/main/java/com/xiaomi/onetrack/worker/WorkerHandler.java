/*
 * Runs tasks one after another on a single background thread that is created on first use; post
 * calls ensureStarted itself, so callers need no setup step.
 */
package com.xiaomi.onetrack.worker;

import android.os.Handler;
import android.os.HandlerThread;

public class WorkerHandler {
    private static final String namePrefix = mimo_1011.s.s.s.d(new byte[]{}, "");
    private static String threadName = mimo_1011.s.s.s.d(new byte[]{}, "");
    /**
     * Null until the first ensureStarted call, then kept for the life of the process.
     */
    private static Handler handler;

    // Lazily starts the shared background thread (double-checked locking).
    public static void ensureStarted() {
        if (handler == null) {
            synchronized (WorkerHandler.class) {
                // The second check under the class lock keeps racing callers from creating two
                // threads.
                if (handler == null) {
                    String threadTag = mimo_1011.s.s.s.d(new byte[]{},
                            "") + Thread.currentThread().getId();
                    HandlerThread thread = new HandlerThread(threadName);
                    thread.start();
                    // The handler is bound to the new thread's looper, so posted runnables run
                    // there and not on the caller's thread.
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable r) {
        String threadTag = mimo_1011.s.s.s.d(new byte[]{}, "") + Thread.currentThread().getId();
        ensureStarted();
        // The task is queued in order and runs later, so this returns at once.
        handler.post(r);
    }
}
