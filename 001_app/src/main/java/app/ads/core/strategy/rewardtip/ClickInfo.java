/*
 * Per-day record serialized by Gson under the short keys "c", "t" and "simpleDate"; recordClick
 * fills lastClickTime with the read duration at the last click and increments fullScreenCount.
 */
package app.ads.core.strategy.rewardtip;

import com.google.gson.annotations.SerializedName;

public class ClickInfo {

    /**
     * 上次点击时间
     */
    @SerializedName("c")
    public int lastClickTime;

    /**
     * 当日全屏次数
     */
    @SerializedName("t")
    public int fullScreenCount;

    /**
     * 当日时间
     */
    @SerializedName("simpleDate")
    public String dateString = "";
}
