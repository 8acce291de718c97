package ad.config;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AdConfig {

    @SerializedName("cp")
    public String cp;

    @SerializedName("reqIntervalTime")
    public int reqIntervalTime;

    @SerializedName("reqTimes")
    public int reqTimes;

    @SerializedName("showCountdown")
    public int showCountdown;

    @SerializedName("canClosed")
    public int canClosed;

    @SerializedName("isMultiLevel")
    public int isMultiLevel;

    @SerializedName("ecpmLevel")
    public int ecpmLevel;

    @SerializedName("time")
    public int time;

    // time / 60, or 20 when that is not positive
    public int getTimeMinutes() {
        // Integer division truncates. A time of 150 gives 2, while 59 gives 0 and falls back to
        // 20, as does any negative time.
        int time = this.time / 60;
        return time > 0 ? time : 20;
    }

    @SerializedName("appKey")
    public String appKey;

    @SerializedName("placeId")
    public String placeId;

    @SerializedName("isInitKS")
    public int isInitKS;

    @SerializedName("flipSwitch")
    public int flipSwitch;

    @SerializedName("flipSwitchV")
    public int flipSwitchV;

    @SerializedName("pauseTime")
    public int pauseTime;

    @SerializedName("triggerMode")
    public int triggerMode;

    //广告位宽
    @SerializedName("width")
    public int width;

    //广告位高
    @SerializedName("height")
    public int height;

    //优先级配置，333为高优，0为正常
    @SerializedName("priority")
    public int priority;

    @SerializedName("touchLevel")
    public int touchLevel;

    @SerializedName("love")
    public int love;

    @SerializedName("showDlPopup")
    public int showDlPopup;

    @SerializedName("clickRate")
    public int clickRate;

    @SerializedName("trueLove")
    public int trueLove;

    @SerializedName("noReqInterval")
    public int noReqInterval;
    @SerializedName("noReqAgainTime")
    public int noReqAgainTime;
    @SerializedName("noReqTimes")
    public int noReqTimes;
    @SerializedName("csjErrorReqTimes")
    public int csjErrorReqTimes;
    @SerializedName("gdtUnderPriceTimes")
    public int gdtUnderPriceTimes;
    @SerializedName("gdtFusingAgainTimes")
    public int gdtFusingAgainTimes;

    @SerializedName("mode")
    public int mode;

    /**
     * Kept as a raw string, and nothing in this class parses it.
     */
    @SerializedName("biddingDuration")
    public String biddingDuration;

    @SerializedName("noEffectTime")
    public String noEffectTime;

    @SerializedName("loadTimeout")
    public int loadTimeout;

    @SerializedName("adType")
    public int adType;

    @SerializedName("style")
    public String style;

    @SerializedName("transparent")
    public int transparent;

    @SerializedName("biddingUpper")
    public int biddingUpper;

    /**
     * Deprecated fields here still bind to their JSON keys.
     */
    @SerializedName("type")
    @Deprecated
    public int type;

    @SerializedName("sizeType")
    @Deprecated
    public int sizeType;

    @SerializedName("videoType")
    @Deprecated
    public int videoType;

    @SerializedName("bannerType")
    @Deprecated
    public int bannerType;

    @SerializedName("showPendant")
    @Deprecated
    public int showPendant;

    /**
     * The constructor always sets this to 333, the same value isHighPriority tests.
     */
    public final int highPriority;

    /**
     * Stays 1 when the key is missing, because Gson runs the no-argument constructor and its
     * initializers.
     */
    @SerializedName("reqCount")
    public int reqCount = 1;

    @SerializedName("sensitivity")
    public int sensitivity;

    @SerializedName("extra")
    public Map<String, String> extra;

    @SerializedName("cpWeight")
    public int cpWeight;

    @SerializedName("firstReqTimes")
    public int firstReqTimes;

    @SerializedName("reqIntervalRound")
    public int reqIntervalRound;

    @SerializedName("siteId")
    public int siteId;

    @SerializedName("speedRep")
    public SpeedConfig speedRep;

    /**
     * Slot ids under the key each ad source's config uses, and the remaining per-source settings.
     */
    @SerializedName("codeId")
    public String codeId;

    @SerializedName("slotId")
    public String slotId;

    @SerializedName("posId")
    public String posId;

    @SerializedName("placementId")
    public String placementId;

    @SerializedName("codeSlotId")
    public String codeSlotId;

    @SerializedName("adKey")
    public String adKey;

    @SerializedName("key")
    public String key;

    @SerializedName("source")
    public String source;

    @SerializedName("rewardId")
    public String rewardId;

    @SerializedName("initConfig")
    public String initConfig;

    @SerializedName("sourceId")
    public int sourceId;

    @SerializedName("slotType")
    public int slotType;

    @SerializedName("reqType")
    public int reqType;

    @SerializedName("order")
    public int order;

    @SerializedName("repeatable")
    public int repeatable;

    @SerializedName("ecpmRatio")
    public int ecpmRatio;

    @SerializedName("biddingType")
    public int biddingType;

    @SerializedName("adDelay")
    public int adDelay;

    @SerializedName("timeout")
    public int timeout;

    @SerializedName("fetchTimeout")
    public int fetchTimeout;

    @SerializedName("tolerateTime")
    public int tolerateTime;

    @SerializedName("bidFloor")
    public int bidFloor;

    @SerializedName("level")
    public int level;

    @SerializedName("position")
    public int position;

    @SerializedName("dynamicLevel")
    public int dynamicLevel;

    @SerializedName("ownerId")
    @Deprecated
    public String ownerId;

    @SerializedName("intervalTime")
    @Deprecated
    public int intervalTime;

    public AdConfig() {
        highPriority = 333;
    }

    public boolean isHighPriority() {
        return priority == 333;
    }

    public int getEcpmLevel() {
        // For this one cp value the level is Integer.MAX_VALUE whatever ecpmLevel holds. A null cp
        // falls through to ecpmLevel.
        if ("yueyoukuaiyingyong".equals(cp)) {
            return Integer.MAX_VALUE;
        }
        return ecpmLevel;
    }

    /**
     * A missing priority key leaves 0, which counts as default. Values other than 0 and 333 are
     * neither default nor high.
     */
    public boolean isDefaultPriority() {
        return priority == 0;
    }
}
