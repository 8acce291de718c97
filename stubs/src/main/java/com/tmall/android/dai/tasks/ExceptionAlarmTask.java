// Stand-in for Taobao DAI's ExceptionAlarmTask; nothing to do without the on-device engine.
package com.tmall.android.dai.tasks;

public class ExceptionAlarmTask implements Runnable {
    @Override
    public void run() {
    }
}
