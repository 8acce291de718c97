/*
 * Gson model with the same JSON keys and nesting as BookGroup, so a payload of that shape parses
 * into either class. Sections hold display settings, and their items carry their own BookItem
 * lists.
 */
package bookstore.rank.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookGroupV2 {
    @SerializedName("id")
    public String sectionId;
    @SerializedName("name")
    public String sectionName;
    @SerializedName("templateId")
    public String templateId;
    @SerializedName("displayName")
    public String displayName;
    /**
     * isShowHead arrives as an int flag rather than a boolean.
     */
    @SerializedName("isShowHead")
    public int showHead;
    @SerializedName("rightText")
    public String rightText;
    @SerializedName("rightJumpUrl")
    public String rightJumpUrl;
    @SerializedName("list")
    public List<BookGroupV2Item> items;
    /**
     * Each item holds classify, value and field as strings next to an int type and referId. The
     * books it carries come from the JSON key list.
     */
    public static class BookGroupV2Item {
        @SerializedName("name")
        public String itemName;
        @SerializedName("classify")
        public String classify;
        @SerializedName("type")
        public int type;
        @SerializedName("referId")
        public int referId;
        @SerializedName("value")
        public String value;
        @SerializedName("field")
        public String field;
        @SerializedName("list")
        public List<BookItem> books;
    }
}
