package ad.kdxf;

import java.util.List;

import app.bid.model.ResponseData;

/**
 * Body of a kdxf ad response, parsed with Gson by KdxfAdResponse.
 */
public class KdxfAdData extends ResponseData {
    public int code;
    public String message;
    public String id;
    public List<KdxfAdItem> items;

    public static class KdxfAdItem {
        public double price;
        public int actionType;
        public String title;
        public String desc;
        public String landingUrl;
        public String deepLinkUrl;
        public String followUrl;
        public String packageName;
        public String appName;
        public String appVersion;
        public String developerName;
        public String permissionsUrl;
        public String privacyPolicyUrl;
        public String functionDescUrl;
        public String introduceUrl;
        public String apkMd5;
        public double apkSizeMb;
        public Media icon;
        public Media image;
        public Video video;
        public Tracking tracking;
    }

    public static class Media {
        public String url;
        public int width;
        public int height;
    }

    public static class Video extends Media {
        public long duration;
    }

    public static class Tracking {
        public String biddingNoticeUrl;
        public List<String> exposeUrls;
        public List<String> clickUrls;
        public List<String> installUrls;
        public List<String> uninstallUrls;
        public List<String> invokeSuccessUrls;
        public List<String> invokeFailUrls;
        public List<String> wechatAppletUrls;
        public List<String> playUrls;
        public List<String> pauseUrls;
        public List<String> resumeUrls;
        public List<String> finishUrls;
        public List<String> firstQuartileUrls;
        public List<String> midPointUrls;
        public List<String> thirdQuartileUrls;
    }
}
