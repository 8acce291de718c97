// Stand-in for JD's ad slot request and its builder.
package com.jd.ad.sdk.dl.model;

public class JADSlot {
    private String slotID;
    private float width;
    private float height;
    private int imageWidth;
    private int imageHeight;
    private int tolerateTime;
    private int skipTime;
    private boolean skipButtonHidden;
    private int adType;

    public String getSlotID() {
        return slotID;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getTolerateTime() {
        return tolerateTime;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public boolean isSkipButtonHidden() {
        return skipButtonHidden;
    }

    public int getAdType() {
        return adType;
    }

    public static class Builder {
        private final JADSlot slot = new JADSlot();

        public Builder setSlotID(String slotID) {
            slot.slotID = slotID;
            return this;
        }

        public Builder setSize(float width, float height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setImageSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setTolerateTime(int millis) {
            slot.tolerateTime = millis;
            return this;
        }

        public Builder setSkipTime(int seconds) {
            slot.skipTime = seconds;
            return this;
        }

        public Builder setSkipButtonHidden(boolean hidden) {
            slot.skipButtonHidden = hidden;
            return this;
        }

        public Builder setAdType(int adType) {
            slot.adType = adType;
            return this;
        }

        public JADSlot build() {
            return slot;
        }
    }
}
