package app.ad.dsp.nativead;

import java.util.List;

import app.bid.model.ResponseData;

/**
 * DSP server response as parsed by Gson: status, meta and the list of ads in data.
 */
public class DspAdResponse extends ResponseData {
    public int code;
    public String msg;
    public MetaBean meta;
    public Data data;

    public static class MetaBean {
        public int priority;
    }

    public static class Data {
        public String requestId;
        public List<AdDataBean> ads;

        public static class AdDataBean {
            public String bidId;
            public int ecpm;
            public String bidPriceStr;
            public int priceMode;
            public int bidType;
            public int adType;
            public int adLevel;
            public int weight;
            public int behavior;
            public int linkType;
            public int materialKind;
            public int sensitivity;
            public int shakeMode;
            public int clickMode;
            public String shakeMacro;
            public String clickMacro;
            public int validMinutes;
            public int refreshTime;
            public int biddingRefreshTime;
            public String title;
            public String descFirst;
            public String descSecond;
            public String logo;
            public String score;
            public String extra;
            public String extraParam;
            public String channel;
            public String sourceName;
            public String packageName;
            public String appName;
            public String landingUrl;
            public String deepLinkUrl;
            public String reportUrl;
            public String userAgent;
            public String timeoutValue;
            public String failValue;
            public List<ImageBean> images;
            public List<MaterialBean> materials;
            public List<AppInfoBean> appInfos;
            public MacroBean macro;
            public TrackersBean trackers;

            public static class ImageBean {
                public String url;
                public int width;
                public int height;
            }

            public static class MaterialBean {
                public String videoUrl;
                public String endCardUrl;
                public String beforeUrl;
                public int adStyle;
                public int width;
                public int height;
                public long durationMs;
            }

            public static class AppInfoBean {
                public String appId;
                public String appKey;
                public String packageName;
                public String version;
                public String iconUrl;
                public String trackUrl;
                public String followUrl;
                public String permissionsUrl;
                public String introduceUrl;
                public String introduceText;
                public List<AppInfoParam> params;

                public static class AppInfoParam {
                    public String key;
                    public String value;
                }
            }

            public static class MacroBean {
                public String timeMacro;
                public String timeMacro2;
                public String timeMacro3;
                public String secondsMacro;
                public String secondsMacro2;
                public String widthMacro;
                public String heightMacro;
                public String downXMacro;
                public String downYMacro;
                public String upXMacro;
                public String upYMacro;
                public String accXMacro;
                public String accYMacro;
                public String accZMacro;
                public String progressMacro;
                public String progressMacro2;
                public String durationMacro;
                public String durationMacro2;
                public String priceMacro;
                public String interactiveMacro;
                public String deviceIdMacro;
                public String clientIdMacro;
                public String imeiMacro;
                public String imeiMd5Macro;
                public String macMacro;
                public String macMd5Macro;
                public String oaidMacro;
                public String refererMacro;
                public String resultMacro;
                public String failMacro;
            }

            public static class TrackersBean {
                public List<String> exposureUrls;
                public List<String> viewClickUrls;
                public List<String> biddingSuccessUrls;
                public List<String> biddingFailUrls;
                public List<String> downloadStartUrls;
                public List<String> downloadCompleteUrls;
                public List<String> installStartUrls;
                public List<String> packageStartSuccessUrls;
                public List<String> packageStartSuccessAltUrls;
                public List<String> packageStartFailUrls;
                public List<String> appletOpenSuccessUrls;
                public List<String> videoPlayUrls;
                public List<String> videoPauseUrls;
                public List<String> videoResumeUrls;
                public List<String> videoFinishUrls;
                public List<String> progress25Urls;
                public List<String> progress50Urls;
                public List<String> progress75Urls;
            }
        }
    }
}
