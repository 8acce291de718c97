/*
 * Gson model for one ranking entry, carrying its display text, image, intro and the tag navigation
 * options under it.
 */
package app.bookstore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankInfo {
    @SerializedName("id")
    public Integer rankId;
    @SerializedName("name")
    public String name;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("intro")
    public String intro;
    @SerializedName("tagNavList")
    public List<TagNav> tagNavList;
    @SerializedName("choice")
    public Integer choice;
    /**
     * Starts false when Gson builds the object through its implicit no-argument constructor,
     * unless the JSON supplies a selected key.
     */
    public boolean selected = false;
}
