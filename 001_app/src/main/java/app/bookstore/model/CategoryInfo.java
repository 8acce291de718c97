/*
 * Gson model for one category record, mapping JSON keys id, name, parentId and recommend onto
 * public fields.
 */
package app.bookstore.model;

import com.google.gson.annotations.SerializedName;

public class CategoryInfo {
    @SerializedName("id")
    public Integer categoryId;
    @SerializedName("name")
    public String name;
    @SerializedName("parentId")
    public Integer parentId;
    @SerializedName("recommend")
    public String recommend;
}
