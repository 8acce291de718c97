// Stand-in for Taobao DAI's NetTask; nothing to do without the on-device engine.
package com.tmall.android.dai.tasks;

public class NetTask implements Runnable {
    @Override
    public void run() {
    }
}
