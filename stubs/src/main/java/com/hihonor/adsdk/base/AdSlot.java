// Stand-in for the Honor ads SDK's AdSlot: the request's slot id, ad count and load options.
package com.hihonor.adsdk.base;

public class AdSlot {
    private String slotId;
    private int renderType;
    private int adCount = 1;
    private int loadType;

    public String getSlotId() {
        return slotId;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setSlotId(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setRenderType(int renderType) {
            slot.renderType = renderType;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = Math.max(1, adCount);
            return this;
        }

        public Builder setLoadType(int loadType) {
            slot.loadType = loadType;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
