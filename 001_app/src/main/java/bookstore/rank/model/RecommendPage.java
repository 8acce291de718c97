/*
 * Gson model of a recommendation batch holding its starting offset, algorithm string,
 * recommendation type and BookItem list.
 */
package bookstore.rank.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendPage {
    /**
     * 起始位置
     */
    @SerializedName("start")
    public int start;

    /**
     * 推荐算法
     */
    @SerializedName("alg")
    public String alg;

    /**
     * 推荐类型
     */
    @SerializedName("recomType")
    public int recomType;

    /**
     * 书籍列表
     */
    @SerializedName("list")
    public List<BookItem> books;
}
