// Stand-in for com.tmall.android.dai.tasks.DeviceInfoTask.
package com.tmall.android.dai.tasks;

public class DeviceInfoTask {
}
