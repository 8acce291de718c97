/*
 * Gson model of a section header holding its id, type, display name, subtitle and display name
 * image URL.
 */
package bookstore.rank.model;

import com.google.gson.annotations.SerializedName;

public class SectionHeader {
    @SerializedName("id")
    public int sectionId;
    @SerializedName("type")
    public int type;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;
    /**
     * items arrives as a single string, not as a list.
     */
    @SerializedName("items")
    public String items;
}
