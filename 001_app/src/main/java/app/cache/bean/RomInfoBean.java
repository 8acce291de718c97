/*
 * Gson-mapped time and romVersion pair; time is a boxed Long, so it stays null when its key is
 * absent.
 */
package app.cache.bean;

import com.google.gson.annotations.SerializedName;

public class RomInfoBean {
    public RomInfoBean() {
    }
    @SerializedName("time")
    public Long time;

    @SerializedName("romVersion")
    public String romVersion;
}
