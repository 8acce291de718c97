/*
 * Gson model pairing one category with its ranking navigation entries and a choice flag.
 */
package app.bookstore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankCategory {
    @SerializedName("classify")
    public CategoryInfo classifyInfo;
    @SerializedName("rankNavList")
    public List<RankInfo> rankNavList;
    @SerializedName("choice")
    public Integer choice;
}
