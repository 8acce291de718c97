/*
 * Gson-mapped chapter video reward limits: daily device exposure and completion caps, the
 * first-exposure read duration, interstitial counts between first and later exposures, and the
 * gift type and amount. It has no logic beyond a summary string.
 */
package video.config;

import com.google.gson.annotations.SerializedName;

public class VideoChapterCfg {
    /**
     * 每日设备曝光次数
     */
    @SerializedName("ddec")
    public int dailyDeviceExposeCount;

    /**
     * 每日设备可完成次数
     */
    @SerializedName("ddcc")
    public int dailyDeviceCompletableCount;

    /**
     * 入口首次曝光阅读时长
     */
    @SerializedName("efert")
    public int firstExposeReadDuration;

    /**
     * 首次曝光间隔插页广告数
     */
    @SerializedName("efei")
    public int firstIntervalPopupAdCount;

    /**
     * 非首次曝光间隔插页广告数
     */
    @SerializedName("nfei")
    public int nonFirstIntervalPopupAdCount;

    /**
     * 赠送类型
     */
    @SerializedName("giftType")
    public int giftType;

    /**
     * 赠送数量
     */
    @SerializedName("giftAmount")
    public int giftAmount;

    /**
     * todayRtl is kept as an unparsed string.
     */
    @SerializedName("todayRtl")
    public String todayRtl;

    @Override
    public String toString() {
        // The summary omits todayRtl, so that field does not appear wherever this object is
        // logged.
        return "VideoChapterCfg{" +
                "每日设备曝光次数=" + dailyDeviceExposeCount +
                ", 每日设备可完成次数=" + dailyDeviceCompletableCount +
                ", 入口首次曝光阅读时长=" + firstExposeReadDuration +
                ", 首次曝光间隔插页广告数=" + firstIntervalPopupAdCount +
                ", 非首次曝光间隔插页广告数=" + nonFirstIntervalPopupAdCount +
                ", 赠送类型=" + giftType +
                ", 赠送数量=" + giftAmount +
                '}';
    }
}
