// Stand-in for Galtedor ext's price details of an ad.
package com.galtedor.adsdk.ext.model;

public class AdInfo {
    public int floorPrice;
    public int defaultPrice;
    public int fixedPrice;
    public int effectivePrice;
    public int modePrice;
    public int reportPrice;
    public int bidPrice;
    public int discountPrice;
}
