/*
 * Date-and-count pair that is saved under the short JSON keys "s" and "i".
 */
package app.cache.bean;

import com.google.gson.annotations.SerializedName;

public class DateCountBean {
    @SerializedName("s")
    public String date = "";

    @SerializedName("i")
    public int count = 0;
}
