// Stand-in for Galtedor's native material.
package com.galtedor.adsdk.nativ;

public class NativeAdData {
    private final String title;

    public NativeAdData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getActionDescription() {
        return "";
    }

    /** 1 downloads an app, anything else opens a page. */
    public int getInteractType() {
        return 0;
    }

    /** 0 image, 1 video. */
    public int getNativeType() {
        return 0;
    }

    public int getEcpm() {
        return 0;
    }
}
