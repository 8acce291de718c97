/*
 * Four Gson-mapped integer fields, each 0 when its key is missing from the JSON.
 */
package app.cache.bean;

import com.google.gson.annotations.SerializedName;

//阅读时长结构：
public class ReadTimeBean {
    @SerializedName("readTime")
    public int readTime;
    @SerializedName("interval")
    public int interval;
    @SerializedName("hasTimes")
    public int hasTimes;
    @SerializedName("ecpmMin")
    public int ecpmMin;
}
