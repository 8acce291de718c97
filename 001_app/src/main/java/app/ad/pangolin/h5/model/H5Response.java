/*
 * Gson model of the H5 link reply. It holds a status code and description, plus one ShareData with
 * a page link and two ShareLinks sets, full-screen and split-screen. Each set carries links, share
 * text and QR code details.
 */
package app.ad.pangolin.h5.model;

import com.google.gson.annotations.SerializedName;

import app.bid.model.ResponseData;

public class H5Response extends ResponseData {
    @SerializedName("code")
    public int code;

    @SerializedName("desc")
    public String desc;

    @SerializedName("data")
    public ShareData data;

    /**
     * H5Ad.performBehavior reads h5PageLink first, then the deeplink and zlink of fullScreen
     * before those of sevenSplitScreen.
     */
    public static class ShareData {
        @SerializedName("h5_page_link")
        public String h5PageLink;

        @SerializedName("full_screen")
        public ShareLinks fullScreen;

        @SerializedName("seven_split_screen")
        public ShareLinks sevenSplitScreen;
    }

    public static class ShareLinks {
        @SerializedName("zlink")
        public String zlink;

        @SerializedName("deeplink")
        public String deeplink;

        @SerializedName("short_url")
        public String shortUrl;

        @SerializedName("share_command")
        public String shareCommand;

        @SerializedName("qrcode")
        public QrCodeInfo qrCode;
    }

    public static class QrCodeInfo {
        @SerializedName("height")
        public int height;

        @SerializedName("width")
        public int width;

        @SerializedName("url")
        public String url;
    }
}
