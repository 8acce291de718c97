/*
 * A Gson-serialized request record extending BaseEvent, holding the shared identifying keys plus
 * mid, duration, displayEnd and two extra maps. Unlike the sibling events, most numeric and flag
 * fields here are boxed (Integer, Long, Boolean). An unset one therefore stays null, and Gson's
 * default settings leave it out of the JSON instead of writing 0 or false.
 */
package app.ad.event;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AdRequestEvent extends BaseEvent {
    @SerializedName("sid")
    public String sessionId;
    @SerializedName("siteId")
    public Integer siteId;
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("cp")
    public String cp;
    @SerializedName("placeId")
    public String placeId;
    @SerializedName("ecpmLevel")
    public Integer ecpmLevel;
    @SerializedName("resId")
    public String resId;
    @SerializedName("adType")
    public Integer adType;
    @SerializedName("love")
    public Integer love;
    @SerializedName("trueLove")
    public Integer trueLove;
    /**
     * priority is a primitive int, so it is always written, as 0 when unset.
     */
    @SerializedName("priority")
    public int priority;
    @SerializedName("policyId")
    public Integer policyId;
    @SerializedName("siteCfgId")
    public Integer siteCfgId;
    @SerializedName("ts")
    public Long timestamp;
    @SerializedName("mid")
    public String mediaId;
    @SerializedName("duration")
    public Long duration;
    @SerializedName("displayEnd")
    public Boolean displayEnd;
    @SerializedName("extra")
    public Map<String, String> extra;
    @SerializedName("extra2")
    public Map<String, String> extraSecondary;
}
