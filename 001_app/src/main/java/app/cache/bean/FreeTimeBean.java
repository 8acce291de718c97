/*
 * Gson-mapped per-date record; startTime and endTime are kept as strings, while freeTime,
 * totalCount and count are integers that default to 0 when absent.
 */
package app.cache.bean;

import com.google.gson.annotations.SerializedName;

public class FreeTimeBean {

    @SerializedName("date")
    public String date;

    @SerializedName("startTime")
    public String startTime;

    @SerializedName("endTime")
    public String endTime;

    @SerializedName("needShow")
    public boolean needShow;

    @SerializedName("freeTime")
    public int freeTime;

    @SerializedName("totalCount")
    public int totalCount;

    @SerializedName("count")
    public int count;

}
