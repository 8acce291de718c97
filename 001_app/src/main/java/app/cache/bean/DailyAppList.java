/*
 * Gson-mapped pairing of a date string with a list of strings.
 */
package app.cache.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyAppList {
    @SerializedName("date")
    public String date;

    @SerializedName("appList")
    public List<String> appList;
}
