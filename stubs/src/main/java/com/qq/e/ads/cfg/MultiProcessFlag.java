// Stand-in for the Tencent (GDT) ad SDK's MultiProcessFlag: whether the app runs the SDK in several processes.
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    private static boolean multiProcess;

    public static void setMultiProcess(boolean value) {
        multiProcess = value;
    }
}
