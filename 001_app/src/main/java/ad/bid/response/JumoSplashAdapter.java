/*
 * Turns one bid response from the "jumo" channel into the base native-ad contract, reading
 * creative fields from dataBean.material and tracking urls from dataBean.monitor. The four
 * callback objects returned by getNativeSlot, getCreativeSpec, getMediaSpec and getImageSpec tie
 * SDK events to tracker lists. Each of those events sends every non-empty url through
 * reportGetEvent with its own label. Every tracking url first passes buildShowUrl, which calls
 * formatUrl and so encodeParam to fill time, size, device and price macros, and adds play progress
 * when the material is video. Click urls also get coordinate macros in buildClickUrl, and exposure
 * and click reports come from bindView and performBehavior.
 */
package ad.bid.response;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;

import app.ad.lemon.LemonPriceCipher;
import ad.sdk.mediation.adx.channel.bid.response.model.AdModel;
import app.ad.adx.model.monitor.SdkMonitor;
import app.ad.adx.model.monitor.TimedMonitor;
import app.ad.adx.model.response.BidResponse;
import app.ad.adx.model.track.Tracker;
import ad.sdk.api.core.nativead.BaseNativeAd;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;
import adsdk.base.api.client.device.DeviceInfo;
import app.ad.lib.core.util.StringUtil;

/**
 * dataBean, createTime, lastPlayPosition and interactionListener are inherited fields; apart from
 * the three progress flags, this class keeps no state of its own.
 */
public class JumoSplashAdapter extends BaseNativeAd<AdModel, BidResponse> {

    // Each video progress milestone is reported only once per ad
    private boolean progress25Sent;
    /**
     * Only onProgress sets these flags and no code in this class clears them, so one instance
     * reports each milestone at most once over its lifetime.
     */
    private boolean progress50Sent;
    private boolean progress75Sent;

