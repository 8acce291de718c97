package adsdk.core.engine.config.cpc;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the click-sorted placement list. order is the position the config gave it, and
 * clickCount the clicks counted today.
 */
public class PlacementItem {
    @SerializedName("cp")
    public String cp;
    @SerializedName("order")
    public int order;
    @SerializedName("clickCount")
    public int clickCount;
}
