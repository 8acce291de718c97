/*
 * Gson model of a topic section holding its id, names, type, subtitle, color, images, source and a
 * list of topic items.
 */
package bookstore.rank.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicSection {
    @SerializedName("id")
    public int topicId;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public int type;

    @SerializedName("displayName")
    public String displayName;

    @SerializedName("subTitle")
    public String subTitle;

    @SerializedName("color")
    public int color;

    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * The JSON key is List with a capital L, and Gson matches key names exactly, so only that
     * spelling fills items.
     */
    @SerializedName("List")
    public List<TopicItem> items;

    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;

    @SerializedName("source")
    public int source;

    /**
     * Each topic item carries its own id and a separate subjectId, plus names, image, jump link
     * and source.
     */
    public static class TopicItem {
        @SerializedName("id")
        public int itemId;

        @SerializedName("subjectId")
        public int subjectId;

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
}