    @Override
    public String getChannelName() {
        return "jumo";
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public boolean isValid() {
        // The window is 20*60*1000 = 1,200,000 ms after createTime: an ad created 1,199,999 ms ago
        // is valid, one created 1,200,000 ms ago is not.
        if (System.currentTimeMillis() - createTime < 20 * 60 * 1000) {
            return true;
        }
        return false;
    }

    @Override
    public String getAdMarkup() {
        return null;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public AdEventListener getNativeSlot() {
        // A new listener is built on each call and reads dataBean only when an event fires, not
        // when the listener is created.
        return new AdEventListener() {
            @Override
            public void onAdLoad() {

            }

            @Override
            public void onAdClick() {
                // A click reports the preloadFailTrackers list under the label
                // onStartAppByPackageNameFail; onAdClose reports the same list under a different
                // label.
                if (dataBean == null || dataBean.monitor == null
                        || dataBean.monitor.advMaterial == null || dataBean.monitor.advMaterial.preloadFailTrackers == null) {
                    return;
                }
                for(Tracker tracker : dataBean.monitor.advMaterial.preloadFailTrackers){
                    String url = buildShowUrl(tracker.url);
                    // buildShowUrl returns "" for a null or empty tracker url, so this skip also
                    // drops trackers that have no url.
                    if(TextUtils.isEmpty(url))
                        continue;
                    reportGetEvent(url, "onStartAppByPackageNameFail", getParams());
                }
            }

            @Override
            public void onAdShow() {
                // Show and complete both read preloadReadyTrackers, so an ad that is shown and
                // then completed fires that list twice, once under each label.
                if (dataBean == null || dataBean.monitor == null
                        || dataBean.monitor.advMaterial == null || dataBean.monitor.advMaterial.preloadReadyTrackers == null) {
                    return;
                }
                for(Tracker tracker : dataBean.monitor.advMaterial.preloadReadyTrackers){
                    String url = buildShowUrl(tracker.url);
                    if(TextUtils.isEmpty(url))
                        continue;
                    reportGetEvent(url, "onStartAppByPackageNameSuccess", getParams());
                }
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdComplete() {
                if (dataBean == null || dataBean.monitor == null
                        || dataBean.monitor.advMaterial == null || dataBean.monitor.advMaterial.preloadReadyTrackers == null) {
                    return;
                }
                for(Tracker tracker : dataBean.monitor.advMaterial.preloadReadyTrackers){
                    String url = buildShowUrl(tracker.url);
                    if(TextUtils.isEmpty(url))
                        continue;
                    reportGetEvent(url, "onOpenAppBySchemeUrlSuccess", getParams());
                }
            }

            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onAdClose() {
                // Same list as onAdClick, here labelled onOpenAppBySchemeUrlFail.
                if (dataBean == null || dataBean.monitor == null
                        || dataBean.monitor.advMaterial == null ||  dataBean.monitor.advMaterial.preloadFailTrackers == null) {
                    return;
                }
                for(Tracker tracker : dataBean.monitor.advMaterial.preloadFailTrackers){
                    String url = buildShowUrl(tracker.url);
                    if(TextUtils.isEmpty(url))
                        continue;
                    reportGetEvent(url, "onOpenAppBySchemeUrlFail", getParams());
                }
            }

            @Override
            public void onAdExpose() {

            }

            @Override
            public void onAdReward() {

            }

            @Override
            public void onAdDestroy() {

            }

            @Override
            public void onAdStart() {

            }
        };
    }

    @Override
    public DownloadListener2 getCreativeSpec() {
        return new DownloadListener2() {
            @Override
            public void onProgress(int progress, long totalSize) {

            }

            @Override
            public void onDownloadIdle() {

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onDownloadCancel() {

            }

            @Override
            public void onStartDownload() {
                // Download start and completion each read their own tracker list, while the
                // progress, idle, error and cancel events report nothing.
                if (dataBean == null || dataBean.monitor == null
                        || dataBean.monitor.advMaterial == null || dataBean.monitor.advMaterial.downloadStartTrackers == null) {
                    return;
                }
                for(Tracker tracker : dataBean.monitor.advMaterial.downloadStartTrackers){
                    String url = buildShowUrl(tracker.url);
                    if(TextUtils.isEmpty(url))
                        continue;
                    reportGetEvent(url, "onStartDownload", getParams());
                }
            }

            @Override
            public void onCompleted() {
                if (dataBean == null || dataBean.monitor == null
                        || dataBean.monitor.advMaterial == null || dataBean.monitor.advMaterial.downloadCompleteTrackers == null) {
                    return;
                }
                for(Tracker tracker : dataBean.monitor.advMaterial.downloadCompleteTrackers){
                    String url = buildShowUrl(tracker.url);
                    if(TextUtils.isEmpty(url))
                        continue;
                    reportGetEvent(url, "Download onCompleted", getParams());
                }
            }
        };
    }

    @Override
    public VideoPlayListener getMediaSpec() {
        return new VideoPlayListener() {


            @Override
            public void onReplay() {
                // A replay reports replayTrackers every time it fires, with no once-only flag.
                if (dataBean == null || dataBean.monitor == null
                        || dataBean.monitor.advMaterial == null || dataBean.monitor.advMaterial.replayTrackers == null) {
                    return;
                }
                for(Tracker tracker : dataBean.monitor.advMaterial.replayTrackers){
                    String url = buildShowUrl(tracker.url);
                    if(TextUtils.isEmpty(url))
                        continue;
                    reportGetEvent(url, "onVideoReplay", getParams());
                }
            }

            @Override
            public void onMuteChanged(boolean muted) {
                // The muted argument is not read: every mute change, in either direction, reports
                // videoStartTrackers labelled onVideoPlay.
                if (dataBean == null || dataBean.monitor == null
                        || dataBean.monitor.advMaterial == null || dataBean.monitor.advMaterial.videoStartTrackers == null) {
                    return;
                }
                for(Tracker tracker : dataBean.monitor.advMaterial.videoStartTrackers){
                    String url = buildShowUrl(tracker.url);
                    if(TextUtils.isEmpty(url))
                        continue;
                    reportGetEvent(url, "onVideoPlay", getParams());
                }
            }

            @Override
            public void onLoad() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Playback finish reports videoEndTrackers; start, load, mute, error, resume and
                // release report nothing.
                if (dataBean == null || dataBean.monitor == null
                        || dataBean.monitor.advMaterial == null || dataBean.monitor.advMaterial.videoEndTrackers == null) {
                    return;
                }
                for(Tracker tracker : dataBean.monitor.advMaterial.videoEndTrackers){
                    String url = buildShowUrl(tracker.url);
                    if(TextUtils.isEmpty(url))
                        continue;
                    reportGetEvent(url, "onVideoFinish", getParams());
                }
            }

            @Override
            public void onMute() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onPause() {
                if (dataBean == null || dataBean.monitor == null
                        || dataBean.monitor.advMaterial == null || dataBean.monitor.advMaterial.pauseTrackers == null) {
                    return;
                }
                for(Tracker tracker : dataBean.monitor.advMaterial.pauseTrackers){
                    String url = buildShowUrl(tracker.url);
                    if(TextUtils.isEmpty(url))
                        continue;
                    reportGetEvent(url, "onVideoPause", getParams());
                }
            }

            @Override
            public void onResume() {

            }

            @Override
            public void onProgress(long position, long duration, long totalDuration) {
                // Without monitor material the method returns before any flag is set, so no
                // milestone counts as sent.
                if (dataBean == null || dataBean.monitor == null
                        || dataBean.monitor.advMaterial == null) {
                    return;
                }
                // The milestones compare the duration argument, not position, with 25, 50 and 75,
                // and the else-if chain sends at most one per call. With duration 80 and no flag
                // set, the first call sends 25%, the second 50% and the third 75%.
                if (duration >= 25 && !progress25Sent) {
                    // The flag is set before the null check, so a missing firstQuartileTrackers
                    // list still marks 25% as done and lets the next call reach 50%.
                    progress25Sent = true;
                    if (dataBean.monitor.advMaterial.firstQuartileTrackers == null) {
                        return;
                    }
                    for(Tracker tracker : dataBean.monitor.advMaterial.firstQuartileTrackers){
                        String url = buildShowUrl(tracker.url);
                        if(TextUtils.isEmpty(url))
                            continue;
                        reportGetEvent(url, "onVideoProgress 25%", getParams());
                    }
                } else if (duration >= 50 && !progress50Sent) {
                    progress50Sent = true;
                    if (dataBean.monitor.advMaterial.midpointTrackers == null) {
                        return;
                    }
                    for(Tracker tracker : dataBean.monitor.advMaterial.midpointTrackers){
                        String url = buildShowUrl(tracker.url);
                        if(TextUtils.isEmpty(url))
                            continue;
                        reportGetEvent(url, "onVideoProgress 50%", getParams());
                    }
                } else if (duration >= 75 && !progress75Sent) {
                    progress75Sent = true;
                    if (dataBean.monitor.advMaterial.thirdQuartileTrackers == null) {
                        return;
                    }
                    for(Tracker tracker : dataBean.monitor.advMaterial.thirdQuartileTrackers){
                        String url = buildShowUrl(tracker.url);
                        if(TextUtils.isEmpty(url))
                            continue;
                        reportGetEvent(url, "onVideoProgress 75%", getParams());
                    }
                }
            }

            @Override
            public void onRelease() {

            }
        };
    }

    @Override
    public AdStateListener getImageSpec() {
        return new AdStateListener() {
            @Override
            public void onShow() {
                // The image-state show event reports installStartTrackers labelled onStartInstall;
                // close, click and skip report nothing.
                if (dataBean == null || dataBean.monitor == null
                        || dataBean.monitor.advMaterial == null || dataBean.monitor.advMaterial.installStartTrackers == null) {
                    return;
                }
                for(Tracker tracker : dataBean.monitor.advMaterial.installStartTrackers){
                    String url = buildShowUrl(tracker.url);
                    if(TextUtils.isEmpty(url))
                        continue;
                    reportGetEvent(url, "onStartInstall", getParams());
                }
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onSkip() {

            }
        };
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getVideoUrl2() {
        // getMaterialType reads this same videoUrl field to decide whether the ad counts as video.
        if(dataBean != null && dataBean.material != null){
            return dataBean.material.videoUrl;
        }
        return null;
    }

    @Override
    public String getEndCardUrl() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getFollowUrl() {
        return null;
    }

    @Override
    public int getInteractionType() {
        // Returns a mipmap resource id; getRenderType and getOrientation return other mipmap ids
        // in the same way.
        return R.mipmap.yyad_logo_com_jm;
    }
    @Override
    public int getRenderType() {
        return R.mipmap.yyad_icon_default;
    }
    @Override
    public String getAppName2() {
        return null;
    }

    @Override
    public int getOrientation() {
        return R.mipmap.yyad_logo_splash_jm;
    }

    @Override
    public String getPackageName2() {
        return null;
    }

    @Override
    public int getVideoHeight() {
        if(dataBean != null && dataBean.material != null && dataBean.material.height != null){
            try{
                // The size comes in as a string: "720" gives 720, a null height gives 0 with no
                // parse, and "", "72.5" or "abc" give 0 after the stack trace is printed.
                return Integer.parseInt(dataBean.material.height);
            }catch (Exception e){
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    @Override
    public boolean isRedirectEnabled() {
        return false;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public int getVideoWidth() {
        if(dataBean != null && dataBean.material != null && dataBean.material.width != null){
            try{
                // Same parsing and fallbacks as getVideoHeight; both values feed the width and
                // height macros in encodeParam.
                return Integer.parseInt(dataBean.material.width);
            }catch (Exception e){
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public int getEcpm() {
        if (dataBean == null)
            return 0;
        // The response price is returned unchanged; encodeParam encrypts this value for the price
        // macro.
        return dataBean.price;
    }

    @Override
    public void setPrice(int price) {
        super.setPrice(price);
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public void bindView(View view) {
        if (dataBean == null
                || dataBean.monitor == null
                || dataBean.monitor.passMonitors == null) {
            return;
        }
        // Each passMonitors url goes through buildImageUrl, which is buildShowUrl, and is reported
        // as ViewExposed; with no monitor data nothing is reported.
        for(TimedMonitor monitor : dataBean.monitor.passMonitors){
            String url = buildImageUrl(monitor.url);
            if(TextUtils.isEmpty(url))
                continue;
            reportGetEvent(url, "ViewExposed", getParams());
        }
    }

    @Override
    public void reportEvent(int eventType, int time, String msg) {
    }

    @Override
    public int getMaterialType() {
        // 2 marks video material, 1 any other material, and 0 no material or isEmptyContent()
        // true. formatUrl adds progress macros only for 2. A material whose videoUrl is "" still
        // counts as 1.
        if(dataBean != null && dataBean.material != null && !isEmptyContent()){
            if(!TextUtils.isEmpty(dataBean.material.videoUrl)){
                return 2;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public int getBehavior() {
        if(dataBean != null && dataBean.material != null){
            // The checks run in order, so a non-empty landingPage gives 11 even when landingType
            // is 1. Otherwise landingType 1 gives 13 and any other value gives 10.
            if(!TextUtils.isEmpty(dataBean.material.landingPage))
                return 11;
            if(dataBean.material.landingType == 1){
                return 13;
            }
            return 10;
        }
        return 0;
    }

    // Fills the time, size, device and price macros of a tracking url
    @Override
    public String encodeParam(String url) {
        // One reading of the clock serves all time macros, so start, end and timestamp match. For
        // example, ts 12,345 ms gives ts_second 12.
        long ts = System.currentTimeMillis();
        int ts_second = (int)(ts/1000);

        // String.replace swaps every occurrence of each macro and leaves a url without that macro
        // unchanged. IP and user agent are inserted as DeviceInfo returns them, while the price
        // macro gets the eCPM text passed through LemonPriceCipher.encryptPrice.
        url =  url
                .replace("__LEMON__TIMESTAMP__", "" + ts)
                .replace("__LEMON__WIDTH__", "" + getVideoWidth())
                .replace("__LEMON__HEIGHT__", "" + getVideoHeight())
                .replace("__LEMON__EVENT_TIME_START__", "" + ts)
                .replace("__LEMON__EVENT_TIME_SECOND__", "" + ts_second)
                .replace("__LEMON__EVENT_TIME_END__", "" + ts)
                .replace("__LEMON__TSS__", "" +  ts_second)
                .replace("__LEMON__IP__", DeviceInfo.getIp())
                .replace("__LEMON__UA__", DeviceInfo.getUserAgent())
                .replace("__LEMON__PRICE__",  LemonPriceCipher.encryptPrice(getEcpm() + ""))
        ;
        // Device ids are replaced only when non-empty. With no IMEI, the __LEMON__IMEI__ and
        // __LEMON__IMEIMD5__ placeholders stay in the url as written. The MD5 macros take
        // StringUtil.md5 of the raw id.
        String imei = DeviceInfo.getImei();
        if (!TextUtils.isEmpty(imei))
            url = url
                    .replace("__LEMON__IMEI__",  imei)
                    .replace("__LEMON__IMEIMD5__",  StringUtil.md5(imei))
            ;

        String oaid = DeviceInfo.getOaid();
        if (!TextUtils.isEmpty(oaid))
            url = url.replace("__LEMON__OAID__",  oaid);

        String androidid = DeviceInfo.getAndroidId();
        if (!TextUtils.isEmpty(androidid))
            url = url
                    .replace("__LEMON__ANDROIDID__",  androidid)
                    .replace("__LEMON__ANDROIDIDMD5__",  StringUtil.md5(androidid))
            ;

        return url;
    }

    @Override
    public String getId() {
        if(dataBean == null)
            return "";
        String message = "getId: " + dataBean.cRequestId;
        // Without a response this is ""; otherwise it is cRequestId as received, which may itself
        // be null.
        return dataBean.cRequestId;
    }

    @Override
    public String getTitle() {
        if (dataBean != null && dataBean.material != null)
            return dataBean.material.title;
        return "";
    }

    @Override
    public String getDesc() {
        if (dataBean != null && dataBean.material != null)
            return dataBean.material.description;
        return "";
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public String getTrackUrl() {
        return null;
    }

    @Override
    public String getLandingUrl() {
        if(dataBean != null && dataBean.material != null){
            return  dataBean.material.landingPage;
        }
        return "";
    }

    @Override
    public String getDeepLinkUrl() {
        if(dataBean != null && dataBean.material != null){
            return dataBean.material.deeplink;
        }
        return "";
    }

    @Override
    public ApiAppInfo getAppInfo() {
        if(dataBean != null && dataBean.material != null){
            // The first argument matches getChannelName, and the last constructor argument is
            // passed as null.
            ApiAppInfo appInfo = new ApiAppInfo("jumo",
                    dataBean.material.packageName,
                    dataBean.material.apkName,
                    dataBean.material.versionName,
                    dataBean.material.appPublisher,
                    dataBean.material.permissionUrl,
                    dataBean.material.privacyUrl,null);
            appInfo.setIntroduceUrl(dataBean.material.appIntro);
            String apkSize = dataBean.material.apkSize;
            // apkSize is parsed only when it is non-empty and all digits: "1048576" gives 1048576,
            // while "", "1.5M" or "-3" give 0.
            appInfo.setApkSize(TextUtils.isEmpty(apkSize) || !TextUtils.isDigitsOnly(apkSize) ? 0 : Long.parseLong(apkSize));
            return appInfo;
        }
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        // The list is never null. Entries from imageUrls keep their order; empty strings are
        // dropped but duplicates are kept.
        List<String> imageUrls = new ArrayList<>();
        if (dataBean != null && dataBean.material != null){
            if (dataBean.material.imageUrls != null){
                for (String url : dataBean.material.imageUrls){
                    if (!TextUtils.isEmpty(url))
                        imageUrls.add(url);
                }
            }
        }
        return imageUrls;
    }

    @Override
    public void performBehavior(Activity activity, int behavior) {
        // The base behavior runs first; then each click url is built through buildClickUrl and
        // reported as ViewClick.
        super.performBehavior(activity, behavior);
        if (dataBean != null && dataBean.monitor != null
                && dataBean.monitor.clickUrls != null) {
            for(SdkMonitor sdkMonitor : dataBean.monitor.clickUrls){
                String url = buildClickUrl(sdkMonitor.url);
                if(TextUtils.isEmpty(url))
                    continue;
                reportGetEvent(url, "ViewClick", getParams());
            }
        }
    }

    @Override
    public String buildImageUrl(String url) {
        // Exposure urls get exactly the same macro filling as show urls.
        return buildShowUrl(url);
    }

    // Adds the touch coordinates; the unknown click details get -999
    @Override
    public String buildClickUrl(String url) {
        // An empty url returns before interactionListener is read.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // buildShowUrl fills the shared and video macros first. The four coordinate macros then
        // take getPaddingBottom, getMaxScale, getPivotRatio and getMinScale from
        // interactionListener, cast to int so 12.8 becomes 12. Every remaining click macro gets a
        // fixed value, 0 for the click area.
        url = buildShowUrl(url)
                .replace("__LEMON__C_DOWN_X__", (int) interactionListener.getPaddingBottom() + "")
                .replace("__LEMON__C_DOWN_Y__", (int) interactionListener.getMaxScale() + "")
                .replace("__LEMON__C_UP_X__", (int) interactionListener.getPivotRatio() + "")
                .replace("__LEMON__C_UP_Y__", (int) interactionListener.getMinScale() + "")
                .replace("__LEMON__C_UP_TIME__", "-999")
                .replace("__LEMON__C_DOWN_OFFSET_X__", "-999")
                .replace("__LEMON__C_DOWN_OFFSET_Y__", "-999")
                .replace("__LEMON__C_UP_OFFSET_X__", "-999")
                .replace("__LEMON__C_UP_OFFSET_Y__", "-999")
                .replace("__LEMON__CLICKAREA__", "0")
                .replace("__LEMON__DOWN_X_ABS__", "-999")
                .replace("__LEMON__DOWN_Y_ABS__", "-999")
                .replace("__LEMON__UP_X_ABS__", "-999")
                .replace("__LEMON__UP_Y_ABS__", "-999")
        ;
        return url;

    }

    @Override
    public String buildShowUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Every tracker path funnels through here, so an empty url yields "" for callers to skip.
        // Otherwise lastPlayPosition and getTotalDuration feed formatUrl.
        return formatUrl(url, lastPlayPosition, getTotalDuration());
    }

    // Video ads also get the play progress (in seconds) and the video duration
    @Override
    public String formatUrl(String url, long progress, long duration) {
        // Time, size, device and price macros are filled for every material type before the video
        // check.
        String result = encodeParam(url);
        if (getMaterialType() != 2) {
            return result;
        }
        // progress is divided by 1000 with integer truncation, so 12,999 gives 12 and 0 gives 0.
        // duration is inserted unchanged into both duration macros.
        String progressSeconds = (progress != 0 ? progress / 1000 : 0) + "";
        return result.replace("__LEMON__PROGRESS__", "" + progressSeconds)
                .replace("__LEMON__VIDEO_DURATION__", "" + duration)
                .replace("__LEMON__VD__", "" + progressSeconds)
                .replace("__LEMON__VIDEO_TIME__", "" + duration);
    }

    @Override
    public int getBidType() {
        return 0;
    }

    @Override
    public String replaceMacro(String url, int progress) {
        // The progress argument is ignored; the position comes from lastPlayPosition inside
        // buildShowUrl.
        return buildShowUrl(url);
    }

    @Override
    public long getTotalDuration() {
        if (dataBean != null && dataBean.material != null){
            // The response value is returned as given, and formatUrl writes it unchanged into the
            // duration macros.
            return dataBean.material.duration;
        }
        return 0;
    }

    @Override
    public int getAdLevel() {
        return 0;
    }

    @Override
    public String getBeforeUrl() {
        if (dataBean != null && dataBean.material != null){
            // Returns the first raw entry without the empty-string filtering of getImageUrls, so
            // the result can be "" where getImageUrls would skip that entry.
            if (dataBean.material.imageUrls != null && dataBean.material.imageUrls.size() > 0) {
                return dataBean.material.imageUrls.get(0);
            }
        }
        return null;
    }

    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    @Override
    public boolean isVideo() {
        // Returns false even when getMaterialType reports 2 for video material.
        return false;
    }

    @Override
    public int getAdFormat() {
        return 0;
    }

}
