/*
 * Holds one ad click's view size, press and release coordinates, clicked element, slot id and
 * creative id as strings, with Gson serialized names mapping each field to its snake_case JSON
 * key.
 */
package ad.sdk.request;

import com.google.gson.annotations.SerializedName;

public class AdClickInfo {
    /**  视图宽 */
    @SerializedName("width") public String width;
    /**  按下X坐标 */
    @SerializedName("down_x") public String downX;
    /**  视图高 */
    @SerializedName("height") public String height;
    /**  按下Y坐标 */
    @SerializedName("down_y") public String downY;
    /**  松开X坐标 */
    @SerializedName("up_x") public String upX;
    /**  松开Y坐标 */
    @SerializedName("up_y") public String upY;
    /**  广告位点击位置 */
    @SerializedName("click_element") public String clickElement;
    /**  广告位id */
    @SerializedName("sid") public String sid;
    /**  创意id */
    @SerializedName("creative_id") public String creativeId;

}
