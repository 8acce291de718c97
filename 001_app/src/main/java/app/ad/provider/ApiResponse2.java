/*
 * Gson-mapped reply holding an integer code next to a payload that carries a destination link and
 * a click id.
 */
package app.ad.provider;

import com.google.gson.annotations.SerializedName;

public class ApiResponse2 {
    @SerializedName("ret")
    public int returnCode;
    @SerializedName("data")
    public ClickInfo payload;

    public static class ClickInfo {
        @SerializedName("dstlink")
        public String dstLink;
        @SerializedName("clickid")
        public String clickId;
    }
}
