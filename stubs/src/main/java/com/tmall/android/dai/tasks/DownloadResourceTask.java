// Stand-in for Taobao DAI's DownloadResourceTask; nothing to do without the on-device engine.
package com.tmall.android.dai.tasks;

public class DownloadResourceTask implements Runnable {
    @Override
    public void run() {
    }
}
