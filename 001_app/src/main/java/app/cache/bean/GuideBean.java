/*
 * Gson-mapped guide made of an intro string plus a list of GuideItem entries, each carrying a
 * styleId and three description strings.
 */
package app.cache.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuideBean {
    @SerializedName("intro")
    public String intro;
    @SerializedName("list")
    public List<GuideItem> list;

    public static class GuideItem {
        @SerializedName("styleId")
        public int styleId;

        @SerializedName("desc")
        public String desc;

        @SerializedName("descVideo")
        public String descVideo;

        @SerializedName("descDirect")
        public String descDirect;
    }

}
