// Stand-in for Taobao DAI's ReadInfoTask; nothing to do without the on-device engine.
package com.tmall.android.dai.tasks;

public class ReadInfoTask implements Runnable {
    @Override
    public void run() {
    }
}
