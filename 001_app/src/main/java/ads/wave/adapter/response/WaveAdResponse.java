/*
 * Describes the JSON returned by the ad endpoint for Gson: an envelope with a status code,
 * message, request id and a list of ads. Each ad carries a unit id, creative id, price, notice
 * type and URL, the creative under "adm" and lists of tracking URLs. Gson binds by the
 * @SerializedName strings, so Java field names may differ from the keys, as markup does for "adm".
 * Absent keys leave fields at Java defaults: 0 for ints and null for strings and lists.
 */
package ads.wave.adapter.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.bid.model.ResponseData;

public class WaveAdResponse  extends ResponseData {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String message;
    @SerializedName("requestId")
    public String requestId;
    /**
     * Null rather than empty when the key is missing, so check before iterating.
     */
    @SerializedName("ads")
    public List<AdItem> ads;

    public static class AdItem {
        @SerializedName("adunitId")
        public String adunitId;
        @SerializedName("crid")
        public String crid;
        /**
         * Declared int, so a fractional value such as 1.5 makes Gson throw instead of rounding.
         */
        @SerializedName("price")
        public int price;

        @SerializedName("noticeType")
        public int noticeType;
        @SerializedName("noticeUrl")
        public String noticeUrl;
        /**
         * The "adm" value is parsed as a nested AdCreative object, not kept as a raw string.
         */
        @SerializedName("adm")
        public AdCreative markup;
        @SerializedName("tracking")
        public TrackingUrls tracking;

    }

    public static class AdCreative {
        @SerializedName("template")
        public int template;
        @SerializedName("deliveryType")
        public int deliveryType;
        @SerializedName("creativeContent")
        public String creativeContent;
        @SerializedName("landingPage")
        public String landingPage; // 落地页url
        @SerializedName("deepLink")
        public String deepLink; // 落地页 deep link
        /**
         * Key "ulk" fills universalLinkUrl, so keep the annotation if the field is renamed.
         */
        @SerializedName("ulk")
        public String universalLinkUrl;
        @SerializedName("downloadUrl")
        public String downloadUrl;
        @SerializedName("weChatMiniAppId")
        public String weChatMiniAppId; // 微信小程序Id
        @SerializedName("weChatMiniAppPath")
        public String weChatMiniAppPath; // 微信小程序path
        @SerializedName("appName")
        public String appName; // 应用名称
        @SerializedName("appIconUrl")
        public String appIconUrl; // 应用icon url
        @SerializedName("packageName")
        public String packageName; // 包名
        @SerializedName("developer")
        public String developer; // 开发者
        @SerializedName("permissionDescUrl")
        public String permissionDescUrl; // 权限描述url
        @SerializedName("privacyPolicyUrl")
        public String privacyPolicyUrl; // 应用隐私url
        @SerializedName("appVersion")
        public String appVersion; // 应用版本
        @SerializedName("appUpdateTime")
        public String appUpdateTime; // 应用更新时间
    }

	/**
	 * width, height and duration are Strings, so numeric JSON values arrive as text and need
	 * parsing before any arithmetic.
	 */
	public static class AdMaterial {
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        @SerializedName("btnLabel")
        public String btnLabel; // 按钮文案
        @SerializedName("width")
        public String width; // 素材宽
        @SerializedName("height")
        public String height; // 素材高
        @SerializedName("url")
        public String url; // 素材url地址
        @SerializedName("cover")
        public String cover; // 封面下载地址
        @SerializedName("duration")
        public String duration; // 时长
		@SerializedName("icon")
        public String icon;
    }

    /**
     * Java names here do not follow the keys: "impressUrls" fills exposeUrls, and the deep-link
     * success and failure lists fill installUrls and uninstallUrls. The play start and end lists
     * fill playUrls and finishUrls, and the download start and end lists fill downloadUrls and
     * completeUrls.
     */
    public static class TrackingUrls {
        @SerializedName("impressUrls")
        public List<String> exposeUrls;
        @SerializedName("clickUrls")
        public List<String> clickUrls;
        @SerializedName("deepLinkSuccessUrls")
        public List<String> installUrls;
        @SerializedName("deepLinkFailureUrls")
        public List<String> uninstallUrls;
        @SerializedName("playStartTrackUrls")
        public List<String> playUrls;
        @SerializedName("playEndTrackUrls")
        public List<String> finishUrls;
        @SerializedName("downloadStartTrackUrls")
        public List<String> downloadUrls;
        @SerializedName("downloadEndTrackUrls")
        public List<String> completeUrls;
    }
}
