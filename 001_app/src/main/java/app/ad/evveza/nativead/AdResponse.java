/*
 * Gson mapping for an ad server's JSON reply: a status code and message, plus a list of AdItem
 * entries. Each AdItem carries creative text, links, pricing, tracking lists and an optional
 * nested NativeAdItem, with images and video tracks described by ImageInfo and VideoTrack. Every
 * field is public and tagged with the JSON key it reads, so a Java field name can differ from its
 * key (dwld_link becomes downloadLink). The class extends ResponseData, so it can be handled
 * wherever that base type is expected.
 */
package app.ad.evveza.nativead;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.bid.model.ResponseData;

/**
 * Ad response json schema
 */
public class AdResponse extends ResponseData {
    /**
     * Read from the "ret" key. A primitive field whose key is missing keeps its Java default, so
     * an absent "ret" reads as 0.
     */
    @SerializedName("ret")
    public int code;
    @SerializedName("msg")
    public String message;
    /**
     * Stays null when the reply has no "ads" key, so check for null before iterating.
     */
    @SerializedName("ads")
    public ArrayList<AdItem> ads;

    public static class AdItem {
        @SerializedName("adType")
        public int adType;

        @SerializedName("deeplink")
        public String deeplink;
        @SerializedName("crid")
        public String crid;

        @SerializedName("wake_id")
        public String wakeId;
        @SerializedName("wake_path")
        public String wakePath;

        @SerializedName("adNative")
        public NativeAdItem adNative;

        @SerializedName("price")
        public float price;

        @SerializedName("images")
        public ArrayList<ImageInfo> images;

        @SerializedName("interact")
        public int interact;
        @SerializedName("curl")
        public String curl;

        @SerializedName("content")
        public String content;

        @SerializedName("ctype")
        public int ctype;

        /**
         * A plain string on AdItem, whereas NativeAdItem's icon is a full ImageInfo object, so the
         * two icon fields are read differently.
         */
        @SerializedName("icon")
        public String icon;

        @SerializedName("bundle")
        public String bundle;
        @SerializedName("dwld_link")
        public String downloadLink;

        @SerializedName("video_url")
        public String videoUrl;

        @SerializedName("vastxml")
        public String vastXml;

        @SerializedName("video_tracks")
        public ArrayList<VideoTrack> videoTracks;

        @SerializedName("video_link")
        public String videoLink;

        @SerializedName("gdt")
        public int gdt;
        @SerializedName("conversion_link")
        public String conversionLink;

        /**
         * The tracking keys below each map to a list of strings that is null when its key is
         * absent.
         */
        @SerializedName("dwst_tracks")
        public ArrayList<String> downloadStartTracks;
        @SerializedName("dwcp_tracks")
        public ArrayList<String> downloadCompleteTracks;
        @SerializedName("imp_tracks")
        public ArrayList<String> impTracks;
        @SerializedName("click_tracks")
        public ArrayList<String> clickTracks;
        @SerializedName("dp_click_tracks")
        public ArrayList<String> deeplinkClickTracks;
        @SerializedName("dp_up_tracks")
        public ArrayList<String> deeplinkUpTracks;
        @SerializedName("install_tracks")
        public ArrayList<String> installTracks;
        @SerializedName("title")
        public String title;
        /**
         * The "duration" key lands in videoDuration here, while VideoTrack reads its duration from
         * the "t" key.
         */
        @SerializedName("duration")
        public int videoDuration;
        /**
         * These two times are long, so values beyond the int range parse without overflow.
         */
        @SerializedName("imp_start_time")
        public long impStartTime;
        @SerializedName("imp_end_time")
        public long impEndTime;
        @SerializedName("imp_limit")
        public int impLimit;

    }
    /**
     * Nested object read from an AdItem's "adNative" key.
     */
    public static class NativeAdItem {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    /**
     * The "x" and "y" keys are kept as strings, so callers must parse them to use them as numbers.
     */
    @SerializedName("x")
    public String posX;
    @SerializedName("y")
    public String posY;
    @SerializedName("btnName")
    public String btnName;
    /**
     * The icon, logo and button fields reuse ImageInfo, so each carries its own url, size, md5 and
     * mime values.
     */
    @SerializedName("icon")
    public ImageInfo icon;
    @SerializedName("logo")
    public ImageInfo logo;
    @SerializedName("images")
    public ArrayList<ImageInfo> images;
    @SerializedName("target")
    public String target;
    @SerializedName("button")
    public ImageInfo button;
}

/**
 * Shared by AdItem.images and the image-typed fields of NativeAdItem.
 */
public static class ImageInfo {
    @SerializedName("url")
    public String url;
    @SerializedName("w")
    public int width;
    @SerializedName("h")
    public int height;
    @SerializedName("md5")
    public String md5;
    @SerializedName("size")
    public int size;
    @SerializedName("mime")
    public String mime;
    @SerializedName("html")
    public String html;
}

public static class VideoTrack {
    @SerializedName("t")
    public int duration;
    @SerializedName("type")
    public int type;
    /**
     * The "url" key holds a JSON array here, hence the list type and the plural field name.
     */
    @SerializedName("url")
    public ArrayList<String> urls;
}

}
