package ad.config;

import com.google.gson.annotations.SerializedName;

/**
 * Only cap, lowerSpeedSeq, lowerCap and overBiddingTimes are not deprecated. Deprecated fields
 * still bind to their keys and read 0 when absent.
 */
public class PoolConfig {
    @Deprecated
    @SerializedName("cacheLevel")
    public int cacheLevel;

    @Deprecated
    @SerializedName("adSplashPercent")
    public int adSplashPercent;

    @SerializedName("cap")
    public int cap;

    @Deprecated
    @SerializedName("slowStartCap")
    public int slowStartCap;

    @Deprecated
    @SerializedName("slowStartIncrease")
    public int slowStartIncrease;

    @Deprecated
    @SerializedName("bannerPercent")
    public int bannerPercent;

    @SerializedName("lowerSpeedSeq")
    public int lowerSpeedSeq;

    @SerializedName("lowerCap")
    public int lowerCap;

    @SerializedName("overBiddingTimes")
    public int overBiddingTimes;

}
