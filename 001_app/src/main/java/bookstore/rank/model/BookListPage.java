/*
 * Gson model of one page of a book list. It holds the page id and number, name, type, ordering
 * rule and display name, followed by the entries on that page.
 */
package bookstore.rank.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookListPage {
    /**
     * The JSON key id fills pageId and the key page fills the page number, so the two are separate
     * values.
     */
    @SerializedName("id")
    public int pageId;
    @SerializedName("page")
    public int page;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public int type;
    @SerializedName("orderRule")
    public int orderRule;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("list")
    public List<BookListItem> items;

    /**
     * Each entry pairs a bookId with presentation fields: style, title, tags, reader text, image,
     * jump link and description, all read from the JSON keys in the annotations.
     */
    public static class BookListItem {
        @SerializedName("id")
        public int itemId;
        /**
         * The JSON key type fills itemType, kept apart from the page's own type.
         */
        @SerializedName("type")
        public int itemType;
        @SerializedName("bookId")
        public int bookId;
        @SerializedName("style")
        public int style;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("title")
        public String title;
        @SerializedName("tags")
        public String tags;
        @SerializedName("readerDesc")
        public String readerDesc;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @SerializedName("description")
        public String description;
        @SerializedName("classifyOrTag")
        public String classifyOrTag;
    }
}
