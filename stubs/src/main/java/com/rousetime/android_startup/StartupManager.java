// Stand-in for android-startup's runner: runs the startups in dependency order, each on the thread it asks for.
package com.rousetime.android_startup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class StartupManager {
    private static final String TAG = "StartupManager";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Context context;
    private final List<AndroidStartup<?>> startups;
    private final long awaitTimeout;
    private final Map<String, CountDownLatch> done = new HashMap<>();
    private CountDownLatch mainWait;

    private StartupManager(Context context, List<AndroidStartup<?>> startups, long awaitTimeout) {
        this.context = context;
        this.startups = startups;
        this.awaitTimeout = awaitTimeout;
    }

    /** Starts every startup; each one first waits for the startups it depends on. Call on the main thread. */
    public StartupManager start() {
        List<AndroidStartup<?>> sorted = sort(startups);
        int waits = 0;
        for (AndroidStartup<?> startup : sorted) {
            done.put(startup.getClass().getName(), new CountDownLatch(1));
            if (startup.waitOnMainThread() && !startup.callCreateOnMainThread()) {
                waits++;
            }
        }
        mainWait = new CountDownLatch(waits);
        List<AndroidStartup<?>> onMain = new ArrayList<>();
        for (AndroidStartup<?> startup : sorted) {
            if (startup.callCreateOnMainThread()) {
                onMain.add(startup);
            } else {
                final AndroidStartup<?> task = startup;
                EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        runOne(task);
                    }
                });
            }
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        for (final AndroidStartup<?> startup : onMain) {
            if (Looper.myLooper() == Looper.getMainLooper() && dependenciesDone(startup)) {
                runOne(startup);
            } else {
                EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        awaitDependencies(startup);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                runOne(startup);
                            }
                        });
                    }
                });
            }
        }
        return this;
    }

    /** Blocks until the background startups that asked the main thread to wait are done, or the timeout passes. */
    public void await() {
        if (mainWait == null) {
            return;
        }
        try {
            if (awaitTimeout > 0) {
                mainWait.await(awaitTimeout, TimeUnit.MILLISECONDS);
            } else {
                mainWait.await();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void runOne(AndroidStartup<?> startup) {
        awaitDependencies(startup);
        try {
            startup.create(context);
        } catch (RuntimeException e) {
            Log.e(TAG, "startup failed: " + startup.getClass().getName(), e);
        }
        done.get(startup.getClass().getName()).countDown();
        if (startup.waitOnMainThread() && !startup.callCreateOnMainThread()) {
            mainWait.countDown();
        }
    }

    private boolean dependenciesDone(AndroidStartup<?> startup) {
        List<String> deps = startup.dependenciesByName();
        if (deps != null) {
            for (String name : deps) {
                CountDownLatch latch = done.get(name);
                if (latch != null && latch.getCount() > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    private void awaitDependencies(AndroidStartup<?> startup) {
        List<String> deps = startup.dependenciesByName();
        if (deps == null) {
            return;
        }
        for (String name : deps) {
            CountDownLatch latch = done.get(name);
            if (latch == null) {
                continue;
            }
            try {
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static List<AndroidStartup<?>> sort(List<AndroidStartup<?>> startups) {
        Map<String, AndroidStartup<?>> byName = new HashMap<>();
        for (AndroidStartup<?> startup : startups) {
            byName.put(startup.getClass().getName(), startup);
        }
        List<AndroidStartup<?>> sorted = new ArrayList<>();
        Map<String, Boolean> visiting = new HashMap<>();
        for (AndroidStartup<?> startup : startups) {
            visit(startup, byName, visiting, sorted);
        }
        return sorted;
    }

    private static void visit(AndroidStartup<?> startup, Map<String, AndroidStartup<?>> byName,
                              Map<String, Boolean> state, List<AndroidStartup<?>> sorted) {
        String name = startup.getClass().getName();
        Boolean seen = state.get(name);
        if (seen != null) {
            if (!seen) {
                throw new IllegalStateException("startup dependency cycle at " + name);
            }
            return;
        }
        state.put(name, false);
        List<String> deps = startup.dependenciesByName();
        if (deps != null) {
            for (String dep : deps) {
                AndroidStartup<?> before = byName.get(dep);
                if (before == null) {
                    throw new IllegalStateException(name + " depends on missing startup " + dep);
                }
                visit(before, byName, state, sorted);
            }
        }
        state.put(name, true);
        sorted.add(startup);
    }

    public static class Builder {
        private final List<AndroidStartup<?>> startups = new ArrayList<>();
        private long awaitTimeout;

        public Builder addStartup(AndroidStartup<?> startup) {
            startups.add(startup);
            return this;
        }

        public Builder setAwaitTimeout(long millis) {
            awaitTimeout = millis;
            return this;
        }

        public StartupManager build(Context context) {
            return new StartupManager(context, new ArrayList<>(startups), awaitTimeout);
        }
    }
}
