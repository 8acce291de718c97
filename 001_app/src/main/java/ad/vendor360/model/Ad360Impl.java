/*
 * Adapts one ad item from the server's JSON reply to the BaseNativeAd contract. Getters read
 * dataBean, the per-ad item, and fall back to empty, zero or null when it or a nested object is
 * absent. The listener factories return new callbacks that map download, install, app and player
 * events to tracking URLs. Those URLs come either from fixed lists in appInfo or from entries
 * looked up by numeric event type. Every such URL goes through sendTrackUrls, which fills macros
 * in buildShowUrl and hands the result to reportGetEvent. Video progress lives in playSecond and
 * three quartile flags, which all callbacks from getMediaSpec share.
 */
package ad.vendor360.model;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.evveza.ad.R;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import ad.sdk.api.core.nativead.BaseNativeAd;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;
import ad.mediation.sdk.core.util.CryptoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic arguments bind the base class to the whole response and to a single AdItem:
 * nativeAd.data supplies the request id, while dataBean supplies every other value.
 */
public class Ad360Impl extends BaseNativeAd<AdResponse, AdResponse.AdItem> {
    /**
     * Last second passed to onProgress; it stays 0 until the first progress callback and feeds the
     * play-time macros in buildShowUrl.
     */
    private long playSecond;
    /**
     * One-shot flags for the 25, 50 and 75 percent reports. Each is set before its URLs are looked
     * up, so a missing event entry still counts as reported, and nothing in this class clears
     * them.
     */
    private boolean firstQuartileReported;
    private boolean midpointReported;
    private boolean thirdQuartileReported;

    @Override
    public String getChannelName() {
        return "360api";
    }

    @Override
    public String getTitle() {
        return dataBean == null ? "" : dataBean.title;
    }

    @Override
    public String getDesc() {
        return dataBean == null ? "" : dataBean.desc;
    }

    /**
     * Returns a drawable resource id, not a type code; getInteractionType and getOrientation below
     * do the same with other images.
     */
    @Override
    public int getRenderType() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getInteractionType() {
        return R.mipmap.yyad_logo_com_360;
    }

    @Override
    public int getOrientation() {
        return R.mipmap.yyad_logo_splash_360;
    }

    /**
     * Truncates the decimal price toward zero, so 12.9 becomes 12; with no item the result is 0.
     */
    @Override
    public int getEcpm() {
        if (dataBean == null) return 0;
        return (int) dataBean.price;
    }

    /**
     * createTime is held by the base class; the ad stays valid while fewer than 1,800,000 ms have
     * passed since then, so at exactly that age it is no longer valid.
     */
    @Override
    public boolean isValid() {
        //过期时间 30分钟
        return System.currentTimeMillis() - createTime < 1800000L;
    }

    @Override
    public String replaceMacro(String url, int progress) {
        return null;
    }

