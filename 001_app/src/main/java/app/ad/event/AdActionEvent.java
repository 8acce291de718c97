/*
 * A Gson-serialized ad event record that joins request identifiers (requestId, placeId, cp,
 * siteId), material details (title, desc, appName, materialUrl) and outcome fields (status,
 * result, failType, clicked, displayEnd) in one object. Several JSON keys differ from the field
 * names, such as ts to timestamp, desc to description, vtype to videoType and extra2 to
 * extraSecondary. Primitive fields are always written, as 0 or false when unset, while Gson's
 * default settings leave null strings and maps out.
 */
package app.ad.event;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AdActionEvent extends BaseEvent {
    @SerializedName("action") public int action;
    @SerializedName("ecpmLevel") public int ecpmLevel;
    @SerializedName("status") public int status;
    @SerializedName("duration") public long duration;
    @SerializedName("result") public String result;
    @SerializedName("adType") public int adType;
    @SerializedName("trueLove") public int trueLove;
    @SerializedName("priority") public int priority;

    @SerializedName("resId") public String resId;
    @SerializedName("size") public int size;
    @SerializedName("ts") public long timestamp;
    @SerializedName("title") public String title;
    @SerializedName("desc") public String description;
    @SerializedName("appName") public String appName;
    @SerializedName("materialUrl") public String materialUrl;
    @SerializedName("style") public int style;
    @SerializedName("vtype") public int videoType;
    @SerializedName("isDownload") public int isDownload;

    @SerializedName("sence") public int sence;
    @SerializedName("cp") public String cp;
    @SerializedName("siteId") public int siteId;

    @SerializedName("isWidget") public int isWidget;
    @SerializedName("layout") public int layout;
    @SerializedName("policyId") public int policyId;
    @SerializedName("requestId") public String requestId;
    @SerializedName("siteCfgId") public int siteCfgId;
    @SerializedName("placeId") public String placeId;

    @SerializedName("clicked") public boolean clicked;
    @SerializedName("displayEnd") public boolean displayEnd;
    @SerializedName("failType") public int failType;

    /**
     * Two free-form string maps under the keys extra and extra2; either may be null.
     */
    @SerializedName("extra") public Map<String, String> extra;
    @SerializedName("extra2") public Map<String, String> extraSecondary;

}
