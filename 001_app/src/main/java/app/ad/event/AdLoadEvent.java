/*
 * A Gson-serialized load record extending BaseEvent that carries only the shared identifying
 * fields, with sid mapped to sessionId and ts to timestamp. Unlike the request and result events,
 * it has no duration, extra maps or outcome fields. Every non-string field is a primitive, so it
 * serializes as 0 when unset.
 */
package app.ad.event;

import com.google.gson.annotations.SerializedName;

public class AdLoadEvent extends BaseEvent {

    @SerializedName("sid")
    public String sessionId;
    @SerializedName("siteId")
    public int siteId;
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("cp")
    public String cp;
    @SerializedName("placeId")
    public String placeId;
    @SerializedName("ecpmLevel")
    public int ecpmLevel;
    @SerializedName("resId")
    public String resId;
    @SerializedName("adType")
    public int adType;
    @SerializedName("love")
    public int love;
    @SerializedName("trueLove")
    public int trueLove;
    @SerializedName("priority")
    public int priority;
    @SerializedName("policyId")
    public int policyId;
    @SerializedName("siteCfgId")
    public int siteCfgId;
    @SerializedName("ts")
    public long timestamp;
}
