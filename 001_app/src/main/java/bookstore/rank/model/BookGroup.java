/*
 * Gson model of a section with display settings and a list of items. The settings are a head flag
 * plus right-side text and link. Each item carries its own book list, so a parsed group nests
 * section, then item, then BookItem.
 */
package bookstore.rank.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookGroup {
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
    public List<BookGroupItem> items;
    /**
     * Each item holds classify, value and field as strings next to an int type and referId. The
     * books it carries come from the JSON key list.
     */
    public static class BookGroupItem {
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
