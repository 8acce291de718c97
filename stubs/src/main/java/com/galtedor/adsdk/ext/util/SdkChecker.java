// Stand-in for Galtedor ext's check for the SDKs it bridges.
package com.galtedor.adsdk.ext.util;

public final class SdkChecker {
    private SdkChecker() {
    }

    public static boolean isTanxAvailable() {
        try {
            Class.forName("com.alimm.tanx.core.TanxCoreSdk");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
