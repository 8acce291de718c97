/*
 * Gson-mapped banner reward settings read from short JSON keys, with helpers that interpret them.
 * getExposeSeconds uses firstExposeDuration when the completion count is 0 and exposeInterval
 * otherwise, converting minutes to seconds: with efert 3 and sai 10 it returns 180 for a count of
 * 0 and 600 for a count of 2. Negative counts take the non-first branch.
 */
package video.config;

import com.google.gson.annotations.SerializedName;

public class VideoBannerCfg {

    /**
     * 完成次数
     */
    @SerializedName("ddcc")
    public int completeCount;

    /**
     * 首次曝光时长（分钟）
     */
    @SerializedName("efert")
    public int firstExposeDuration;

    /**
     * 赠送类型
     */
    @SerializedName("giftType")
    public int giftType;

    /**
     * 赠送时长
     * -1表示不限时长
     */
    @SerializedName("giftDuration")
    public int giftDuration;

    /**
     * 曝光间隔（分钟）
     */
    @SerializedName("sai")
    public int exposeInterval;

    /**
     * 刷新时间
     */
    @SerializedName("refreshTime")
    public int refreshTime;
    /**
     * banner1 and banner2 are kept as raw strings; nothing here parses them.
     */
    @SerializedName("banner1")
    public String banner1;
    @SerializedName("banner2")
    public String banner2;
    @SerializedName("todayRtl")
    public String todayRtl;

    @Override
    public String toString() {
        // The summary lists every mapped field, with the string ones quoted.
        return "VideoBannerCfg{" +
                "完成次数=" + completeCount +
                ", 首次曝光时长=" + firstExposeDuration +
                ", 赠送类型=" + giftType +
                ", 赠送时长=" + giftDuration +
                ", 曝光间隔=" + exposeInterval +
                ", 刷新时间=" + refreshTime +
                ", banner1='" + banner1 + '\'' +
                ", banner2='" + banner2 + '\'' +
                ", todayRtl='" + todayRtl + '\'' +
                '}';
    }

    /**
     * 获取曝光时长（秒）
     *
     * @param videoCompleteCount 完成次数，为0时按首次计算
     * @return 曝光时长（秒）
     */
    public int getExposeSeconds(int videoCompleteCount) {
        // 根据完成次数判断是否是首次
        if (videoCompleteCount == 0) {
            // 首次
            return firstExposeDuration * 60;
        } else {
            // 非首次
            return exposeInterval * 60;
        }
    }

    /**
     * 赠送类型是否为2
     */
    public boolean isGiftTypeTwo() {
        return giftType == 2;
    }

    /**
     * 赠送时长是否为不限时长（-1）
     */
    public boolean isGiftDurationUnlimited() {
        // Only the exact value -1 counts as unlimited; 0 or other negatives do not.
        return this.giftDuration == -1;
    }

}
