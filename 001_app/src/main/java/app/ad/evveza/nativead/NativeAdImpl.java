/*
 * Adapts one parsed ad item, the inherited dataBean, to the BaseNativeAd contract and sends
 * tracking GETs as exposure, click, video, deeplink, install and download callbacks arrive. Each
 * tracking template goes through buildEventUrl: encodeParam fills device, time, offset, price and
 * click-id macros, formatUrl fills play-position and duration macros, and only then is the event
 * code put into __EVENT__ and __ACTION_ID__. The listeners from getNativeSlot, getMediaSpec,
 * getImageSpec and getCreativeSpec are built anew on each call but share this object's dataBean
 * and progressReported flag. Most getters guard a null dataBean and fall back to 0, "" or null.
 */
package app.ad.evveza.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.ad.R;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.api.core.nativead.BaseNativeAd;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;
import adsdk.base.api.client.device.DeviceInfo;

public class NativeAdImpl extends BaseNativeAd<AdResponse, AdResponse.AdItem> {
    /**
     * Set when the 50% progress event goes out, so later onProgress calls send nothing; nothing
     * here resets it, so it fires at most once per instance.
     */
    private boolean progressReported;

    // gdt 模式只上报转化链接；否则优先使用传入的监测链接，没有时退回下载链接
    @NonNull
    private List<String> resolveTrackUrls(@Nullable ArrayList<String> list) {
        // With no item there is nothing to fall back on; an empty list makes the callers' loops
        // send nothing.
        if (dataBean == null) return new ArrayList<>();

        // Redirect mode ignores the passed list even when it has entries and yields at most one
        // URL, conversionLink.
        if (isRedirectEnabled()) {
            List<String> urls = new ArrayList<>();
            if (dataBean.conversionLink != null) {
                urls.add(dataBean.conversionLink);
            }
            return urls;
        }
        // The caller's own list is returned as the same reference; the downloadLink fallback
        // applies only when it is null or empty.
        if (list != null && !list.isEmpty()) return list;

        List<String> urls = new ArrayList<>();
        if (dataBean.downloadLink != null) {
            urls.add(dataBean.downloadLink);
        }
        return urls;
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    /**
     * Sends one video event to the item's videoLink template: action becomes the event code and
     * label is passed on to reportGetEvent. With no item or an empty videoLink nothing is sent.
     */
    public void reportEvent(@NonNull String action, @Nullable String label) {
        if (dataBean == null) return;
        String url = buildEventUrl(dataBean.videoLink, action);
        if (TextUtils.isEmpty(url)) return;
        reportGetEvent(url, label, getReportParams());
    }

    /**
     * A null or empty template gives "", which every caller here treats as skip. Otherwise
     * buildShowUrl fills the time, device and position macros first and the event code goes in
     * last, e.g. "...?e=__EVENT__&p=__PROGRESS__" with str "3" and a last play position of 12500
     * becomes "...?e=3&p=12500".
     */
    public String buildEventUrl(String domain, String str) {
        if (TextUtils.isEmpty(domain)) return "";
        return buildShowUrl(domain).replace("__EVENT__", str).replace("__ACTION_ID__", str);
    }

    @Override
    public void performBehavior(@NonNull Activity activity, int type) {
        // The base behavior runs first; then each clickTracks template is sent with event code 0,
        // and entries that build to "" are skipped.
        super.performBehavior(activity, type);
        if (dataBean != null && dataBean.clickTracks != null) {
            for (String temp : dataBean.clickTracks) {
                String url = buildClickUrl(temp);
                if (TextUtils.isEmpty(url)) continue;

                reportGetEvent(url, "ViewClick", getReportParams());
            }
        }
    }

    /**
     * eventType[0:点击/曝光/暂停/重播 1:手动播放 2:自动播放 3:视频播放结束 4:播放进度50% 5:开始下载 6:开始安装 7:下载完成]
     */
    @Override
    public void bindView(View view) {
        // Binding counts as exposure: each impTracks template is sent with event code 0, and the
        // view itself is not read. No once-only flag guards this, so each call sends the exposures
        // again.
        if (dataBean != null && dataBean.impTracks != null) {
            for (String temp : dataBean.impTracks) {
                String url = buildImageUrl(temp);
                if (TextUtils.isEmpty(url)) continue;

                reportGetEvent(url, "ViewExposed", getReportParams());
            }
        }
    }

    @Override
    public boolean isRedirectEnabled() {
        if (dataBean == null) return false;
        // Only a gdt value of exactly 1 enables redirect; any other value, or no item, leaves it
        // off.
        return dataBean.gdt == 1;
    }

    @Override
    public AdEventListener getNativeSlot() {
        // Only onAdReward and onAdComplete act; all other callbacks are no-ops.
        return new AdEventListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdLoad() {

            }

            @Override
            public void onAdExpose() {

            }

            @Override
            public void onAdStart() {

            }

            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onAdReward() {
                // Each deeplinkClickTracks template is sent with event code 0 under the label
                // deepLinkClick.
                if (dataBean != null && dataBean.deeplinkClickTracks != null) {
                    for (String temp : dataBean.deeplinkClickTracks) {
                        String url = buildEventUrl(temp, "0");
                        if (TextUtils.isEmpty(url)) continue;

                        reportGetEvent(url, "deepLinkClick", getReportParams());
                    }
                }
            }

            @Override
            public void onAdDestroy() {

            }

            @Override
            public void onAdComplete() {
                // Each deeplinkUpTracks template is sent with event code 0 under the label
                // onAppInstallByScheme.
                if (dataBean != null && dataBean.deeplinkUpTracks != null) {
                    for (String temp : dataBean.deeplinkUpTracks) {
                        String url = buildEventUrl(temp, "0");
                        if (TextUtils.isEmpty(url)) continue;

                        reportGetEvent(url, "onAppInstallByScheme", getReportParams());
                    }
                }
            }
        };
    }

