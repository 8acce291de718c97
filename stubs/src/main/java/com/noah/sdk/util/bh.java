// Stand-in for Noah's thread helper: a(0, r) runs on the main thread, any other kind in the background.
package com.noah.sdk.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class bh {
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    private bh() {
    }

    public static void a(int kind, Runnable task) {
        if (kind == 0) {
            new Handler(Looper.getMainLooper()).post(task);
        } else {
            WORKER.execute(task);
        }
    }
}
