// Stand-in for Taobao DAI's data-collector plug-in.
package com.tmall.android.dai.internal.datacollector;

public final class WADataCollectorPlugin {
    private static boolean registered;

    private WADataCollectorPlugin() {
    }

    public static void registerPlugin() {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
