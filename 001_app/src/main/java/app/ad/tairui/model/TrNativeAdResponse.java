/*
 * Gson model of the source's JSON reply: a top-level code, one ad object and a request id. Nested
 * classes hold the ad's creative, tracking lists, download, video and image parts. Field names
 * follow the @SerializedName keys, and TrNativeAdDataProcess reads code and ad from it.
 */
package app.ad.tairui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.bid.model.ResponseData;

public class TrNativeAdResponse extends ResponseData {

    /**
     * A boxed Integer, so an absent code stays null instead of 0; TrNativeAdDataProcess reports
     * hasMore when it equals 0.
     */
    @SerializedName("code")
    public Integer code;
    /**
     * A single object, not an array, which is why the data process wraps it in a one-element list.
     */
    @SerializedName("ad")
    public Ad2 ad;
    @SerializedName("request_id")
    public String requestId;


    /**
     * One ad: text, links, an optional price, and lists of tracking URLs for impressions, clicks,
     * deeplinks and the download and install stages.
     */
    public static class Ad2 {
        @SerializedName("interaction_type")
        public Integer interactionType;
        @SerializedName("desc")
        public String desc;
        @SerializedName("title")
        public String title;
        @SerializedName("icon")
        public String icon;
        @SerializedName("target_url")
        public String targetUrl;
        @SerializedName("deeplink")
        public String deeplink;
        @SerializedName("notice_url")
        public String noticeUrl;
        /**
         * An Integer, so a reply without price leaves it null rather than 0.
         */
        @SerializedName("price")
        public Integer price;
        /**
         * Each tracking field is a list, so one event may carry several URLs; an absent key leaves
         * the list null, not empty.
         */
        @SerializedName("imp_track_url")
        public List<String> impTrackUrl;
        @SerializedName("click_track_url")
        public List<String> clickTrackUrl;
        @SerializedName("deeplink_track_url")
        public List<String> deeplinkTrackUrl;
        @SerializedName("start_download_track_url")
        public List<String> startDownloadTrackUrl;
        @SerializedName("finish_download_track_url")
        public List<String> finishDownloadTrackUrl;
        @SerializedName("start_install_track_url")
        public List<String> startInstallTrackUrl;
        @SerializedName("finish_install_track_url")
        public List<String> finishInstallTrackUrl;
        @SerializedName("install_active_track_url")
        public List<String> installActiveTrackUrl;
        @SerializedName("download")
        public DownloadInfo download;                        // 文件下载信息
        @SerializedName("video")
        public VideoInfo video;                              // 视频信息
        @SerializedName("img")
        public ImageInfo img;                                // 图片信息


        /**
         * Download metadata: name, version, bundle and url, all strings that stay null when
         * absent.
         */
        public static class DownloadInfo {
            @SerializedName("name")
            public String name;                             // 应用名称
            @SerializedName("version")
            public String version;
            @SerializedName("bundle")
            public String bundle;
            @SerializedName("url")
            public String url;
        }


        /**
         * Video creative with its media and end-card fields, its size, and a nested tracker.
         */
        public static class VideoInfo {
            @SerializedName("video_url")
            public String videoUrl;                         // 视频物料地址
            @SerializedName("end_image")
            public String endImage;
            @SerializedName("cover_url")
            public String coverUrl;                           // 封面缩略图地址
            @SerializedName("end_landing_url")
            public String endLandingUrl;
            /**
             * Primitive ints, so a missing width or height deserializes as 0.
             */
            @SerializedName("width")
            public int width;
            @SerializedName("height")
            public int height;
            @SerializedName("video_tracker")
            public VideoTracker videoTracker;                   // 视频追踪信息


            public static class VideoTracker {
                @SerializedName("start_play_track_url")
                public List<String> startPlayTrackUrl;
                @SerializedName("resume_play_track_url")
                public List<String> resumePlayTrackUrl;
                @SerializedName("pause_play_track_url")
                public List<String> pausePlayTrackUrl;
                @SerializedName("end_play_track_url")
                public List<String> endPlayTrackUrl;
                @SerializedName("close_play_track_url")
                public List<String> closePlayTrackUrl;
                @SerializedName("mute_track_url")
                public List<String> muteTrackUrl;
                @SerializedName("unmute_track_url")
                public List<String> unmuteTrackUrl;
                @SerializedName("skip_track_url")
                public List<String> skipTrackUrl;
                /**
                 * Unlike the other trackers, this holds objects, each pairing a millisec value
                 * with its own list of URLs.
                 */
                @SerializedName("progress_track_url")
                public List<ProgressTrack> progressTrackUrl;


                public static class ProgressTrack {
                    @SerializedName("millisec")
                    public int millisec;
                    @SerializedName("url")
                    public List<String> url;
                }
            }
        }


        public static class ImageInfo {
            @SerializedName("img_url")
            public String imgUrl;
            /**
             * As in VideoInfo, width and height fall back to 0 when missing.
             */
            @SerializedName("width")
            public int width;
            @SerializedName("height")
            public int height;
        }
    }

}
