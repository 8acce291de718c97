package cn.evvitra.ad.inland.base.javabean;

import java.util.UUID;

/**
 * One ad source's request: the app's slot, the network's placement, the size and timeout, and the
 * click type recorded when the ad is clicked.
 */
public class EvvitraAdapterADConfig {
    private final String requestId;
    private final String slotId;
    private final String placementId;
    private final String platformName;
    private final int width;
    private final int height;
    private final int imageScale;
    private final float tolerateTime;
    private final boolean bidding;
    private EvvitraADClickType evvitraADClickType;

    public EvvitraAdapterADConfig(String slotId, String placementId, String platformName, int width, int height,
                                  int imageScale, float tolerateTime, boolean bidding) {
        this.requestId = UUID.randomUUID().toString();
        this.slotId = slotId;
        this.placementId = placementId;
        this.platformName = platformName;
        this.width = width;
        this.height = height;
        this.imageScale = imageScale;
        this.tolerateTime = tolerateTime;
        this.bidding = bidding;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getImageScale() {
        return imageScale;
    }

    public float getTolerateTime() {
        return tolerateTime;
    }

    public boolean isBidding() {
        return bidding;
    }

    public EvvitraADClickType getEvvitraADClickType() {
        return evvitraADClickType;
    }

    public void setEvvitraADClickType(EvvitraADClickType evvitraADClickType) {
        this.evvitraADClickType = evvitraADClickType;
    }
}
