package app.reader.rank.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import bookstore.rank.model.BookItem;

/**
 * The rank page's configuration: its channel tabs, and for the default tab its top navigation and books.
 */
public class RankConfigBean {
    @SerializedName("tabs")
    public List<TabBean> tabs;
    @SerializedName("defaultTabData")
    public List<RankTopNavBean> defaultTabData;
    @SerializedName("defaultTabExtra")
    public List<RankBookBean> defaultTabExtra;
    @SerializedName("topNavList")
    public List<RankTopNavBean> topNavList;
    @SerializedName("bookList")
    public List<RankBookBean> bookList;

    public static class TabBean {
        @SerializedName("title")
        public String title;
        @SerializedName("classifyId")
        public int classifyId;
        @SerializedName("isDefault")
        public int isDefault;
    }

    public static class RankTopNavBean {
        @SerializedName("id")
        public int id;
        @SerializedName("title")
        public String title;
        @SerializedName("sortType")
        public int sortType;
        @SerializedName("type")
        public int type;
        @SerializedName("books")
        public List<RankTopNavItem> books;

        public static class RankTopNavItem {
            @SerializedName("rankId")
            public int rankId;
            @SerializedName("title")
            public String title;
            @SerializedName("selected")
            public int selected;
        }
    }

    public static class RankBookBean extends BookItem {
    }
}
