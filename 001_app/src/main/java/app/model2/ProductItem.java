/*
 * JSON model for a product entry, mapped by Gson through the @SerializedName keys, plus two fields
 * that track local list state.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class ProductItem {
    @SerializedName("orderNo")
    public int orderNo;
    @SerializedName("name")
    public String name;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("sizeDesc")
    public String sizeDesc;
    /**
     * The JSON key isVip arrives as an int here, not a boolean.
     */
    @SerializedName("isVip")
    public int vip;
    @SerializedName("type")
    public int type;
    @SerializedName("fontUrl")
    public String fontUrl;

    public int sortIndex = 0;
    public boolean selected = false;
}
