/*
 * Loads the native boot_core library when the class is initialized and wraps two native string
 * calls so that failures are logged and an empty string is returned instead of an exception.
 */
package com.fo.compat.utils;

import com.fo.compat.core.utils.RtbLogUtils;

public class BootCoreHelper {
    static {
        // Load errors are only logged, so the class still initializes; the native calls later
        // throw UnsatisfiedLinkError, which the wrappers catch.
        try {
            System.loadLibrary("boot_core");
        } catch (SecurityException se) {
            RtbLogUtils.e("bootcorehelper lls" + se.getMessage());
        } catch (UnsatisfiedLinkError ue) {
            RtbLogUtils.e("bootcorehelper llu" + ue.getMessage());
        } catch (NullPointerException npe) {
            RtbLogUtils.e("bootcorehelper lln" + npe.getMessage());
        }
    }

    public BootCoreHelper() {
    }

    public String getUpdate() {
        // Stays empty when the native call throws a caught type.
        String out = "";
        try {
            out = this.stringFromJNI1();
        } catch (SecurityException se) {
            RtbLogUtils.e("bootcorehelper lls" + se.getMessage());
        } catch (UnsatisfiedLinkError ue) {
            RtbLogUtils.e("bootcorehelper llu" + ue.getMessage());
        } catch (NullPointerException npe) {
            RtbLogUtils.e("bootcorehelper lln" + npe.getMessage());
        }
        return out;
    }

    public native String stringFromJNI1();

    public String getBoot() {
        // Same pattern as getUpdate, with distinct log prefixes.
        String out = "";
        try {
            out = this.stringFromJNI2();
        } catch (SecurityException se) {
            RtbLogUtils.e("bootcorehelper gbs" + se.getMessage());
        } catch (UnsatisfiedLinkError ue) {
            RtbLogUtils.e("bootcorehelper gbu" + ue.getMessage());
        } catch (NullPointerException npe) {
            RtbLogUtils.e("bootcorehelper gbn" + npe.getMessage());
        }
        return out;
    }

    public native String stringFromJNI2();
}
