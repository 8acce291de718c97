/*
 * Gson-mapped stage pairing a numeric range with a gift value; VideoOverlayCfg holds a list of
 * them.
 */
package video.config;

import com.google.gson.annotations.SerializedName;

public class GiftStageCfg {
    /**
     * 范围起始
     */
    @SerializedName("start")
    public int rangeStart;

    /**
     * 范围结束
     */
    @SerializedName("end")
    public int rangeEnd;
    @SerializedName("gift")
    public int gift;

}
