// Stand-in for Taobao DAI's OrangeConfigTask; nothing to do without the on-device engine.
package com.tmall.android.dai.tasks;

public class OrangeConfigTask implements Runnable {
    @Override
    public void run() {
    }
}