    @Override
    public VideoPlayListener getMediaSpec() {
        // Player callbacks map to the eventType codes in the bindView comment and go out through
        // reportEvent to videoLink.
        return new VideoPlayListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long millis, long currentPosition, long duration) {
                // The threshold is the literal 50 on currentPosition, not a share of duration: the
                // first call with 50 or more sends event 4 and sets the flag, and 49 sends
                // nothing.
                if (currentPosition >= 50 && !progressReported) {
                    progressReported = true;
                    reportEvent("4", "onProgress 50%");
                }
            }

            @Override
            public void onPause() {
                // Pause shares code 0 with click, exposure and replay; only the label differs.
                reportEvent("0", "onPause");
            }

            @Override
            public void onResume() {

            }

            @Override
            public void onFinish() {
                reportEvent("3", "onFinish");
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onMute() {

            }

            @Override
            public void onMuteChanged(boolean isMute) {
                // A mute change is reported as a play start: muted sends 2 (auto play) and unmuted
                // sends 1 (manual play).
                reportEvent((isMute ? "2" : "1"), "onPlay");
            }

            @Override
            public void onLoad() {

            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onReplay() {
                reportEvent("0", "onReplay");
            }
        };
    }

    @Override
    public int getRenderType() {
        // Returns a fixed mipmap resource id, not a value derived from the item.
        return R.mipmap.yyad_icon_default;
    }

