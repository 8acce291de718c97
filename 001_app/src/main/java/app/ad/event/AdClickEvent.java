/*
 * A Gson-serialized click record extending BaseEvent that uses the same JSON names as the request,
 * load and result events (sid, siteId, requestId, cp, placeId, ecpmLevel and the rest). The keys
 * sid, mid, ts and extra2 map to sessionId, mediaId, timestamp and extraSecondary.
 */
package app.ad.event;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AdClickEvent extends BaseEvent {


    @SerializedName("sid") public String sessionId;
    @SerializedName("siteId") public int siteId;
    @SerializedName("requestId") public String requestId;
    @SerializedName("cp") public String cp;
    @SerializedName("placeId") public String placeId;
    @SerializedName("ecpmLevel") public int ecpmLevel;
    @SerializedName("resId") public String resId;
    @SerializedName("adType") public int adType;
    @SerializedName("love") public int love;
    @SerializedName("trueLove") public int trueLove;
    @SerializedName("priority") public int priority;
    @SerializedName("policyId") public int policyId;
    @SerializedName("siteCfgId") public int siteCfgId;
    @SerializedName("ts") public long timestamp;
    @SerializedName("mid") public String mediaId;
    @SerializedName("duration") public long duration;
    @SerializedName("extra") public Map<String, String> extra;
    @SerializedName("extra2") public Map<String, String> extraSecondary;



}
