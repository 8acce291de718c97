/*
 * Holds one record of full-screen ad clicks, stored through Gson under the short keys
 * "simpleDate", "c" and "t".
 */
package app.ad.fullscreen;

import com.google.gson.annotations.SerializedName;

/**
 * 全屏广告点击信息
 */
public class ClickInfoBean {

    @SerializedName("simpleDate")
    public String date = "";
    @SerializedName("c")
    public int lastClickTime;
    @SerializedName("t")
    public int clickCount;

}
