// Stand-in for Tanx's bid: price, template size and creative.
package com.alimm.tanx.core.ad.bean;

public class BidInfo {
    private final long bidPrice;
    private final int templateWidth;
    private final int templateHeight;
    private final CreativeItem creativeItem;

    public BidInfo(long bidPrice, int templateWidth, int templateHeight, CreativeItem creativeItem) {
        this.bidPrice = bidPrice;
        this.templateWidth = templateWidth;
        this.templateHeight = templateHeight;
        this.creativeItem = creativeItem;
    }

    public long getBidPrice() {
        return bidPrice;
    }

    public String getTemplateWidth() {
        return String.valueOf(templateWidth);
    }

    public String getTemplateHeight() {
        return String.valueOf(templateHeight);
    }

    public CreativeItem getCreativeItem() {
        return creativeItem;
    }
}
