// Stand-in for Taobao DAI's public state flags.
package com.tmall.android.dai;

public final class DAI {
    public static volatile boolean mInit;
    public static volatile boolean available;

    private DAI() {
    }
}
