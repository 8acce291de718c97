// Stand-in for Taobao DAI's device grading: by processor count and memory.
package com.tmall.android.dai.internal.util;

public final class DeviceLevel {
    private DeviceLevel() {
    }

    /** 0 high, 1 medium, 2 low. */
    public static int getDeviceLevel() {
        int cpus = Runtime.getRuntime().availableProcessors();
        long memory = Runtime.getRuntime().maxMemory() / (1024 * 1024);
        if (cpus >= 8 && memory >= 256) {
            return 0;
        }
        return cpus >= 4 ? 1 : 2;
    }
}
