/*
 * Gson model of one banner entry, holding its id, type, names, subtitle, image, jump link and
 * source number. The JSON key id is stored in itemId.
 */
package bookstore.rank.model;

import com.google.gson.annotations.SerializedName;

public class BannerItem {
    @SerializedName("id")
    public int itemId;
    @SerializedName("type")
    public int type;
    @SerializedName("name")
    public String name;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("jumpUrl")
    public String jumpUrl;
    @SerializedName("source")
    public int source;
}
