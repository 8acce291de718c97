/*
 * Gson model of a bid-style ad reply. The top level carries request and bid ids, an optional error
 * code, and a list of seats, each holding bids. A bid nests creative data (banner or native title,
 * description and images), tracking URL lists, click and deeplink details, and optional app
 * download information. Only BxResponse reads this model here, taking errorCode and the first bid
 * of the first seat.
 */
package app.ad.pangolin.nativead;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.bid.model.ResponseData;

public class NativeAdResponse extends ResponseData {
    @SerializedName("requestid")
    public String requestId;

    @SerializedName("bidid")
    public String bidId;

    /**
     * Boxed so an absent errorcode stays null; BxResponse turns null into -1 and reports hasMore
     * only for 0.
     */
    @SerializedName("errorcode")
    public Integer errorCode;

    /**
     * Null when the field is absent; BxResponse checks for both null and empty before reading the
     * first seat.
     */
    @SerializedName("seatbid")
    public List<SeatBid> seatBids;

    /**
     * These three fields hold the raw strings exactly as sent, with no parsing.
     */
    @SerializedName("adv_req")
    public String advRequest;

    @SerializedName("adv_resp")
    public String advResponse;

    @SerializedName("adv_url")
    public String advUrl;

    public static class SeatBid {
        @SerializedName("bid")
        public List<Bid> bids;

        public static class Bid {
            @SerializedName("impid")
            public String impId;

            @SerializedName("mid")
            public String mediaId;

            /**
             * A primitive int, so a missing price deserializes as 0 rather than null.
             */
            @SerializedName("price")
            public int price;

            @SerializedName("adid")
            public String adId;

            @SerializedName("nurl")
            public String notifyUrl;

            @SerializedName("banner")
            public BannerInfo banner;
            @SerializedName("native_ad")
            public NativeInfo nativeAd;

            /**
             * The tracking lists here are null when their JSON key is absent, so readers must
             * check before iterating.
             */
            @SerializedName("imp")
            public List<String> impTracks;
            @SerializedName("clk")
            public List<String> clickTracks;
            /**
             * Boxed and may be null; mapClickAction takes the raw value as an int.
             */
            @SerializedName("clickaction")
            public Integer clickAction;
            @SerializedName("landing")
            public String landingUrl;
            @SerializedName("source")
            public String source;

            @SerializedName("sourcelogo")
            public String sourceLogo;

            /**
             * The deeplink comes with three separate URL lists keyed for its own tracking cases.
             */
            @SerializedName("deeplink")
            public String deeplink;
            @SerializedName("deeplink_track")
            public List<String> deeplinkTracks;
            @SerializedName("deeplink_fail_track")
            public List<String> deeplinkFailTracks;
            @SerializedName("deeplink_app_not_installed_track")
            public List<String> deeplinkNotInstalledTracks;
            @SerializedName("app")
            public AppInfo2 app;
            @SerializedName("wx_id")
            public String wxId;
            @SerializedName("wx_path")
            public String wxPath;

            /**
             * Download metadata for an app ad: install and download track lists, the download URL,
             * and links plus permission entries for disclosure.
             */
            public static class AppInfo2 {
                @SerializedName("name")
                public String name;
                @SerializedName("icon")
                public String icon;
                @SerializedName("bundle")
                public String bundle;
                @SerializedName("ver")
                public String version;
                @SerializedName("introduce")
                public String introduce;
                @SerializedName("develop_name")
                public String developerName;
                @SerializedName("downloadstarttrack")
                public List<String> downloadStartTracks;
                @SerializedName("installstarttrack")
                public List<String> installStartTracks;
                @SerializedName("downloadtrack")
                public List<String> downloadTracks;
                @SerializedName("installtrack")
                public List<String> installTracks;
                /**
                 * Boxed, so an absent value stays null instead of 0.
                 */
                @SerializedName("gdttrack")
                public Integer gdtTrack;
                @SerializedName("download_url")
                public String downloadUrl;
                @SerializedName("private_policy")
                public String privacyPolicy; // 隐私政策链接
                @SerializedName("app_permissions")
                public List<AdPermission> permissions;
                @SerializedName("permission_link")
                public String permissionLink;
            }

            public static class AdPermission {
                @SerializedName("title")
                public String title; // 权限名称
                @SerializedName("desc")
                public String desc; // 权限描述
            }

            /**
             * Duration is boxed and may be null; tracks group URL lists by a pos value.
             */
            public static class VideoInfo {
                @SerializedName("duration")
                public Integer duration;
                @SerializedName("url")
                public String url;
                @SerializedName("tracks")
                public List<VideoTrack> tracks;
                @SerializedName("afterimage")
                public String afterImage;
                /**
                 * These fields are typed Object, so Gson fills them with whatever JSON shape
                 * arrives (map, list, string or number), and readers must check the type.
                 */
                @SerializedName("skiptrack")
                public Object skipTrack;
                @SerializedName("pausetrack")
                public Object pauseTrack;
                @SerializedName("stoptrack")
                public Object stopTrack;
                public static class VideoTrack {
                    @SerializedName("pos")
                    public Integer pos;
                    @SerializedName("tracks")
                    public List<String> tracks;
                }
            }

            /**
             * Width and height are boxed and stay null when w or h is missing.
             */
            public static class BannerInfo {
                @SerializedName("w")
                public Integer width;
                @SerializedName("h")
                public Integer height;
                @SerializedName("imageurl")
                public String imageUrl;
            }

            public static class NativeInfo {
                @SerializedName("title")
                public String title;
                @SerializedName("desc")
                public String desc;
                @SerializedName("images")
                public List<NativeImage> images;

                /**
                 * Each image carries an sn value along with its size and URL, and any of them may
                 * be null.
                 */
                public static class NativeImage {
                    @SerializedName("sn")
                    public Integer sn;
                    @SerializedName("w")
                    public Integer width;
                    @SerializedName("h")
                    public Integer height;
                    @SerializedName("imageurl")
                    public String imageUrl;
                }
            }
        }
    }

    /**
     * Maps 0 to 1, 1 to 2, and any other value, for example 2 or -1, to 0. The parameter is a
     * primitive int, so a null clickAction must be resolved before calling.
     */
    private int mapClickAction(int action) {
        if (action == 0) {
            return 1;
        } else if (action == 1) {
            return 2;
        } else {
            return 0;
        }
    }
}
