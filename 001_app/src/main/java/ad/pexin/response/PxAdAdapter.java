package ad.pexin.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.bid.model.BaseResponse;
import app.bid.model.ResponseData;

/**
 * The pexin exchange's reply: a code, a message and the ads, each with its creative and trackers.
 */
public class PxAdAdapter extends BaseResponse<PxAdAdapter.PxAdData, PxAdAdapter.PxAd> {

    @Override
    public int getCode() {
        return data.code;
    }

    @Override
    public String getMessage() {
        return data.msg;
    }

    @Override
    public Class<PxAdData> getDataClass() {
        return PxAdData.class;
    }

    @Override
    public List<PxAd> getList() {
        return data.ads;
    }

    /**
     * Code 0 is a filled reply.
     */
    @Override
    public boolean hasMore() {
        return data.code == 0;
    }

    public static class PxAdData extends ResponseData {
        @SerializedName("code")
        public int code;
        @SerializedName("msg")
        public String msg;
        @SerializedName("ads")
        public List<PxAd> ads;
    }

    public static class PxAd {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        @SerializedName("icon")
        public String icon;
        @SerializedName("images")
        public List<String> images;
        @SerializedName("video")
        public String video;
        @SerializedName("video_w")
        public int videoWidth;
        @SerializedName("video_h")
        public int videoHeight;
        @SerializedName("duration")
        public long duration;
        @SerializedName("landing_url")
        public String landingUrl;
        @SerializedName("deeplink")
        public String deeplink;
        @SerializedName("package_name")
        public String packageName;
        @SerializedName("app_name")
        public String appName;
        /**
         * 1 opens the landing page, 2 downloads an app.
         */
        @SerializedName("action")
        public int action;
        @SerializedName("price")
        public int price;
        @SerializedName("show_urls")
        public List<String> showUrls;
        @SerializedName("click_urls")
        public List<String> clickUrls;
        @SerializedName("win_url")
        public String winUrl;
        @SerializedName("loss_url")
        public String lossUrl;
    }
}
