package app.ad.event;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Material details for one ad. JSON "id" maps to materialId and "desc" maps to description.
 */
public class AdMaterialEvent extends BaseEvent {

    @SerializedName("id") public String materialId;
    @SerializedName("size") public int size;
    @SerializedName("ts") public long timestamp;
    @SerializedName("title") public String title;
    @SerializedName("desc") public String description;
    @SerializedName("appName") public String appName;
    @SerializedName("url") public String url;
    @SerializedName("style") public int style;
    @SerializedName("vtype") public int videoType;

    @SerializedName("isDownload") public int isDownload;
    @SerializedName("cp") public String cp;
    /**
     * Null when the key is absent.
     */
    @SerializedName("extra") public Map<String,String> extra;

}