    @Override
    public String encodeParam(String params) {
        return null;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    @Override
    public String getAdMarkup() {
        return null;
    }

    @Override
    public String getPackageName2() {
        return null;
    }

    /**
     * Each call builds a new listener. Only start and completion send tracking, using
     * appInfo.dsUrls and dfUrls, and each is skipped when the item, appInfo or list is null; the
     * other callbacks do nothing.
     */
    @Override
    public DownloadListener2 getCreativeSpec() {
        return new DownloadListener2() {

            @Override
            public void onStartDownload() {
                if (dataBean == null || dataBean.appInfo == null || dataBean.appInfo.dsUrls == null)
                    return;
                sendTrackUrls(dataBean.appInfo.dsUrls, "start download");
            }

            @Override
            public void onDownloadCancel() {

            }

            @Override
            public void onError(int status, String message) {

            }

            @Override
            public void onDownloadIdle() {

            }

            @Override
            public void onProgress(int progress, long currentTime) {
            }

            @Override
            public void onCompleted() {
                if (dataBean == null || dataBean.appInfo == null || dataBean.appInfo.dfUrls == null)
                    return;
                sendTrackUrls(dataBean.appInfo.dfUrls, "finish download");
            }
        };
    }

    /**
     * New listener per call: onShow sends appInfo.ssUrls and onClick sends appInfo.sfUrls, each
     * skipped when the item, appInfo or list is null.
     */
    @Override
    public AdStateListener getImageSpec() {
        return new AdStateListener() {
            @Override
            public void onShow() {
                if (dataBean == null || dataBean.appInfo == null || dataBean.appInfo.ssUrls == null)
                    return;
                sendTrackUrls(dataBean.appInfo.ssUrls, "install start");
            }

            @Override
            public void onClick() {
                if (dataBean == null || dataBean.appInfo == null || dataBean.appInfo.sfUrls == null)
                    return;
                sendTrackUrls(dataBean.appInfo.sfUrls, "install end");
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onSkip() {

            }
        };
    }

    /**
     * New listener per call that reads appInfo.eventTracks. Dismiss uses type 14, expose 13, close
     * 11 and complete 12, and the other callbacks send nothing. The second argument to
     * sendTrackUrls is only a label passed on with the report.
     */
    @Override
    public AdEventListener getNativeSlot() {
        return new AdEventListener() {
            @Override
            public void onAdDismiss() {
                if (dataBean == null || dataBean.appInfo == null) return;
                // Null means no track list or no entry of type 14. An empty list falls through,
                // and sendTrackUrls then sends nothing.
                List<String> eventUrls = findEventUrls(14, dataBean.appInfo.eventTracks);
                if (eventUrls == null) return;
                sendTrackUrls(eventUrls, "onInvokeAppSuccessByScheme");

            }

            @Override
            public void onAdLoad() {

            }

            @Override
            public void onAdStart() {

            }

            @Override
            public void onAdExpose() {
                if (dataBean == null || dataBean.appInfo == null) return;
                List<String> eventUrls = findEventUrls(13, dataBean.appInfo.eventTracks);
                if (eventUrls == null) return;
                sendTrackUrls(eventUrls, "onInvokeAppFailByScheme");
            }

            @Override
            public void onAdClose() {
                if (dataBean == null || dataBean.appInfo == null) return;
                List<String> eventUrls = findEventUrls(11, dataBean.appInfo.eventTracks);
                if (eventUrls == null) return;
                sendTrackUrls(eventUrls, "onAppUninstallByScheme");

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdComplete() {
                if (dataBean == null || dataBean.appInfo == null) return;
                List<String> eventUrls = findEventUrls(12, dataBean.appInfo.eventTracks);
                if (eventUrls == null) return;
                sendTrackUrls(eventUrls, "onAppInstallByScheme");

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdReward() {

            }

            @Override
            public void onAdDestroy() {

            }
        };
    }

    @Override
    public int getAdLevel() {
        return 0;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    /**
     * Each callback looks up video.eventTracks by type: error 15, finish 5, mute 6, pause 17,
     * resume 18, start 16, mute change 1, release 10 and load 8. Progress uses 2, 3 and 4 for the
     * quartiles. The string passed along is only a label for the report.
     */
    @Override
    public VideoPlayListener getMediaSpec() {
        return new VideoPlayListener() {

            @Override
            public void onError(int errorCode, String message) {
                if (dataBean == null || dataBean.video == null) return;
                List<String> eventUrls = findEventUrls(15, dataBean.video.eventTracks);
                if (eventUrls == null) return;
                sendTrackUrls(eventUrls, "video onError");
            }

            @Override
            public void onFinish() {
                if (dataBean == null || dataBean.video == null) return;
                List<String> eventUrls = findEventUrls(5, dataBean.video.eventTracks);
                if (eventUrls == null) return;
                sendTrackUrls(eventUrls, "video onFinish");

            }

            @Override
            public void onMute() {
                if (dataBean == null || dataBean.video == null) return;
                List<String> eventUrls = findEventUrls(6, dataBean.video.eventTracks);
                if (eventUrls == null) return;
                sendTrackUrls(eventUrls, "video onMute");

            }

            @Override
            public void onPause() {

                if (dataBean == null || dataBean.video == null) return;
                List<String> eventUrls = findEventUrls(17, dataBean.video.eventTracks);
                if (eventUrls == null) return;
                sendTrackUrls(eventUrls, "video onPause");

            }

            @Override
            public void onReplay() {

            }

            @Override
            public void onResume() {
                if (dataBean == null || dataBean.video == null) return;
                List<String> eventUrls = findEventUrls(18, dataBean.video.eventTracks);
                if (eventUrls == null) return;
                sendTrackUrls(eventUrls, "video onResume");
            }

            @Override
            public void onProgress(long second, long progress, long duration) {
                // Stored before the null checks, so the play-time macros stay current even when
                // the item has no video.
                playSecond = second;
                if (dataBean == null || dataBean.video == null) return;
                List<String> eventUrls;
                //25%
                if (progress >= 25 && !firstQuartileReported) {
                    firstQuartileReported = true;
                    eventUrls = findEventUrls(2, dataBean.video.eventTracks);
                    // The flag is already set, so a missing type-2 entry is never retried; the
                    // later branches wait for the next call.
                    if (eventUrls == null) return;
                    sendTrackUrls(eventUrls, "video firstquartile");
                }
                //50%
                else if (progress >= 50 && !midpointReported) {
                    midpointReported = true;
                    eventUrls = findEventUrls(3, dataBean.video.eventTracks);
                    if (eventUrls == null) return;
                    sendTrackUrls(eventUrls, "video midpoint");
                }
                //75%
                else if (progress >= 75 && !thirdQuartileReported) {
                    thirdQuartileReported = true;
                    eventUrls = findEventUrls(4, dataBean.video.eventTracks);
                    if (eventUrls == null) return;
                    sendTrackUrls(eventUrls, "video thirdquartile");
                }
            }

            @Override
            public void onStart() {
                if (dataBean == null || dataBean.video == null) return;
                List<String> eventUrls = findEventUrls(16, dataBean.video.eventTracks);
                if (eventUrls == null) return;
                sendTrackUrls(eventUrls, "video onCloseMute");

            }

            @Override
            public void onMuteChanged(boolean mute) {
                if (dataBean == null || dataBean.video == null) return;
                List<String> eventUrls = findEventUrls(1, dataBean.video.eventTracks);
                if (eventUrls == null) return;
                sendTrackUrls(eventUrls, "video start");

            }

            @Override
            public void onRelease() {
                if (dataBean == null || dataBean.video == null) return;
                List<String> eventUrls = findEventUrls(10, dataBean.video.eventTracks);
                if (eventUrls == null) return;
                sendTrackUrls(eventUrls, "video preloadFinish");

            }

            @Override
            public void onLoad() {
                if (dataBean == null || dataBean.video == null) return;
                List<String> eventUrls = findEventUrls(8, dataBean.video.eventTracks);
                if (eventUrls == null) return;
                sendTrackUrls(eventUrls, "video onSkip");
            }
        };
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public String getTrackUrl() {
        return null;
    }

    @Override
    public String getFollowUrl() {

        // Returns link only when downloadAd is 1. getDeepLinkUrl returns the same link for every
        // ad, and getLandingUrl returns appInfo.deepLink.
        if (dataBean != null && dataBean.isDownloadAd()) return dataBean.link;
        return null;
    }

    @Override
    public int getAdFormat() {
        return 0;
    }

    @Override
    public boolean isRedirectEnabled() {
        return false;
    }

    @Override
    public String getId() {
        // The request id sits on the whole response rather than on the item, so every ad from one
        // response gets the same id.
        if (nativeAd == null || nativeAd.data == null) return null;
        return nativeAd.data.requestId;
    }

    @Override
    public String getIconUrl() {
        return dataBean == null ? null : dataBean.adIcon;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getAppName2() {
        return null;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        // Builds a new list on each call and adds each image's url as it is, null included; with
        // no item or no image list the result is an empty list.
        List<String> urls = new ArrayList<>();
        if (dataBean == null || dataBean.imgs == null) return urls;
        for (AdResponse.AdImage image : dataBean.imgs) {
            urls.add(image.url);
        }
        return urls;
    }

    @Override
    public int getMaterialType() {

        // An item that has video but an empty videoUrl counts as 1, the same as an image ad.
        if (isEmptyContent()) {
            return 0;
        }

        if (!TextUtils.isEmpty(getVideoUrl2())) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getVideoWidth() {

        if (dataBean == null) return 0;

        // Video size takes precedence over image size. Without video, the first image's double
        // width is truncated, so 720.6 becomes 720.
        if (dataBean.video != null) {
            return dataBean.video.width;
        } else if (dataBean.imgs != null && dataBean.imgs.size() > 0) {
            return (int) dataBean.imgs.get(0).width;
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (dataBean == null) return 0;

        // Same precedence and truncation as getVideoWidth.
        if (dataBean.video != null) {
            return dataBean.video.height;
        } else if (dataBean.imgs != null && dataBean.imgs.size() > 0) {
            return (int) dataBean.imgs.get(0).height;
        }
        return 0;
    }

    @Override
    public String getVideoUrl2() {
        if (dataBean == null || dataBean.video == null) return null;
        return dataBean.video.videoUrl;
    }

    @Override
    public String getEndCardUrl() {
        if (dataBean == null || dataBean.video == null) return null;
        return dataBean.video.endcardUrl;
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public String getLandingUrl() {
        if (dataBean == null || dataBean.appInfo == null) return null;
        return dataBean.appInfo.deepLink;
    }

    @Override
    public String getDeepLinkUrl() {
        if (dataBean == null) return null;
        return dataBean.link;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        if (dataBean == null || dataBean.appInfo == null) return null;
        // Builds a new ApiAppInfo on each call from the appInfo fields, tagged with the channel
        // name; the last argument is a literal null.
        return new ApiAppInfo("360api", dataBean.appInfo.name,
                dataBean.appInfo.softCorpName, dataBean.appInfo.version,
                dataBean.appInfo.usesPermission, dataBean.appInfo.sensitiveUrl, dataBean.appInfo.pkgName, null);
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public int getBidType() {
        return 0;
    }

    @Override
    public int getBehavior() {
        // The download check comes first: a download ad with a link gives 13, a non-download ad
        // with a non-empty link gives 10, and anything else gives 0.
        if (dataBean == null) {
            return 0;
        }
        if (dataBean.isDownloadAd()) {
            return 13;
        }
        if (!TextUtils.isEmpty(dataBean.link)) {
            return 10;
        }
        return 0;
    }

    @Override
    public void bindView(View view) {
        // 曝光上报
        if (dataBean != null && dataBean.impTrackUrls != null) {
            // Sends on every call; nothing here marks the impression as sent, so a view bound
            // twice reports twice.
            sendTrackUrls(dataBean.impTrackUrls, "onAdViewExposed");
        }
    }

    @Override
    public void performBehavior(Activity activity, int behavior) {
        // The base class handles the action first; the click URLs are then sent whatever the
        // behavior value.
        super.performBehavior(activity, behavior);
        if (dataBean != null && dataBean.clickTrackUrls != null) {
            sendTrackUrls(dataBean.clickTrackUrls, "onAdViewClick");
        }
    }

    /**
     * Null or empty entries are skipped. Each other URL gets its macros filled by buildShowUrl and
     * goes to reportGetEvent with the base class's report params, one call per URL.
     */
    private void sendTrackUrls(List<String> urls, String event) {
        if (urls != null && urls.size() > 0) {
            for (String url : urls) {
                if (TextUtils.isEmpty(url)) continue;
                url = buildShowUrl(url);
                reportGetEvent(url, event, getReportParams());
            }
        }
    }

    /**
     * Encrypts the ecpm as a decimal string with a fixed key; a price of 8.5 gives "8". Any
     * exception is printed and yields an empty string, so the price macro is then removed rather
     * than left in the URL.
     */
    private String encryptWinPrice() {
        try {
            return CryptoUtil.encrypt(getEcpm() + "", "YOUR_16_CHAR_KEY");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Nullable
    private List<String> findEventUrls(int eventType, List<AdResponse.EventTrack> eventTracks) {
        // Returns the URLs of the first track whose type matches, so later entries of a duplicate
        // type are ignored. The result is null for a null or empty list or when no type matches.
        if (eventTracks == null || eventTracks.isEmpty()) return null;
        for (AdResponse.EventTrack eventTrack : eventTracks) {
            if (eventType == eventTrack.eventType) {
                return eventTrack.eventTrackUrls;
            }
        }
        return null;
    }

    @Override
    public String buildShowUrl(String url) {
        // interactionListener must be non-null here. It is read without a check, even for impression and
        // video URLs.
        if (TextUtils.isEmpty(url)) return "";
        // Touch values come from interactionListener and are cast to int before insertion. Only
        // macros present in the URL change, so URLs without them pass through unchanged.
        url = url.replace("__down_x__", (int) interactionListener.getPaddingBottom() + "");//按下X坐标
        url = url.replace("__down_y__", (int) interactionListener.getMaxScale() + "");//按下Y坐标
        url = url.replace("__up_x__", (int) interactionListener.getPivotRatio() + "");//抬起X坐标
        url = url.replace("__up_y__", (int) interactionListener.getMinScale() + "");//抬起Y坐标
        // Relative coordinates are not tracked here; all four get -999.
        url = url.replace("__re_down_x__", "-999"); //相对按下X坐标
        url = url.replace("__re_down_y__", "-999");//相对按下Y坐标
        url = url.replace("__re_up_x__", "-999");//相对抬起X坐标
        url = url.replace("__re_up_y__", "-999");//相对抬起Y坐标
        url = url.replace("__utc_tms__", interactionListener.getDurationMillis() + "");//点击时间戳
        url = url.replace("__utc_end_tms__", interactionListener.getDelayMillis() + "");//抬起时间戳
        // The second-based forms use integer division of the same millisecond values, so 12345 ms
        // becomes 12.
        url = url.replace("__utc_ts__", interactionListener.getDurationMillis() / 1000 + ""); //点击时间戳（秒）
        url = url.replace("__utc_end_ts__", interactionListener.getDelayMillis() / 1000 + ""); //抬起时间戳（秒）
        // Both duration and play seconds take playSecond, the last progress second, not the video
        // length, and are 0 before any progress. The millisecond form multiplies it, so 7 becomes
        // 7000.
        url = url.replace("__video_duration__", playSecond + ""); //播放时长秒
        url = url.replace("__play_sec__", playSecond + "");
        url = url.replace("__play_msec__", playSecond * 1000L + "");
        // Encryption runs once per URL, even when the URL has no price macro.
        url = url.replace("__win_price__", encryptWinPrice());
        return url;
    }

    @Override
    public String buildClickUrl(String url) {
        return null;
    }

    @Override
    public String formatUrl(String url, long progress, long duration) {
        return null;
    }

    @Override
    public String buildImageUrl(String url) {
        return null;
    }

    @Override
    public void reportEvent(int price, int reason, String winAd) {

    }

    @Override
    public long getTotalDuration() {
        // Duration arrives in ms and is returned in whole seconds, so 15500 becomes 15; zero or
        // negative gives 0.
        if (dataBean == null || dataBean.video == null || dataBean.video.duration <= 0) return 0;
        return dataBean.video.duration / 1000;
    }

    @Override
    public String getBeforeUrl() {
        if (dataBean == null || dataBean.video == null) return null;
        return dataBean.video.coverUrl;
    }

    @Override
    public void onAdClose() {

    }

}
