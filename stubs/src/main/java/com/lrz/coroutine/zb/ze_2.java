// Stand-in for com.lrz.coroutine's delayed-task handle: z0() cancels the task if it has not run.
package com.lrz.coroutine.zb;

import com.lrz.coroutine.Dispatcher;

public class ze_2 {
    private final Dispatcher.Cancellable cancellable;

    ze_2(Dispatcher.Cancellable cancellable) {
        this.cancellable = cancellable;
    }

    public void z0() {
        cancellable.cancel();
    }
}
