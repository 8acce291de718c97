/*
 * Gson model of the rank banner payload. It holds the banner id, titles and type, plus date
 * groups, each pairing a date description with its books.
 */
package bookstore.rank.banner.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import bookstore.rank.model.BookItem;

public class RankBannerData {
    @SerializedName("id")
    public Integer bannerId;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("type")
    public int bannerType;
    @SerializedName("list")
    public List<RankBannerDateGroup> dateGroups;

    public static class RankBannerDateGroup {
        @SerializedName("dateNumDesc")
        public String dateNumDesc;
        @SerializedName("list")
        public List<BookItem> books;
    }
}
