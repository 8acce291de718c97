// Stand-in for Galtedor ext's request parameters.
package com.galtedor.adsdk.ext.model;

import android.content.Context;

public class AdParams2 {
    private final Context context;
    private final String posId;
    private int adCount = 1;
    private boolean mute = true;
    private int floorPrice;
    private int defaultPrice;
    private int fixedPrice;
    private int bidMode;
    private String discountConfig;
    private String filterWords;

    public AdParams2(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public Context getContext() {
        return context;
    }

    public String getPosId() {
        return posId;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int getFloorPrice() {
        return floorPrice;
    }

    public void setFloorPrice(int floorPrice) {
        this.floorPrice = floorPrice;
    }

    public int getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(int defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public int getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(int fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    /** 0 real bid, 1 discounted bid, 2 fixed price. */
    public int getBidMode() {
        return bidMode;
    }

    public void setBidMode(int bidMode) {
        this.bidMode = bidMode;
    }

    public String getDiscountConfig() {
        return discountConfig;
    }

    public void setDiscountConfig(String discountConfig) {
        this.discountConfig = discountConfig;
    }

    /** Comma-separated words; ads whose title or description holds one are dropped. */
    public String getFilterWords() {
        return filterWords;
    }

    public void setFilterWords(String filterWords) {
        this.filterWords = filterWords;
    }
}
