/*
 * Gson-mapped request limit for an id: a request interval and a maximum request count per day.
 */
package app.cache.bean;

import com.google.gson.annotations.SerializedName;

public class RequestLimitBean {
    @SerializedName("id")
    public int id;
    @SerializedName("reqInterval")
    public int reqInterval;
    @SerializedName("maxReqCountPerDay")
    public int maxReqCountPerDay;
}
