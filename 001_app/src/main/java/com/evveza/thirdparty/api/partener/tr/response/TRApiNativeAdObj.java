/*
 * Wraps one ad item from a TrNativeAdResponse for the shared native-ad base class, answering its
 * getters from the item's fields and sending the item's tracking URL lists through reportGetEvent.
 * Every report passes through replaceMacros, either directly or via trackUrls, which fills
 * placeholders with the current time, fixed -999 coordinates, the slot size and the last video
 * position. The listener objects returned by getImageSpec, getCreativeSpec, getNativeSlot and
 * getMediaSpec each tie particular callbacks to particular tracking lists. The video progress
 * callback writes the progress field that later macro replacements read, and a set keeps each
 * progress track from being reported twice.
 */
package com.evveza.thirdparty.api.partener.tr.response;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.bid.model.BidConfig;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;
import ad.sdk.api.core.nativead.BaseNativeAd;
import app.ad.tairui.model.TrNativeAdResponse;
import ad.core.callback.AdRequest;

public class TRApiNativeAdObj extends BaseNativeAd<TrNativeAdResponse, TrNativeAdResponse.Ad2> {

    /**
     * Last playback position in milliseconds from the video progress callback, used for __VD__; it
     * stays 0 until a progress event arrives for an item that has progress tracks.
     */
    private long progress = 0;

    /**
     * Progress tracks whose urls have already been reported.
     */
    private final Set<TrNativeAdResponse.Ad2.VideoInfo.VideoTracker.ProgressTrack> sentProgressTracks = new HashSet<>();

    @Override
    public String getChannelName() {
        return "tairui";
    }

    /**
     * Reports each non-empty URL after macro replacement, tagged with eventType; a null or empty
     * list reports nothing, and a URL listed twice is reported twice.
     */
    private void trackUrls(List<String> urls, String eventType) {
        if (urls != null && urls.size() > 0) {
            for (String url : urls) {
                if (TextUtils.isEmpty(url))
                    continue;
                url = replaceMacros(url);
                reportGetEvent(url, eventType, getReportParams());
            }
        }
    }

    /**
     * Returns an empty string when the URL or dataBean is null. All four timestamp macros get the
     * same single clock reading, so they agree within one URL, and the coordinate macros get -999
     * because no touch position reaches this method.
     */
    private String replaceMacros(String url) {
        if (url == null || dataBean == null) {
            return "";
        }
        long currentTimeMillis = System.currentTimeMillis();
        // CLICK_ID is replaced only when extraParam is set; otherwise the literal placeholder
        // stays in the URL.
        if (extraParam != null) {
            url = url.replace("CLICK_ID", extraParam);
        }

        // __SLD__ becomes 2 when the interaction listener's anim type is 2 and 0 for any other
        // value, so anim type 1 gives 0. interactionListener is read without a null check, so it
        // has to be set before any report is built.
        int slotType = 2 == (interactionListener.getAnimType()) ? 2 : 0;
        // String.replace is literal and replaces every occurrence; for example a URL ending in
        // w=__AMSW__&v=__VD__ with a 640-wide slot after playback reached 3200 ms becomes
        // w=640&v=3200.
        url = url.replace("__AZMX__", "-999")
                .replace("__AZMY__", "-999")
                .replace("__AZCX__", "-999")
                .replace("__AZCY__", "-999")
                .replace("__DSMX__", "-999")
                .replace("__DSMY__", "-999")
                .replace("__DSCX__", "-999")
                .replace("__DSCY__", "-999")
                .replace("__TS__", currentTimeMillis + "")
                .replace("__AZMTS__", currentTimeMillis + "")
                .replace("__STS__", currentTimeMillis + "")
                .replace("__ETS__", currentTimeMillis + "")
                .replace("__SLD__", slotType + "")
                .replace("__VD__", progress + "")
                .replace("__AMSW__", apiSlot.width + "")
                .replace("__AMSH__", apiSlot.height + "");
        return url;
    }

    @Override
    public void bindData(TrNativeAdResponse nativeAd, TrNativeAdResponse.Ad2 dataBean, AdRequest apiSlot, BidConfig platformBean, String requestId, Map<String, String> map) {
        // Adds nothing to the base binding.
        super.bindData(nativeAd, dataBean, apiSlot, platformBean, requestId, map);
    }

    @Override
    public void bindView(View view) {
        if (null == dataBean)
            return;
        // Impression URLs are reported on each call to bindView; nothing in this class records
        // that they were already sent.
        trackUrls(dataBean.impTrackUrl, "onAdViewExposed");
    }

