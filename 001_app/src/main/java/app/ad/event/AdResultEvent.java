/*
 * A Gson-serialized result record extending BaseEvent: the shared identifying keys plus status,
 * result, failType and duration, which describe how the request ended. Primitive fields serialize
 * as 0 when unset. The extra maps are declared as HashMap rather than Map, so only a HashMap or a
 * subclass of it can be assigned to them.
 */
package app.ad.event;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AdResultEvent extends BaseEvent {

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
    @SerializedName("mid")
    public String mediaId;

    @SerializedName("status")
    public int status;
    @SerializedName("result")
    public String result;
    @SerializedName("failType")
    public int failType;
    @SerializedName("duration")
    public long duration;
    @SerializedName("extra")
    public HashMap<String, String> extra;
    @SerializedName("extra2")
    public HashMap<String, String> extraSecondary;
}
