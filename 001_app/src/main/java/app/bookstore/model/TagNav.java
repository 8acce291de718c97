/*
 * Gson model for one tag navigation option; its value is the kind of string RankPresenter.loadPage
 * accepts as navValue.
 */
package app.bookstore.model;

import com.google.gson.annotations.SerializedName;

public class TagNav {
    @SerializedName("id")
    public Integer tagId;
    @SerializedName("value")
    public String value;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public Integer type;
    @SerializedName("status")
    public Integer status;
    @SerializedName("seq")
    public Integer seq;
    @SerializedName("choice")
    public Integer choice;
}
