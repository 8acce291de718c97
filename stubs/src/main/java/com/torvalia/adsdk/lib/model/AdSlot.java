// Stand-in for the Ptg SDK's ad slot and its builder.
package com.torvalia.adsdk.lib.model;

public class AdSlot {
    private String ptgSlotId;
    private boolean selfRender;
    private float expressWidthDp;
    private float expressHeightDp;

    public String getPtgSlotId() {
        return ptgSlotId;
    }

    public boolean isSelfRender() {
        return selfRender;
    }

    public float getExpressWidthDp() {
        return expressWidthDp;
    }

    public float getExpressHeightDp() {
        return expressHeightDp;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setPtgSlotId(String id) {
            slot.ptgSlotId = id;
            return this;
        }

        public Builder setSelfRender(boolean selfRender) {
            slot.selfRender = selfRender;
            return this;
        }

        public Builder setExpressViewAcceptedDpSize(float width, float height) {
            slot.expressWidthDp = width;
            slot.expressHeightDp = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
