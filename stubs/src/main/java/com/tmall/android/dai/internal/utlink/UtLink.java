// Stand-in for Taobao DAI's upload link switch.
package com.tmall.android.dai.internal.utlink;

public final class UtLink {
    private static boolean traceEnable;

    private UtLink() {
    }

    public static void setTraceEnable(boolean enable) {
        traceEnable = enable;
    }

    public static boolean isTraceEnable() {
        return traceEnable;
    }
}
