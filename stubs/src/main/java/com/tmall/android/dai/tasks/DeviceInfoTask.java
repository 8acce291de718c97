// Stand-in for Taobao DAI's device-info task.
package com.tmall.android.dai.tasks;

import android.content.Context;

public class DeviceInfoTask implements Runnable {
    private final Context context;

    public DeviceInfoTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
    }
}
