/*
 * Gson-mapped overlay settings whose gift durations and intervals are lists indexed by an ad
 * count. Each lookup clamps the index the same way: negatives become 0 and values past the end use
 * the last entry, so the last item repeats for all higher counts. A missing or empty list yields 0
 * or false rather than an exception.
 */
package video.config;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class VideoOverlayCfg {
    /**
     * 时长间隔配置列表（分钟）
     */
    @SerializedName("pwrti")
    public List<Integer> durationIntervals;

    /**
     * 赠送类型
     */
    @SerializedName("giftType")
    public int giftType;

    /**
     * 弹窗次数
     */
    @SerializedName("popCount")
    public int popCount;
    /**
     * 赠送时长列表，-1表示不限时长
     */
    @SerializedName("giftDuration")
    public List<Integer> giftDurations;

    /**
     * ecpmGiftList is only deserialized; no method here reads it.
     */
    @SerializedName("ecpmGiftList")
    public List<GiftStageCfg> ecpmGiftList;
    @SerializedName("todayRtl")
    public String todayRtl;

    @Override
    public String toString() {
        // The summary leaves out ecpmGiftList.
        return "VideoOverlayCfg{" +
                ", 时长间隔=" + (durationIntervals == null ? "[]" : Arrays.toString(durationIntervals.toArray())) +
                ", 弹窗次数=" + popCount +
                ", 赠送类型=" + giftType +
                ", 赠送时长=" + (giftDurations == null ? "[]" : Arrays.toString(giftDurations.toArray())) +
                ", todayRtl='" + todayRtl + '\'' +
                '}';
    }

    /**
     * 获取赠送时长
     *
     * @param adSum 下标，小于0按0计算，超出列表长度时取最后一项
     * @return 赠送时长，列表为空时为0
     */
    public int getGiftDuration(int adSum) {
        if (giftDurations == null || giftDurations.isEmpty()) return 0;
        if (adSum < 0) {
            adSum = 0;
        }
        final List<Integer> array = giftDurations;
        // Example: giftDurations [5, 10, -1] with adSum 7 gives index 2 and returns -1; adSum -3
        // gives index 0 and returns 5.
        int index = adSum >= array.size() ? (array.size() - 1) : adSum;
        Integer iValue = array.get(index);
        // A null list entry, as a JSON null would give, is read as 0 instead of failing on
        // unboxing.
        return iValue != null ? iValue : 0;
    }

    /**
     * 当前赠送时长是否是不限时长
     */
    public boolean isGiftDurationUnlimited(int adSum) {
        if (giftDurations == null || giftDurations.isEmpty()) return false;
        if (adSum < 0) {
            adSum = 0;
        }
        final List<Integer> array = giftDurations;
        int index = adSum >= array.size() ? (array.size() - 1) : adSum;
        // Calling equals on the constant keeps a null entry from throwing; such an entry returns
        // false.
        return Integer.valueOf(-1).equals(array.get(index));
    }

    /**
     * 获取时长间隔（秒）
     *
     * @param adSum 下标，小于0按0计算，超出列表长度时取最后一项
     * @return 时长间隔（秒），列表为空时为0
     */
    public int getDurationIntervalSeconds(int adSum) {
        if (durationIntervals == null || durationIntervals.isEmpty()) return 0;
        if (adSum < 0) {
            adSum = 0;
        }
        final List<Integer> array = durationIntervals;
        int index = adSum >= array.size() ? (array.size() - 1) : adSum;
        Integer iValue = array.get(index);
        // Stored minutes become seconds: an entry of 3 returns 180.
        return iValue != null ? iValue * 60 : 0;
    }

    /**
     * 赠送类型是否为2
     */
    public boolean isGiftTypeTwo() {
        return giftType == 2;
    }
}
