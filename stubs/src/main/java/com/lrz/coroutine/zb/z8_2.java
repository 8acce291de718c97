// Stand-in for com.lrz.coroutine's task entry: z8 runs a task on a dispatcher, za runs it after a delay.
package com.lrz.coroutine.zb;

import com.lrz.coroutine.Dispatcher;

public final class z8_2 {

    private z8_2() {
    }

    public static void z8(Dispatcher dispatcher, Runnable task) {
        dispatcher.execute(task);
    }

    public static ze_2 za(Dispatcher dispatcher, Runnable task, long delayMillis) {
        return new ze_2(dispatcher.executeDelay(task, delayMillis));
    }
}
