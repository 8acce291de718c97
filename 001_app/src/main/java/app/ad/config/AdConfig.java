/*
 * A Gson-bound configuration tree that one JSON document fills in one pass. The top-level object
 * holds global counters and switches plus three lists: time windows (TimeLimit), per-cp settings
 * (CpConfig, each with its own PlaceLimit and CpItem lists) and trigger conditions. Each
 * @SerializedName ties a field to its JSON key, and several keys differ from the Java name, such
 * as limitCnt to limitCount and triggerH to triggerHour, so changing an annotation breaks parsing.
 * Keys absent from the JSON leave ints at 0 and lists and strings null, so readers must null-check
 * the lists.
 */
package app.ad.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdConfig {

    /**
     * One per-place cap held in CpConfig.limitTimesList, pairing a place id with a count.
     */
    public static class PlaceLimit{
        @SerializedName("placeId")
        public String placeId; // 位置id
        @SerializedName("count")
        public int count;
    }

    /**
     * Settings for one cp; matFilters and matFiltersArray come from separate JSON keys, and
     * nothing here derives one from the other.
     */
    public static class CpConfig {
        @SerializedName("cpId")
        public String cpId;
        @SerializedName("matFilters")
        public String matFilters;
        @SerializedName("cpLimitCnt")
        public int cpLimitCount;
        @SerializedName("limitTimes")
        public int limitTimes;
        @SerializedName("valueLevel")
        public int valueLevel;
        @SerializedName("ecpm")
        public int ecpm;
        @SerializedName("limitTimesList")
        public List<PlaceLimit> limitTimesList ;
        @SerializedName("itemList")
        public List<CpItem> itemList ;
        @SerializedName("matFiltersArray")
        public String[] matFiltersArray;

        /**
         * The JSON key triggerH fills triggerHour.
         */
        public static class CpItem {
            @SerializedName("count")
            public int count;
            @SerializedName("decreaseLevelTime")
            public int decreaseLevelTime;
            @SerializedName("level")
            public int level;
            @SerializedName("remedyTime")
            public int remedyTime;
            @SerializedName("triggerH")
            public int triggerHour;
            @SerializedName("type")
            public int type;
        }
    }

    /**
     * startTime and endTime stay raw strings with no parsing or ordering check here, and this
     * aheadCacheTime is separate from the top-level one.
     */
    public static class TimeLimit {

        @SerializedName("aheadCacheTime")
        public int aheadCacheTime;
        @SerializedName("endTime")
        public String endTime; // 结束时间
        @SerializedName("lastInterval")
        public int lastInterval;
        @SerializedName("startInterval")
        public int startInterval;
        @SerializedName("startTime")
        public String startTime; // 开始时间
    }

    public static class TriggerCondition {
        @SerializedName("type")
        public int type;
        @SerializedName("words")
        public String words;
    }

    @SerializedName("id")
    public int configId; // id

    @SerializedName("effectTimeLimitList")
    public List<TimeLimit> effectTimeLimits;

    @SerializedName("cpList")
    public List<CpConfig> cpList;
    @SerializedName("triggerConList")
    public List<TriggerCondition> triggerConditions;
    @SerializedName("limitCnt")
    public int limitCount;
    @SerializedName("rewardTime")
    public int rewardTime;
 @SerializedName("ecpmSwitch")
    public int ecpmSwitch;
 @SerializedName("slideEnable")
    public int slideEnable;
 @SerializedName("areaSlideEnable")
    public int areaSlideEnable;

 @SerializedName("rtlSwitch")
    public int rtlSwitch;
    /**
     * True for every value except 1, including the 0 left when the key is missing: rtlSwitch 1
     * gives false, while 0 or 2 give true.
     */
    public boolean isRtlDisabled(){
        return rtlSwitch !=1;
    }
 @SerializedName("aheadCacheTime")
    public int aheadCacheTime;
 @SerializedName("fullScreenInterval")
    public int fullScreenInterval;
 @SerializedName("fullScreenStartTime")
    public int fullScreenStartTime;


 @SerializedName("areaInterval")
    public int areaInterval;
 @SerializedName("areaStartTime")
    public int areaStartTime;


 @SerializedName("multiIsTouch")
    public int multiIsTouch;

 /**
  * Kept as a string, unlike the int fields around it, so any parsing is up to the reader.
  */
 @SerializedName("ecpmInterval")
    public String ecpmInterval;
 @SerializedName("ecpmSum")
    public int ecpmSum;

    @SerializedName("dspLimitCnt")
    public int dspLimitCount;
    @SerializedName("dspEcpm")
    public int dspEcpm;
    @SerializedName("limitTimesType")
    public int limitTimesType;
    @SerializedName("titleLimitCount")
    public int titleLimitCount;
}
