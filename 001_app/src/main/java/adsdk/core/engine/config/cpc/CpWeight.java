package adsdk.core.engine.config.cpc;

import com.google.gson.annotations.SerializedName;

/**
 * A cp and its share of the percent draw. Its range is [rangeStart, rangeEnd), weight wide.
 */
public class CpWeight {
    @SerializedName("cp")
    public String cp;
    @SerializedName("weight")
    public int weight;
    @SerializedName("rangeStart")
    public int rangeStart;
    @SerializedName("rangeEnd")
    public int rangeEnd;

    public void setRangeStart(int rangeStart) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeStart + weight;
    }
}
