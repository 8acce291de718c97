// Stand-in for the Ptg SDK's loaded-ad base: its material and release.
package com.torvalia.adsdk.lib.interf;

public interface PtgAd {
    NativeAdvertData getAdvertData();

    void destroy();
}
