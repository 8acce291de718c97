/*
 * Gson-mapped per-date record holding a firstAct flag, a lastTime integer and a count.
 */
package app.cache.bean;

import com.google.gson.annotations.SerializedName;

public class DailyActBean {
    @SerializedName("date")
    public String date;
    @SerializedName("firstAct")
    public boolean firstAct;
    @SerializedName("lastTime")
    public int lastTime;
    @SerializedName("count")
    public int count;
}
