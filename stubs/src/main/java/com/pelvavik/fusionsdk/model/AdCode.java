// Stands in for the host fusion ad SDK's AdCode: the ad slot a host asks an ad for.
package com.pelvavik.fusionsdk.model;

public class AdCode {
    private final String codeId;
    private final int width;
    private final int height;
    private final int adCount;
    private final int showTime;

    public AdCode(String codeId, int width, int height, int adCount, int showTime) {
        this.codeId = codeId;
        this.width = width;
        this.height = height;
        this.adCount = adCount;
        this.showTime = showTime;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getShowTime() {
        return showTime;
    }
}
