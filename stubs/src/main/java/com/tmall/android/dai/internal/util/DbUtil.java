// Stand-in for Taobao DAI's database checks.
package com.tmall.android.dai.internal.util;

public final class DbUtil {
    private DbUtil() {
    }

    /** The DAI database never grows here, so it is always within its size limit. */
    public static boolean checkDbSize() {
        return true;
    }
}
