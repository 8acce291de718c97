package ad.config;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the object under AdConfig's speedRep key. Several names repeat AdConfig fields, but the
 * two sets are separate fields.
 */
public class SpeedConfig {
    @SerializedName("firstReqTimes")
    public int firstReqTimes;

    @SerializedName("noReqInterval")
    public int noReqInterval;

    @SerializedName("noReqTimes")
    public int noReqTimes;

    @SerializedName("csjErrorReqTimes")
    public int csjErrorReqTimes;

    @SerializedName("gdtUnderPriceTimes")
    public int gdtUnderPriceTimes;

    @SerializedName("gdtFusingAgainTimes")
    public int gdtFusingAgainTimes;

    @SerializedName("noEffectTime")
    public String noEffectTime;

    @SerializedName("reqIntervalRound")
    public int reqIntervalRound;
}