    // 0-未知 1-图片 2-视频
    @Override
    public int getMaterialType() {
        // An empty item is 0 before ctype is read. Video (2) needs both ctype 4 and a non-empty
        // videoUrl, so ctype 4 without videoUrl falls back to image (1).
        if (dataBean == null || isEmptyContent()) return 0;
        if (dataBean.ctype == 4 && !TextUtils.isEmpty(dataBean.videoUrl)) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getInteractionType() {
        return R.mipmap.yyad_logo_com_lenovo;
    }

    @Override
    public int getOrientation() {
        return R.mipmap.yyad_logo_splash_lenovo;
    }

    @Override
    public int getBehavior() {
        if (dataBean == null) {
            return 0;
        }
        // Only interact 2 or 3 gives 13; any other value, 0 included, gives 10, and only a missing
        // item gives 0.
        if (dataBean.interact == 2 || dataBean.interact == 3) {
            return 13;
        }
        return 10;
    }

    @Override
    public String getIconUrl() {
        if (dataBean == null) {
            return "";
        }
        return dataBean.icon;
    }

    @Override
    public String getTitle() {
        if (dataBean == null) {
            return "";
        }
        return dataBean.title;
    }

    @Override
    public String getDesc() {
        if (dataBean == null) {
            return "";
        }
        return dataBean.content;
    }

    @Override
    public String getTrackUrl() {
        return null;
    }

    @Override
    public String getBeforeUrl() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public String getPackageName2() {
        return null;
    }

    @Override
    public String getAppName2() {
        return null;
    }

    @Override
    public int getVideoWidth() {
        // Size comes from the first image and only for image material; video, unknown or a missing
        // item give 0. The dataBean access below is reached only after getMaterialType returned 1,
        // which needs a non-null dataBean.
        if (getMaterialType() != 1) return 0;

        if (dataBean.images != null && dataBean.images.size() > 0) {
            return dataBean.images.get(0).width;
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        // Same rule as getVideoWidth, reading height from the first image.
        if (getMaterialType() != 1) return 0;
        if (dataBean.images != null && dataBean.images.size() > 0) {
            return dataBean.images.get(0).height;
        }
        return 0;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        return null;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public long getTotalDuration() {
        // This value fills __VIDEO_DURATION__ in formatUrl and __VIDEO_TIME__ in encodeParam, so
        // with no item both become "0".
        if (dataBean == null) return 0;
        return dataBean.videoDuration;
    }

    @Override
    public String getEndCardUrl() {
        return null;
    }

    @Override
    public int getAdFormat() {
        return 0;
    }

    @Override
    public void setPrice(int price) {
        super.setPrice(price);
    }

    @Override
    public void reportEvent(int eventType, int targetRegion, String url) {

    }

    @Override
    public String getChannelName() {
        return "lx";
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public int getAdLevel() {
        return 0;
    }

    @Override
    public String getAdMarkup() {
        return null;
    }

    @Override
    public String getFollowUrl() {
        if (dataBean == null) return "";
        // getFollowUrl and getDeepLinkUrl both return curl; the deeplink field is exposed only
        // through getLandingUrl.
        return dataBean.curl;
    }

    @Override
    public String getLandingUrl() {
        if (dataBean == null) return "";
        return dataBean.deeplink;
    }

    @Override
    public AdStateListener getImageSpec() {
        // Only onShow acts; close, click and skip are no-ops.
        return new AdStateListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onShow() {
                // A null installTracks sends nothing, but an empty one still reaches
                // resolveTrackUrls and falls back to downloadLink; redirect mode sends
                // conversionLink instead, all with event code 6.
                if (dataBean != null && dataBean.installTracks != null) {
                    for (String temp : resolveTrackUrls(dataBean.installTracks)) {
                        String url = buildEventUrl(temp, "6");
                        if (TextUtils.isEmpty(url)) continue;

                        reportGetEvent(url, "onStartInstall", getReportParams());
                    }
                }
            }
        };
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public int getEcpm() {
        if (dataBean == null) {
            return 0;
        }
        // The (int) cast drops any fractional part; the same value fills __PRICE__ in encodeParam.
        return (int) dataBean.price;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public List<String> getImageUrls() {
        // Never returns null. Null entries and entries with an empty url are skipped, so the
        // result can be shorter than images.
        if (dataBean == null || dataBean.images == null || dataBean.images.size() <= 0) {
            return new ArrayList<>();
        }

        List<String> urls = new ArrayList<>();
        for (int i = 0; i < dataBean.images.size(); i++) {
            AdResponse.ImageInfo image = dataBean.images.get(i);
            if (image != null && !TextUtils.isEmpty(image.url)) {
                urls.add(image.url);
            }
        }
        return urls;
    }

    @Override
    public String getVideoUrl2() {
        if (dataBean == null) {
            return null;
        }
        return dataBean.videoUrl;
    }

    @Override
    public boolean isValid() {
        // An ad stays valid for ten minutes (600000 ms) after createTime: created 9 minutes ago is
        // valid, 10 minutes or more is not.
        return System.currentTimeMillis() - createTime < 10 * 60 * 1000;
    }

    @Override
    public int getBidType() {
        return 0;
    }

    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public DownloadListener2 getCreativeSpec() {
        // Download start and completion both read downloadCompleteTracks through resolveTrackUrls
        // and differ only in event code, 5 or 7, and label; the other callbacks are no-ops.
        return new DownloadListener2() {
            @Override
            public void onStartDownload() {
                if (dataBean != null && dataBean.downloadCompleteTracks != null) {
                    for (String temp : resolveTrackUrls(dataBean.downloadCompleteTracks)) {
                        String url = buildEventUrl(temp, "5");
                        if (TextUtils.isEmpty(url)) continue;

                        reportGetEvent(url, "onStartDownload", getReportParams());
                    }
                }
            }

            @Override
            public void onProgress(int progress, long downloadLength) {

            }

            @Override
            public void onCompleted() {
                if (dataBean != null && dataBean.downloadCompleteTracks != null) {
                    for (String temp : resolveTrackUrls(dataBean.downloadCompleteTracks)) {
                        String url = buildEventUrl(temp, "7");
                        if (TextUtils.isEmpty(url)) continue;

                        reportGetEvent(url, "onDownloadCompleted", getReportParams());
                    }
                }
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onDownloadCancel() {
            }

            @Override
            public void onDownloadIdle() {

            }
        };
    }

    @Override
    public String getDeepLinkUrl() {
        if (dataBean == null) return "";
        return dataBean.curl;
    }

    /**
     * Exposure and click URLs are both built with event code 0, the first eventType entry.
     */
    @Override
    public String buildImageUrl(String url) {
        return buildEventUrl(url, "0");
    }

    @Override
    public String buildClickUrl(String url) {
        return buildEventUrl(url, "0");
    }

    @Override
    public String buildShowUrl(String url) {
        // Progress macros use the inherited lastPlayPosition, so each event URL carries the last
        // recorded play position.
        return formatUrl(url, lastPlayPosition, getTotalDuration());
    }

    @Override
    public String formatUrl(String url, long millis, long duration) {
        // Integer division gives whole seconds: 12500 ms gives "12" and 999 gives "0".
        // __PROGRESS__ keeps the raw milliseconds, and encodeParam has already run on url before
        // these macros are filled.
        String startSecond = (millis == 0 ? 0 : millis / 1000) + "";
        String targetTime = millis + "";
        return encodeParam(url).replace("__VIDEO_DURATION__", duration + "").replace("__START_TIME__", startSecond).replace("__PROGRESS__", targetTime);
    }

    @Override
    public String replaceMacro(String headline, int source) {
        return null;
    }

    @Override
    public String encodeParam(String url) {
        // Reached through buildEventUrl, url is never null or empty here, which String.replace
        // relies on since it is called on url directly.
        long time = System.currentTimeMillis();
        // The __EVENT_TIME__ and __EVENT_TIME_END__ macros share one timestamp. Down and up
        // coordinates are always sent as -999, while the offsets come from interactionListener.
        return url.replace("__DEVICE_ID__", DeviceInfo.getDeviceId())
                .replace("__EVENT_TIME__", time + "")
                .replace("__EVENT_TIME_END__", time + "")
                .replace("__OFFSET_X__", interactionListener.getPaddingLeft() + "")
                .replace("__OFFSET_Y__", interactionListener.getPaddingRight() + "")
                .replace("__VIDEO_TIME__", getTotalDuration() + "")
                .replace("__PRICE__", getEcpm() + "")
                .replace("__DOWN_X__", -999 + "")
                .replace("__DOWN_Y__", -999 + "")
                .replace("__UP_X__", -999 + "")
                .replace("__UP_Y__", -999 + "")
                .replace("__CLICK_ID__", extraParam + "");
    }

    @Override
    public void onAdClose() {
    }
}
