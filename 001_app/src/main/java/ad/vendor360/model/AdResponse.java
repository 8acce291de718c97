/*
 * Gson model of the ad server's JSON reply: a status code and message, then data holding a request
 * id, a timestamp and groups of ads per impression id. Each AdItem carries text, links, tracking
 * lists, optional app details and optional video, and Ad360Impl reads one item as its dataBean.
 * Fields absent from the JSON keep Java defaults, except validTime, the one field with an
 * initializer.
 */
package ad.vendor360.model;

import app.bid.model.ResponseData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdResponse extends ResponseData {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public AdData data;

    /**
     * requestId here is what Ad360Impl.getId returns for every item in the reply.
     */
    public static class AdData {
        @SerializedName("requestId")
        public String requestId;
        @SerializedName("ts")
        public long ts;
        @SerializedName("groups")
        public List<AdGroup> groups;
    }

    /**
     * Ads are grouped per impression id; nothing in this file picks which group or item is used.
     */
    public static class AdGroup {
        @SerializedName("impId")
        public int impId;
        @SerializedName("ads")
        public List<AdItem> ads;
    }

    public static class AdItem {

        @SerializedName("id")
        public int id;
        @SerializedName("creativeId")
        public String creativeId;
        /**
         * Kept as a double; getEcpm truncates it to an int.
         */
        @SerializedName("price")
        public double price;
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        @SerializedName("link")
        public String link;
        @SerializedName("clickTrackUrls")
        public List<String> clickTrackUrls;
        @SerializedName("impTrackUrls")
        public List<String> impTrackUrls;
        @SerializedName("adWidth")
        public int adWidth;
        @SerializedName("adHeight")
        public int adHeight;
        @SerializedName("adType")
        public int adType;
        /**
         * Only the value 1 marks a download ad; any other number, including the 0 left by a
         * missing key, reads as not a download.
         */
        @SerializedName("downloadAd")
        public int downloadAd;
        @SerializedName("source")
        public String source;
        @SerializedName("nativeAdType")
        public int nativeAdType;
        @SerializedName("imgs")
        public List<AdImage> imgs;
        @SerializedName("appInfo")
        public AppInfo2 appInfo;
        @SerializedName("video")
        public VideoInfo video;
        @SerializedName("adIcon")
        public String adIcon;
        /**
         * The JSON keys actionurl and phone_no map to camelCase field names, so renaming the
         * fields must keep the annotation values.
         */
        @SerializedName("actionurl")
        public String actionUrl;
        @SerializedName("phone_no")
        public String phoneNo;

        public boolean isDownloadAd() {
            return downloadAd == 1;
        }
    }

    public static class AdImage {
        @SerializedName("url")
        public String url;
        /**
         * Sizes are doubles and are truncated to int when Ad360Impl reports them as the video
         * size.
         */
        @SerializedName("height")
        public double height;
        @SerializedName("width")
        public double width;
        @SerializedName("desc")
        public String desc;
    }

    public static class AppInfo2 {

        @SerializedName("pkgName")
        public String pkgName;
        @SerializedName("version")
        public String version;
        @SerializedName("softCorpName")
        public String softCorpName;
        @SerializedName("name")
        public String name;
        @SerializedName("size")
        public long size;
        @SerializedName("md5")
        public String md5;
        @SerializedName("logoUrl")
        public String logoUrl;
        @SerializedName("downUrl")
        public String downUrl;
        @SerializedName("usesPermission")
        public String usesPermission;
        @SerializedName("sensitiveUrl")
        public String sensitiveUrl;
        @SerializedName("deepLink")
        public String deepLink;

        /**
         * Download and install lists: dsUrls are sent on download start, dfUrls on completion,
         * ssUrls on the state listener's show callback and sfUrls on its click callback.
         */
        @SerializedName("dfUrls")
        public List<String> dfUrls;
        @SerializedName("dsUrls")
        public List<String> dsUrls;
        @SerializedName("ssUrls")
        public List<String> ssUrls;
        @SerializedName("sfUrls")
        public List<String> sfUrls;
        /**
         * Looked up by eventType in Ad360Impl; only the first entry of each type is used.
         */
        @SerializedName("eventTracks")
        public List<EventTrack> eventTracks;
    }

    public static class EventTrack {

        /**
         * Matched exactly against the codes Ad360Impl passes in, such as 2, 3 and 4 for the video
         * quartiles.
         */
        @SerializedName("eventType")
        public int eventType;
        @SerializedName("eventTrackUrls")
        public List<String> eventTrackUrls;
    }

    public static class VideoInfo {

        @SerializedName("videoUrl")
        public String videoUrl;
        @SerializedName("videoDesc")
        public String videoDesc;
        @SerializedName("videoType")
        public int videoType;

        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;
        @SerializedName("mimeType")
        public int mimeType;
        /**
         * The JSON key c_url maps to clickUrl.
         */
        @SerializedName("c_url")
        public String clickUrl;
        @SerializedName("lastFrameText")
        public String lastFrameText;//视频最后一帧文案
        @SerializedName("lastFrameIconUrl")
        public String lastFrameIconUrl;//视频最后一帧icon url
        /**
         * getTotalDuration divides this by 1000 and treats zero or negative as no duration.
         */
        @SerializedName("duration")
        public int duration;// 视频时长单位ms

        @SerializedName("length")
        public int length;
        @SerializedName("eventTracks")
        public List<EventTrack> eventTracks;

        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("endcardUrl")
        public String endcardUrl;
        @SerializedName("backgroundUrl")
        public String backgroundUrl;

        @SerializedName("coverUrl")
        public String coverUrl;
        @SerializedName("preloadTtl")
        public int preloadTtl;
        @SerializedName("skip")
        public int skip;
        @SerializedName("skipMinTime")
        public int skipMinTime;

        /**
         * Gson builds the object through its no-arg constructor, which runs this initializer, so a
         * reply without validTime leaves -1.
         */
        @SerializedName("validTime")
        public int validTime = -1;
    }
}
