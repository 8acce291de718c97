/*
 * Gson model of the ad endpoint's JSON envelope, where code, msg and data map to statusCode,
 * message and a single nested NativeAdItem whose fields carry the creative, links and size read by
 * ApiNativeAd.
 */
package api.adapter.ad;

import com.google.gson.annotations.SerializedName;

import app.bid.model.ResponseData;

public class NativeAdResponse extends ResponseData {

    @SerializedName("code")
    public int statusCode;
    @SerializedName("msg")
    public String message;
    @SerializedName("data")
    public NativeAdItem data;


    /**
     * Fields whose keys are absent from the JSON keep Java defaults, null for strings and 0 for
     * ints, since Gson only sets the keys it finds.
     */
    public static class NativeAdItem {
        @SerializedName("id")
        public int adId;
        /**
         * Here "code" is the item's string code, separate from the envelope's numeric "code" that
         * maps to statusCode.
         */
        @SerializedName("code")
        public String itemCode;
        @SerializedName("type")
        public int type;
        @SerializedName("description")
        public String description;
        @SerializedName("title")
        public String title;
        @SerializedName("video")
        public String videoUrl;
        /**
         * 视频宽度（接口字段名为 with）
         */
        @SerializedName("with")
        public int width;
        @SerializedName("height")
        public int height;
        @SerializedName("image")
        public String imageUrl;
        @SerializedName("icon")
        public String iconUrl;
        @SerializedName("gotoUrl")
        public String gotoUrl;
        @SerializedName("downloadable")
        public int downloadable;
        /**
         * 曝光监测
         */
        @SerializedName("showReport")
        public String showReportUrl;
        /**
         * 点击监测
         */
        @SerializedName("clickReport")
        public String clickReportUrl;
        @SerializedName("apkUrl")
        public String apkUrl;
        @SerializedName("deepLinkUrl")
        public String deepLinkUrl;
    }
}
