/*
 * Gson model of one book as listed in rank and banner sections. It holds identifiers, names,
 * cover, classification, pricing and chapter counts, display strings and a source number. Flags
 * such as isFee, isVipFree and fullFlag arrive as ints rather than booleans. readerOrScore,
 * classifyOrTag and introOrRec are each one string whose content the server decides.
 */
package bookstore.rank.model;

import com.google.gson.annotations.SerializedName;

/**
 * recordId, taken from the JSON key id, and bookId are separate values. RankBannerPresenter copies
 * lists of this type into each book row.
 */
public class BookItem {
    /**
     * 记录Id
     */
    @SerializedName("id")
    public int recordId;

    /**
     * 书籍id
     */
    @SerializedName("bookId")
    public int bookId;

    /**
     * 书籍名称
     */
    @SerializedName("bookName")
    public String bookName;

    /**
     * 书籍封面
     */
    @SerializedName("bookPic")
    public String bookPic;

    /**
     * 作者姓名
     */
    @SerializedName("authorName")
    public String authorName;

    /**
     * 分类名称
     */
    @SerializedName("classifyName")
    public String classifyName;

    /**
     * 二级分类名称
     */
    @SerializedName("classifySecondName")
    public String classifySecondName;

    /**
     * 状态
     */
    @SerializedName("state")
    public int state;

    /**
     * 跳转链接
     */
    @SerializedName("jumpUrl")
    public String jumpUrl;

    /**
     * 是否收费
     */
    @SerializedName("isFee")
    public int isFee;

    /**
     * 是否Vip免费
     */
    @SerializedName("isVipFree")
    public int isVipFree;

    /**
     * 单价
     */
    @SerializedName("unitCprice")
    public int unitCprice;

    /**
     * 总章节数
     */
    @SerializedName("chapterCount")
    public int chapterCount;

    /**
     * 最大免费章节数
     */
    @SerializedName("maxFreeCount")
    public int maxFreeCount;

    /**
     * 首章ID
     */
    @SerializedName("firstChapterId")
    public String firstChapterId;

    /**
     * 是否完结
     */
    @SerializedName("fullFlag")
    public int fullFlag;

    /**
     * 图标id
     */
    @SerializedName("iconId")
    public int iconId;

    /**
     * 图标Url
     */
    @SerializedName("iconUrl")
    public String iconUrl;

    /**
     * 阅读量或评分
     */
    @SerializedName("readerOrScore")
    public String readerOrScore;

    /**
     * 分类或标签
     */
    @SerializedName("classifyOrTag")
    public String classifyOrTag;

    /**
     * 简介或推荐语
     */
    @SerializedName("introOrRec")
    public String introOrRec;

    /**
     * 书籍字数
     */
    @SerializedName("words")
    public int words;

    /**
     * 书籍字数描述
     */
    @SerializedName("wordsDesc")
    public String wordsDesc;

    /**
     * Read from the JSON key dateNum as an int; RankBannerPresenter sends a parameter named
     * ignoreDateNum as a string.
     */
    @SerializedName("dateNum")
    public int dateNum;

    /**
     * 渠道来源
     */
    @SerializedName("source")
    public int source;

    /**
     * Descriptive text from the JSON key exponentDesc, kept as a string.
     */
    @SerializedName("exponentDesc")
    public String exponentDesc;
}
