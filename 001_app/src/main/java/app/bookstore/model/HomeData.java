/*
 * Gson model for a payload holding a list of ranking categories and a list of book entries, with
 * the book entry type nested inside.
 */
package app.bookstore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeData {

    @SerializedName("topList")
    public List<RankCategory> topList;
    @SerializedName("bookList")
    public List<BookItem> bookList;

    /**
     * One book entry; its boxed Integer fields stay null when the matching JSON key is absent, so
     * readers must null-check before unboxing.
     */
    public static class BookItem {
        @SerializedName("id")
        public Integer itemId;

        /**
         * Each of these keys carries one of two meanings depending on the source record, as the
         * combined names show.
         */
        @SerializedName("readerOrScore")
        public String readerOrScore;
        @SerializedName("iconId")
        public Integer iconId;
        @SerializedName("classifyOrTag")
        public String classifyOrTag;
        @SerializedName("introOrRec")
        public String introOrRec;
        @SerializedName("jumpUrl")
        public String jumpUrl;

        /**
         * This second group describes the book itself and is filled independently of the display
         * fields above.
         */
        @SerializedName("bookId")
        public Integer bookId;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("bookPic")
        public String bookPic;
        @SerializedName("authorName")
        public String authorName;
        @SerializedName("classifyName")
        public String classifyName;
        @SerializedName("classifySecondName")
        public String classifySecondName;
        @SerializedName("fullFlag")
        public Integer fullFlag;
        @SerializedName("wordsDesc")
        public String wordsDesc;
        @SerializedName("isFee")
        public Integer isFee;
        @SerializedName("isVipFree")
        public Integer isVipFree;
        @SerializedName("chapterCount")
        public Integer chapterCount;
        @SerializedName("maxFreeCount")
        public Integer maxFreeCount;
        @SerializedName("firstChapterId")
        public String firstChapterId;
        @SerializedName("state")
        public Integer state;
        @SerializedName("iconUrl")
        public String iconUrl;

        public String extraInfo;
        public int readCount;
        public String tagText;
        public String badgeText;
    }
}