    @Override
    public void performBehavior(Activity activity, int clickType) {
        // The base class handles the click first, and click tracking is reported afterwards only
        // when an item is bound.
        super.performBehavior(activity, clickType);

        if (null == dataBean)
            return;
        trackUrls(dataBean.clickTrackUrl, "onAdViewClick");
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public int getAdLevel() {
        return 0;
    }

    @Override
    public int getAdFormat() {
        return 0;
    }

    @Override
    public int getOrientation() {
        return R.mipmap.yyad_logo_splash_tr;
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
    public String getPackageName2() {
        return null;
    }

    @Override
    public String getFollowUrl() {
        return dataBean == null ? "" : dataBean.targetUrl;
    }

    @Override
    public String getDeepLinkUrl() {
        return dataBean == null ? "" : dataBean.targetUrl;
    }

    @Override
    public String getTrackUrl() {
        // Empty when there is no item or the item has no download block.
        return dataBean != null && dataBean.download != null ? dataBean.download.url : "";
    }

    @Override
    public String getLandingUrl() {
        return dataBean == null ? "" : dataBean.deeplink;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public int getBidType() {
        return 0;
    }

    @Override
    public void setPrice(int price) {
        super.setPrice(price);
        // After the base class records the price, the item's noticeUrl is reported as the
        // bidding-success event on each call; nothing is sent when noticeUrl is null or empty.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.noticeUrl)) {
            reportGetEvent(replaceMacros(dataBean.noticeUrl), "biddingSuccess", getReportParams());
        }
    }

    @Override
    public void reportEvent(int winPrice, int errorCode, String token) {

    }

    @Override
    public String buildShowUrl(String platformUrl) {
        return null;
    }

    @Override
    public String buildClickUrl(String clickuURL) {
        return null;
    }

    @Override
    public String buildImageUrl(String logoUrl) {
        return null;
    }

    @Override
    public String getDesc() {
        return dataBean == null ? null : dataBean.desc;
    }

    @Override
    public AdStateListener getImageSpec() {
        // Returns a new listener on each call, whose show, click and close callbacks report the
        // start-install, finish-install and install-activate lists; skip reports nothing.
        return new AdStateListener() {
            @Override
            public void onShow() {
                if (null == dataBean)
                    return;
                trackUrls(dataBean.startInstallTrackUrl, "onStartInstall");
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onClick() {
                if (null == dataBean)
                    return;
                trackUrls(dataBean.finishInstallTrackUrl, "onInstallEnd");
            }

            @Override
            public void onClose() {
                if (null == dataBean)
                    return;
                trackUrls(dataBean.installActiveTrackUrl, "onInstallActivate");
            }
        };
    }

    @Override
    public int getMaterialType() {
        // Returns 0 with no item or no content, 2 when the video has a non-empty URL, and 1
        // otherwise, so an item with only an image gives 1.
        if (dataBean == null || isEmptyContent())
            return 0;
        return dataBean.video != null && !TextUtils.isEmpty(dataBean.video.videoUrl) ? 2 : 1;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getVideoUrl2() {
        return dataBean == null || dataBean.video == null ? null : dataBean.video.videoUrl;
    }

    @Override
    public int getVideoWidth() {
        if (dataBean == null)
            return 0;
        // Image size takes precedence over video size: an item with a 720-wide image and a
        // 1080-wide video returns 720.
        if (dataBean.img != null)
            return dataBean.img.width;
        if (dataBean.video != null)
            return dataBean.video.width;
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (dataBean == null)
            return 0;
        // Same precedence as the width: image height first, then video height, then 0.
        if (dataBean.img != null)
            return dataBean.img.height;
        if (dataBean.video != null)
            return dataBean.video.height;
        return 0;
    }

    @Override
    public String getBeforeUrl() {
        return dataBean == null || dataBean.video == null ? null : dataBean.video.coverUrl;
    }

    @Override
    public String getEndCardUrl() {
        return dataBean == null || dataBean.video == null ? null : dataBean.video.endImage;
    }

    @Override
    public long getTotalDuration() {
        return 0;
    }

    @Override
    public String replaceMacro(String platformUrl, int addTime) {
        return null;
    }

    @Override
    public String formatUrl(String clickuURL, long downTime, long upTime) {
        return null;
    }

    @Override
    public String getButtonText() {
        return dataBean == null || dataBean.video == null ? null : dataBean.video.endLandingUrl;
    }

    @Override
    public boolean isRedirectEnabled() {
        if (dataBean == null)
            return false;
        // Returns true only for interactionType 3.
        return dataBean.interactionType == 3;
    }

    @Override
    public int getInteractionType() {
        return R.mipmap.yyad_logo_com_tr;
    }

    @Override
    public int getBehavior() {
        if (dataBean == null)
            return 0;
        // interactionType 2 maps to 13 and any other type maps to 10; 0 is returned only when
        // there is no item.
        return dataBean.interactionType == 2 ? 13 : 10;
    }

    @Override
    public List<String> getImageUrls() {
        // Returns null rather than an empty list when there is no image.
        if (dataBean == null || dataBean.img == null)
            return null;
        TrNativeAdResponse.Ad2.ImageInfo imageInfo = dataBean.img;
        // Always holds exactly one element, even when imgUrl is null.
        return new ArrayList<String>(){{add(imageInfo.imgUrl);}};
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public String encodeParam(String s) {
        return null;
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public String getTitle() {
        return dataBean == null ? null : dataBean.title;
    }

    @Override
    public String getIconUrl() {
        return dataBean == null ? null : dataBean.icon;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        return null;
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    @Override
    public int getAdStyle() {
        return 0;
    }

    @Override
    public int getEcpm() {
        // The item's price, or 0 when no item is bound.
        return dataBean == null ? 0 : dataBean.price;
    }

    @Override
    public String getId() {
        return getRequestId();
    }

    @Override
    public boolean isValid() {
        // Valid for 15 * 60 * 1000 = 900000 ms after createTime, so an object created 899 s ago is
        // valid and one created 900 s ago is not.
        return System.currentTimeMillis() - createTime < 15 * 60 * 1000;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public String getAdMarkup() {
        return null;
    }

    @Override
    public DownloadListener2 getCreativeSpec() {
        // Returns a new listener on each call; only download start and completion report URLs,
        // while idle, progress, error and cancel do nothing.
        return new DownloadListener2() {
            @Override
            public void onStartDownload() {
                if (null == dataBean)
                    return;
                trackUrls(dataBean.startDownloadTrackUrl, "onStartDownload");
            }

            @Override
            public void onDownloadIdle() {

            }

            @Override
            public void onProgress(int percent, long readLen) {

            }

            @Override
            public void onError(int what, String extra) {

            }

            @Override
            public void onDownloadCancel() {

            }

            @Override
            public void onCompleted() {
                if (null == dataBean)
                    return;
                trackUrls(dataBean.finishDownloadTrackUrl, "onCompleted");
            }
        };
    }

    @Override
    public AdEventListener getNativeSlot() {
        // Returns a new listener in which only onAdDismiss reports anything, sending the deeplink
        // tracking list.
        return new AdEventListener() {
            @Override
            public void onAdStart() {

            }

            @Override
            public void onAdLoad() {

            }

            @Override
            public void onAdComplete() {

            }

            @Override
            public void onAdExpose() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdDismiss() {
                if (null == dataBean)
                    return;
                trackUrls(dataBean.deeplinkTrackUrl, "SuccessByDP");
            }

            @Override
            public void onAdSkip() {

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
    public VideoPlayListener getMediaSpec() {
        // Returns a new listener in which resume, pause and finish each report their own tracker
        // list, and the start-play list is sent from onMuteChanged.
        return new VideoPlayListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoad() {

            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onReplay() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onProgress(long position, long bufferedPosition, long duration) {
                // Returns before saving the position when the item lacks a progress track list, so
                // progress keeps its previous value for such ads.
                if (dataBean == null || dataBean.video == null || dataBean.video.videoTracker == null || dataBean.video.videoTracker.progressTrackUrl == null) {
                    return;
                }
                // 保存当前播放时间
                progress = position;
                List<TrNativeAdResponse.Ad2.VideoInfo.VideoTracker.ProgressTrack> progressTrackList = dataBean.video.videoTracker.progressTrackUrl;
                if (progressTrackList.size() <= 0)
                    return;
                // Tracks are matched by whole second: a position of 5400 ms gives second 5, which
                // matches any track whose millisec falls between 5000 and 5999.
                int second = (int) (position / 1000);
                for (TrNativeAdResponse.Ad2.VideoInfo.VideoTracker.ProgressTrack progressTrack : progressTrackList) {
                    if (progressTrack == null || progressTrack.url == null || progressTrack.url.size() == 0) {
                        continue;
                    }
                    // The second is compared before add runs, so a track is marked as sent only
                    // once its second is reached; after that, add returns false and the track is
                    // never reported again by this object. The set tells tracks apart through
                    // ProgressTrack's equals and hashCode.
                    if ((progressTrack.millisec / 1000) != second || !sentProgressTracks.add(progressTrack)) {
                        continue;
                    }
                    for (String url : progressTrack.url) {
                        url = replaceMacros(url);
                        // A null entry becomes an empty string through replaceMacros and is still
                        // reported.
                        reportGetEvent(url, "onProgress", getReportParams());
                    }
                }
            }

            @Override
            public void onMuteChanged(boolean isMute) {
                if (null == dataBean || null == dataBean.video || null == dataBean.video.videoTracker)
                    return;
                // The start-play list is reported on every mute toggle, whatever the value of
                // isMute.
                trackUrls(dataBean.video.videoTracker.startPlayTrackUrl, "onPlay");
            }

            @Override
            public void onResume() {
                if (null == dataBean || null == dataBean.video || null == dataBean.video.videoTracker)
                    return;
                trackUrls(dataBean.video.videoTracker.resumePlayTrackUrl, "onResume");
            }

            @Override
            public void onPause() {
                if (null == dataBean || null == dataBean.video || null == dataBean.video.videoTracker)
                    return;
                trackUrls(dataBean.video.videoTracker.pausePlayTrackUrl, "onPause");
            }

            @Override
            public void onFinish() {
                if (null == dataBean || null == dataBean.video || null == dataBean.video.videoTracker)
                    return;
                trackUrls(dataBean.video.videoTracker.endPlayTrackUrl, "onFinish");
            }

            @Override
            public void onMute() {

            }
        };
    }
}
