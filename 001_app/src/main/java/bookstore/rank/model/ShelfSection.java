/*
 * Gson model of a shelf section. It holds identity, names, source, type and classify id, plus
 * display settings: head and leaf flags, style, color and images. It also carries a right-side
 * text and link, and its BookItem list.
 */
package bookstore.rank.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * isShowHead, isLeaf, style and color are all ints. A string key absent from the JSON leaves its
 * field null under Gson.
 */
public class ShelfSection {
    /**
     * 栏目id
     */
    @SerializedName("id")
    public int sectionId;

    /**
     * 栏目名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 栏目展示名称
     */
    @SerializedName("displayName")
    public String displayName;

    /**
     * 子标题
     */
    @SerializedName("subTitle")
    public String subTitle;

    /**
     * 渠道来源
     */
    @SerializedName("source")
    public int source;

    /**
     * 栏目类型
     */
    @SerializedName("type")
    public int type;

    /**
     * 分类id
     */
    @SerializedName("classify")
    public int classify;

    /**
     * 是否展示头部
     */
    @SerializedName("isShowHead")
    public int showHead;

    /**
     * 图片地址
     */
    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * 是否叶子节点
     */
    @SerializedName("isLeaf")
    public int leaf;


    /**
     * 栏目展示名称图片
     */
    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;

    /**
     * 右侧文本
     */
    @SerializedName("rightSideText")
    public String rightSideText;

    /**
     * 样式
     */
    @SerializedName("style")
    public int style;

    /**
     * 颜色
     */
    @SerializedName("color")
    public int color;

    /**
     * 右侧跳转url
     */
    @SerializedName("rightSideJumpUrl")
    public String rightSideJumpUrl;

    /**
     * 书籍列表
     */
    @SerializedName("list")
    public List<BookItem> books;
}
