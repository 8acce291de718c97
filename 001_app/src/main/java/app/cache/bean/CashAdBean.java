/*
 * Gson-mapped record of integer fields keyed by the JSON names shown; any key missing from the
 * JSON leaves its field at 0.
 */
package app.cache.bean;

import com.google.gson.annotations.SerializedName;

public class CashAdBean {
    @SerializedName("id")
    public int id;

    @SerializedName("startChapter")
    public int startChapter;

    @SerializedName("interval")
    public int interval;

    @SerializedName("adInterval")
    public int adInterval;

    @SerializedName("times")
    public int times;

    @SerializedName("cash1")
    public int cash1;

    @SerializedName("cash2")
    public int cash2;

    @SerializedName("cash3")
    public int cash3;

}
