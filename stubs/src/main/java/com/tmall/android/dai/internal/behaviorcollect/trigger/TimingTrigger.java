// Stand-in for Taobao DAI's timing trigger.
package com.tmall.android.dai.internal.behaviorcollect.trigger;

public class TimingTrigger {
    private static final TimingTrigger INSTANCE = new TimingTrigger();
    private boolean started;

    public static TimingTrigger getInstance() {
        return INSTANCE;
    }

    public void startTimingTask() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
