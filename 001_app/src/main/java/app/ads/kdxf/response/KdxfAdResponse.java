/*
 * Gson model of the JSON reply: a top-level code, msg and data object. The data object holds a
 * request id, a timestamp and a list of groups, and each group is an impression id with its ads.
 * Each Ad2 carries creative text, a price, links, tracking URL lists, size and type codes, and
 * optional nested images, app details, video and event tracks. @SerializedName keeps Java names
 * apart from JSON keys such as msg, ts, actionurl and phone_no. Missing numeric keys stay 0 and
 * missing objects or lists stay null, so readers must check them before use.
 */
package app.ads.kdxf.response;

import app.bid.model.ResponseData;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @ClassName KdxfAdResponse
 */
public class KdxfAdResponse extends ResponseData {

    /**
     * KdxfAdDataProcess.hasMore treats 0 in this field as its true case.
     */
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String message;

    /**
     * Null when the reply has no data key; KdxfAdDataProcess.getList checks for that before
     * reading groups.
     */
    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("requestId")
        public String requestId;

        /**
         * Read from the JSON key ts as a long; Gson leaves it 0 if the key is absent.
         */
        @SerializedName("ts")
        public long timestamp;

        /**
         * Only element 0 is read by KdxfAdDataProcess.getList, and only that group's first ad
         * reaches its result; later groups and ads are parsed but not returned there.
         */
        @SerializedName("groups")
        public ArrayList<Group2> groups;

        public static class Group2 {

            @SerializedName("impId")
            public int impId;

            @SerializedName("ads")
            public ArrayList<Ad2> ads;

            public static class Ad2 {

                @SerializedName("id")
                public String id;

                @SerializedName("creativeId")
                public String creativeId;

                /**
                 * Parsed as a double, so fractional prices are kept; the value is 0.0 when the key
                 * is absent.
                 */
                @SerializedName("price")
                public double price;

                @SerializedName("title")
                public String title;

                @SerializedName("desc")
                public String desc;

                @SerializedName("link")
                public String link;

                /**
                 * Lists of URLs that are null, not empty, when the key is absent.
                 */
                @SerializedName("clickTrackUrls")
                public ArrayList<String> clickTrackUrls;

                @SerializedName("impTrackUrls")
                public ArrayList<String> impTrackUrls;

                @SerializedName("lurl")
                public String lurl;

                @SerializedName("adWidth")
                public int adWidth;

                @SerializedName("adHeight")
                public int adHeight;

                /**
                 * adType, downloadAd and nativeAdType are integer codes that this model stores
                 * without interpreting.
                 */
                @SerializedName("adType")
                public int adType;

                @SerializedName("downloadAd")
                public int downloadAd;

                @SerializedName("nativeAdType")
                public int nativeAdType;

                /**
                 * Image entries whose width and height are doubles, unlike the int sizes in Ad2
                 * and Video.
                 */
                @SerializedName("imgs")
                public ArrayList<Image2> imgs;

                @SerializedName("appInfo")
                public AppInfo2 appInfo;

                @SerializedName("video")
                public Video video;

                @SerializedName("adIcon")
                public String adIcon;

                @SerializedName("matterIcon")
                public String matterIcon;

                /**
                 * Here and below, the Java names differ from the JSON keys actionurl, phone_no,
                 * htmltype and admhtml, so a Java field can be renamed while the annotation keeps
                 * the key on the wire.
                 */
                @SerializedName("actionurl")
                public String actionUrl;

                @SerializedName("phone_no")
                public String phoneNo;

                @SerializedName("htmltype")
                public int htmlType;

                @SerializedName("admhtml")
                public String admHtml;

                /**
                 * Nested object that is null on ads without appInfo; it uses the same EventTrack
                 * form as Video.
                 */
                public static class AppInfo2 {

                    @SerializedName("pkgName")
                    public String pkgName;

                    @SerializedName("appFromstore")
                    public String appFromStore;

                    @SerializedName("downLoadUrl")
                    public String downLoadUrl;

                    @SerializedName("appPrivacyUrl")
                    public String appPrivacyUrl;

                    /**
                     * Permissions arrive in two shapes: appPermContent as plain strings and
                     * permissions as title and description pairs.
                     */
                    @SerializedName("appPermContent")
                    public ArrayList<String> appPermContent;

                    @SerializedName("appDeveloper")
                    public String appDeveloper;

                    @SerializedName("appDescUrl")
                    public String appDescUrl;

                    @SerializedName("permissions")
                    public ArrayList<Permission2> permissions;

                    /**
                     * A long, so sizes beyond the int range parse without overflow.
                     */
                    @SerializedName("size")
                    public long size;

                    @SerializedName("version")
                    public String version;

                    @SerializedName("dsUrls")
                    public ArrayList<String> dsUrls;

                    @SerializedName("dfUrls")
                    public ArrayList<String> dfUrls;

                    @SerializedName("ssUrls")
                    public ArrayList<String> ssUrls;

                    @SerializedName("sfUrls")
                    public ArrayList<String> sfUrls;

                    @SerializedName("deepLink")
                    public String deepLink;

                    @SerializedName("eventTracks")
                    public ArrayList<EventTrack> eventTracks;
                }

                public static class Image2 {

                    @SerializedName("url")
                    public String url;

                    @SerializedName("height")
                    public double height;

                    @SerializedName("width")
                    public double width;

                    @SerializedName("desc")
                    public String desc;
                }

                /**
                 * Video metadata, where mimeType is an int code rather than a string.
                 */
                public static class Video {

                    @SerializedName("duration")
                    public int duration;

                    @SerializedName("width")
                    public int width;

                    @SerializedName("mimeType")
                    public int mimeType;

                    @SerializedName("height")
                    public int height;

                    @SerializedName("videoUrl")
                    public String videoUrl;

                    @SerializedName("coverUrl")
                    public String coverUrl;

                    @SerializedName("length")
                    public int length;

                    @SerializedName("eventTracks")
                    public ArrayList<EventTrack> eventTracks;

                    @SerializedName("videoType")
                    public int videoType;

                    @SerializedName("skip")
                    public int skip;

                    @SerializedName("skipMinTime")
                    public long skipMinTime;

                    @SerializedName("preloadTtl")
                    public long preloadTtl;

                    @SerializedName("endcardUrl")
                    public String endcardUrl;

                    @SerializedName("backgroundUrl")
                    public String backgroundUrl;

                    @SerializedName("videoDesc")
                    public String videoDesc;

                    /**
                     * The JSON key c_url maps to cUrl.
                     */
                    @SerializedName("c_url")
                    public String cUrl;

                    @SerializedName("lastFrameText")
                    public String lastFrameText;

                    @SerializedName("lastFrameIconUrl")
                    public String lastFrameIconUrl;

                    @SerializedName("iconUrl")
                    public String iconUrl;

                    @SerializedName("iconDesc")
                    public String iconDesc;

                    @SerializedName("validTime")
                    public int validTime;
                }

                public static class Permission2 {

                    @SerializedName("title")
                    public String title;

                    @SerializedName("desc")
                    public String desc;
                }

                /**
                 * Shared by AppInfo2 and Video: an integer event type together with the URLs tied
                 * to it.
                 */
                public static class EventTrack {

                    @SerializedName("eventType")
                    public int eventType;

                    @SerializedName("eventTrackUrls")
                    public ArrayList<String> eventTrackUrls;
                }
            }
        }
    }
}
