/*
 * Gson-mapped entry that pairs a name and an integer id with an integer rate.
 */
package app.cache.bean;

import com.google.gson.annotations.SerializedName;

public class CashRateBean {
    @SerializedName("name")
    public String name;

    @SerializedName("id")
    public int id;

    @SerializedName("rate")
    public int rate;
}
