/*
 * Gson-mapped settings for misclick ads: first and later timing, counts, the gift granted, price
 * values and display text, with no behaviour of its own.
 */
package video.config;

import com.google.gson.annotations.SerializedName;

public class VideoMisreadCfg {
    /**
     * 首次曝光阅读时长
     */
    @SerializedName("efert")
    public int firstExposeDuration;

    /**
     * 首次误点时间
     */
    @SerializedName("firstMisReadTime")
    public int firstMisReadTime;

    /**
     * 非首次误点间隔
     */
    @SerializedName("noFirstMisInterval")
    public int noFirstMisInterval;
    /**
     * The JSON key nei fills exposeInterval, whereas the banner config takes its interval from
     * sai.
     */
    @SerializedName("nei")
    public int exposeInterval;

    /**
     * 误点广告次数
     */
    @SerializedName("misCount")
    public int misCount;

    /**
     * 完成次数
     */
    @SerializedName("ddcc")
    public int completeCount;

    /**
     * 赠送类型
     */
    @SerializedName("giftType")
    public int giftType;

    /**
     * 赠送时长
     */
    @SerializedName("giftDuration")
    public int giftDuration;
    /**
     * 误点广告ecpm
     */
    @SerializedName("ecpm")
    public int ecpm;

    /**
     * The nPrice key maps to price, a value held separately from ecpm.
     */
    @SerializedName("nPrice")
    public int price;

    @SerializedName("copyWriting")
    public String copyWriting;
    @SerializedName("todayRtl")
    public String todayRtl;
    /**
     * maxMissCount is read independently of misCount; nothing here relates the two.
     */
    @SerializedName("maxMissCount")
    public int maxMissCount;
}
