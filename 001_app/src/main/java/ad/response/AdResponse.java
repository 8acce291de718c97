/*
 * Describes the JSON of an ad response for Gson to fill. At the top level sit a retcode and a
 * reason, plus a multiad array with one SlotAds per slot, each holding a content list of
 * AdContent. Each AdContent nests its creative data in MetaData, which holds image, video, media
 * file and APK details, next to monitor events, keyword lists, price and reward data.
 * HmsDataProcessor reads retCode, reason and multiAds, and passes on only the first AdContent of
 * the first slot. Keys missing from the JSON leave objects null and numbers at 0, since every
 * class has only the implicit no-argument constructor.
 */
package ad.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.bid.model.ResponseData;

public class AdResponse extends ResponseData {
    @SerializedName("multiad")
    public ArrayList<SlotAds> multiAds;

    /**
     * This top-level code drives both getCode and hasMore in HmsDataProcessor, where only 200
     * makes hasMore true.
     */
    @SerializedName("retcode")
    public int retCode;

    @SerializedName("reason")
    public String reason;

    public static class SlotAds {
        @SerializedName("slotid")
        public String slotId;

        /**
         * Each slot carries its own retcode30, separate from the top-level retCode;
         * HmsDataProcessor never reads it.
         */
        @SerializedName("retcode30")
        public int retCode30;

        /**
         * Every entry is parsed, but only index 0 reaches callers through
         * HmsDataProcessor.getList.
         */
        @SerializedName("content")
        public ArrayList<AdContent> contents;

        public static class AdContent {
            @SerializedName("contentid")
            public String contentId;

            @SerializedName("interactiontype")
            public int interactionType;

            /**
             * startTime and endTime are kept as raw longs exactly as sent; nothing in this class
             * converts or checks them.
             */
            @SerializedName("starttime")
            public long startTime;

            @SerializedName("endtime")
            public long endTime;

            @SerializedName("creativetype")
            public int creativeType;

            @SerializedName("metaData")
            public MetaData metaData;

            /**
             * Each MonitorEvent ties one eventType string to a list of URLs, so a single event can
             * carry several URLs.
             */
            @SerializedName("monitor")
            public ArrayList<MonitorEvent> monitors;

            @SerializedName("keyWords")
            public ArrayList<String> keyWords;

            @SerializedName("keyWordsType")
            public ArrayList<String> keyWordsType;

            @SerializedName("whyThisAd")
            public String whyThisAd;

            @SerializedName("filterList")
            public ArrayList<Integer> filterList;

            /**
             * Price is parsed as a float, so values with many significant digits are rounded on
             * parsing.
             */
            @SerializedName("price")
            public float price;

            @SerializedName("nurl")
            public String nurl;

            @SerializedName("lurl")
            public String lurl;

            @SerializedName("rewardItem")
            public RewardItem2 rewardItem;

            /**
             * The reward type arrives as free text, and the amount as a whole number.
             */
            public static class RewardItem2 {
                @SerializedName("type")
                public String type;
                @SerializedName("amount")
                public int amount;
            }

            public static class MonitorEvent {
                @SerializedName("eventType")
                public String eventType;

                /**
                 * The singular url key holds a JSON array, which maps to this list.
                 */
                @SerializedName("url")
                public ArrayList<String> urls;
            }

            public static class MetaData {
                @SerializedName("title")
                public String title;

                @SerializedName("clickUrl")
                public String clickUrl;

                /**
                 * The imageInfo key is singular but holds an array, one ImageInfo per image.
                 */
                @SerializedName("imageInfo")
                public ArrayList<ImageInfo> imageInfos;

                @SerializedName("label")
                public String label;

                @SerializedName("intent")
                public String intent;

                @SerializedName("videoInfo")
                public VideoInfo videoInfo;

                @SerializedName("apkInfo")
                public ApkInfo apkInfo;

                @SerializedName("duration")
                public long duration;

                @SerializedName("rewardCriterion")
                public String rewardCriterion;

                @SerializedName("privacyUrl")
                public String privacyUrl;

                @SerializedName("mediaFile")
                public MediaFile mediaFile;

                @SerializedName("screenOrientation")
                public String screenOrientation;

                public static class MediaFile {
                    @SerializedName("url")
                    public String url;

                    @SerializedName("width")
                    public int width;

                    @SerializedName("height")
                    public int height;

                    @SerializedName("sha256")
                    public String sha256;

                    @SerializedName("mime")
                    public String mime;

                    /**
                     * fileSize is an int here, as in ImageInfo and VideoInfo, but a long in
                     * ApkInfo, so only APK sizes above about 2 GB parse.
                     */
                    @SerializedName("fileSize")
                    public int fileSize;
                }

                public static class ApkInfo {
                    @SerializedName("appName")
                    public String appName;

                    @SerializedName("appDesc")
                    public String appDesc;

                    @SerializedName("developerName")
                    public String developerName;

                    @SerializedName("packageName")
                    public String packageName;

                    @SerializedName("versionName")
                    public String versionName;

                    /**
                     * versionCode is read as a String, not a number, so a numeric JSON value is
                     * turned into its text.
                     */
                    @SerializedName("versionCode")
                    public String versionCode;

                    @SerializedName("detailUrl")
                    public String detailUrl;

                    @SerializedName("permissionUrl")
                    public String permissionUrl;

                    @SerializedName("sha256")
                    public String sha256;

                    @SerializedName("url")
                    public String url;

                    @SerializedName("secondUrl")
                    public String secondUrl;

                    @SerializedName("appIcon")
                    public String appIcon;

                    @SerializedName("fileSize")
                    public long fileSize;

                    @SerializedName("permissions")
                    public ArrayList<PermissionInfo> permissions;

                    /**
                     * One permission entry; the targetSDK key maps to targetSdk, and all three
                     * fields are plain strings.
                     */
                    public static class PermissionInfo {
                        @SerializedName("permissionLabel")
                        public String permissionLabel;

                        @SerializedName("groupDesc")
                        public String groupDesc;

                        @SerializedName("targetSDK")
                        public String targetSdk;
                    }
                }

                public static class ImageInfo {
                    @SerializedName("url")
                    public String url;

                    @SerializedName("width")
                    public int width;

                    @SerializedName("height")
                    public int height;

                    @SerializedName("sha256")
                    public String sha256;

                    @SerializedName("imageType")
                    public String imageType;

                    @SerializedName("fileSize")
                    public int fileSize;
                }

                /**
                 * The Java names drop the video prefix of the JSON keys: videoDownloadUrl lands in
                 * downloadUrl, videoRatio in ratio, videoDuration in duration and videoFileSize in
                 * fileSize.
                 */
                public static class VideoInfo {
                    @SerializedName("videoDownloadUrl")
                    public String downloadUrl;

                    @SerializedName("videoRatio")
                    public float ratio;

                    @SerializedName("videoDuration")
                    public int duration;

                    @SerializedName("videoFileSize")
                    public int fileSize;

                    @SerializedName("sha256")
                    public String sha256;
                }
            }
        }
    }
}
