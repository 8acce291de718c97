/*
 * Wraps one RTB bid as a native ad item, exposing creative fields from the bid's adm block and
 * firing the bid's tracker URLs. bindData must run first to cache adm, and the creative getters
 * fall back to null or 0 while adm is null. On impression and click, every URL in the matching
 * tracker list of the inherited dataBean is sent after macro substitution, and a win sends the
 * single notice URL. Listener callbacks instead go through trackEvent, which sends only the first
 * matching entry of the bid's tracking list. onDestroy clears adm, so the getters revert to their
 * empty values afterwards.
 */
package app.ad.rtb.model;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ssp.standardpb.SSRtbBidding;

import ad.core.callback.AdRequest;
import ad.sdk.api.core.nativead.BaseNativeAd;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;
import app.bid.model.BidConfig;

/**
 * <p>Description: 返回的广告适配类</p>
 *
 * RTB竞价
 */
public class RtbAdItem extends BaseNativeAd<RtbNativeAd, SSRtbBidding.BidResponse.Bid> {

    /**
     * This is the creative block of the bound bid, cached by bindData and cleared by onDestroy;
     * the content getters read it and return null or 0 when it is null.
     */
    public SSRtbBidding.BidResponse.Bid.Adm adm;

    /**
     * Set after the first video_mid report so that later progress callbacks do not send it again;
     * nothing in this class resets it, so each item reports it at most once.
     */
    public boolean videoMidReported;

    @Override
    public void bindData(RtbNativeAd responseData, SSRtbBidding.BidResponse.Bid data, AdRequest apiSlot, BidConfig bridgeSlot, String recordId, Map<String, String> extras) {
        super.bindData(responseData, data, apiSlot, bridgeSlot, recordId,extras);
        // Cached after the base binding so that the getters can read the creative block without
        // going back through the bid.
        this.adm = data.getAdm();
    }

    /**
     * 点击上报
     */
    @Override
    public void performBehavior(Activity activity, int action) {
        // Base handling runs first; tracking is then skipped when no bid is bound or its click
        // tracker list is empty.
        super.performBehavior(activity, action);
        if(dataBean == null || dataBean.getClkTrackersList().size() == 0) return;
        List<String> urlList = dataBean.getClkTrackersList();
        for (int i = 0; i < urlList.size(); i++) {
            // Each click tracker is sent separately after macro substitution; entries that resolve
            // to empty are skipped, so one empty entry does not stop the rest.
            String url = replaceMacros(urlList.get(i));
            if(!TextUtils.isEmpty(url)){
                reportGetEvent(url, "onAdViewClick", getHeaders());
            }
        }
    }

    /**
     * 绑定apk下载监听
     */
    @Override
    public DownloadListener2 getCreativeSpec() {
        // Only download start and download completion send tracking events; the other download
        // callbacks send nothing.
        return new DownloadListener2() {
            @Override
            public void onStartDownload() {
                trackEvent(RtbAdItem.this, "onStartDownload", "download_start");
            }

            @Override
            public void onProgress(int progress, long totalSize) {
            }

            @Override
            public void onDownloadIdle() {
            }

            @Override
            public void onDownloadCancel() {
            }

            @Override
            public void onCompleted() {
                trackEvent(RtbAdItem.this, "onCompleted", "download_finish");
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        };
    }

    /**
     * 绑定apk安装监听
     */
    @Override
    public AdStateListener getImageSpec() {
        // Only onShow sends a tracking event; the other state callbacks send nothing.
        return new AdStateListener() {

            @Override
            public void onClick() {
            }

            @Override
            public void onShow() {
                trackEvent(RtbAdItem.this, "onStartInstall", "install_finish");
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onClose() {
            }
        };
    }

    /**
     * 绑定视频监听
     */
    @Override
    public VideoPlayListener getMediaSpec() {
        return new VideoPlayListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
                trackEvent(RtbAdItem.this, "onPause", "video_pause");
            }

            @Override
            public void onResume() {
                trackEvent(RtbAdItem.this, "onPause", "video_resume");
            }

            @Override
            public void onFinish() {
                trackEvent(RtbAdItem.this, "onFinish", "video_end");
            }

            @Override
            public void onProgress(long current, long position, long duration) {
                // Reported once, when the position first reaches 50; for example, callbacks at 30,
                // 52 and 80 send video_mid only at 52.
                if(position >= 50 && !videoMidReported) {
                    trackEvent(RtbAdItem.this, "onProgress_Middle", "video_mid");
                    videoMidReported = true;
                }
            }

            @Override
            public void onMute() {
            }

            @Override
            public void onMuteChanged(boolean mute) {
                trackEvent(RtbAdItem.this, "onPlay", "video_start");
            }

            @Override
            public void onReplay() {
            }

            @Override
            public void onLoad() {
            }

            @Override
            public void onRelease() {
            }

            @Override
            public void onError(int errorCode, String msg) {
            }

        };
    }

    /**
     * 绑定广告事件监听
     */
    @Override
    public AdEventListener getNativeSlot() {
        // Only onAdDismiss and onAdExpose send tracking events; every other ad event callback here
        // sends nothing.
        return new AdEventListener() {

            @Override
            public void onAdDismiss() {
                trackEvent(RtbAdItem.this, "onInvokeAppSuccessByScheme", "dpl_success");
            }

            @Override
            public void onAdLoad() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdReward() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdComplete() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdExpose() {
                trackEvent(RtbAdItem.this, "onInvokeAppFailByScheme", "dpl_failed");
            }

            @Override
            public void onAdDestroy() {
            }

            @Override
            public void onAdStart() {
            }
        };
    }

    /**
     * 绑定广告视图
     */
    @Override
    public void bindView(View adView) {
        // Binding the view counts as the impression: every impression tracker is sent after macro
        // substitution with empty results skipped, and nothing is sent if no bid is bound.
        if(dataBean == null)return;
        List<String> urlList = dataBean.getImpTrackersList();
        //展示上报
        for (int i = 0; i < urlList.size(); i++) {
                String url = replaceMacros(urlList.get(i));
                if(!TextUtils.isEmpty(url)){
                    reportGetEvent(url, "onAdViewExposed", getHeaders());
                }
        }
    }

    /**
     * 竞价成功上报
     */
    @Override
    public void setPrice(int cpm) {
        // After the base records the price, the bid's win notice URL is fired once if present; its
        // __WIN_PRICE__ macro is filled from the bid's own price rather than from the cpm
        // argument.
        super.setPrice(cpm);
        if(dataBean == null || TextUtils.isEmpty(dataBean.getNurl()))return;
        reportGetEvent(replaceMacros(dataBean.getNurl()), "biddingSuccess", getHeaders());
    }


    /*****************************************具体的实现方法*******************************************************/
    @Override
    public String getId() {
        // The identity comes from the slot's extraTag rather than from the bid, and the method
        // returns an empty string when there is no slot.
        return apiSlot == null ? "" : apiSlot.extraTag;
    }

    @Override
    public String getDesc() {
        return adm == null ? null : adm.getDesc();
    }

    @Override
    public String getIconUrl() {
        return adm == null ? null : adm.getIcon().getUrl();
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public int getEcpm() {
        // Casting truncates the bid price, so 12.9 becomes 12; the result is 0 when no bid is
        // bound.
        return dataBean == null ? 0 : (int) dataBean.getPrice();
    }

    @Override
    public String getFollowUrl() {
        return adm == null ? null : adm.getApp().getDownloadUrl();
    }

    @Override
    public int getBehavior() {
        // Interaction type 2 maps to 13 and any other value maps to 10; 0 is returned only when no
        // creative is bound.
        if(adm == null ){
            return 0;
        }
        if(adm.getInteractionType()==2){
            return 13;
        }else {
            return 10;
        }
    }

    @Override
    public int getInteractionType() {
        return R.mipmap.yyad_logo_com_youjing;
    }

    @Override
    public String getLandingUrl() {
        return adm == null ? null : adm.getDeepLink();
    }

    @Override
    public String getDeepLinkUrl() {
        return adm == null ? null : adm.getLandingSite();
    }

    @Override
    public String getTrackUrl() {
        return null;
    }

    @Override
    public String getEndCardUrl() {
        return null;
    }

    @Override
    public int getOrientation() {
        return R.mipmap.yyad_logo_splash_youjing;
    }

    @Override
    public int getBookId() {
        return 0;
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
    public int getMaterialType() {
        // 0: 无素材 1: 图片 2: 视频
        if (adm == null || isEmptyContent()) {
            return 0;
        }
        // isEmptyContent forces 0 even when adm exists; otherwise only the presence of a video URL
        // decides between 1 and 2.
        return TextUtils.isEmpty(adm.getVideo().getVideoUrl()) ? 1 : 2;
    }

    @Override
    public List<String> getImageUrls() {
        if (adm == null) return null;
        // Produces one URL per adm image, in order, and returns null rather than an empty list
        // when no creative is bound.
        List<String> list = new ArrayList();
        for(SSRtbBidding.BidResponse.Bid.Adm.Image image : adm.getImageList()){
            list.add(image.getUrl());
        }
        return list;
    }

    @Override
    public int getVideoWidth() {
        if(adm == null){
            return 0;
        }
        // Video material reports the video's width, and image material uses the first image; for
        // example, images of 720x1280 and 360x640 give 720, and no images give 0.
        return getMaterialType() == 2 ?
                adm.getVideo().getWidth() :
                (adm.getImageList().size() <= 0 ? 0 : adm.getImage(0).getWidth());
    }

    @Override
    public int getVideoHeight() {
        if(adm == null){
            return 0;
        }
        // Mirrors getVideoWidth using heights; for the same images it gives 1280.
        return getMaterialType() == 2 ?
                adm.getVideo().getHeight() :
                (adm.getImageList().size() <= 0 ? 0 : adm.getImage(0).getHeight());
    }

    @Override
    public String getVideoUrl2() {
        return adm == null ? null : adm.getVideo().getVideoUrl();
    }

    @Override
    public String getTitle() {
        return adm == null ? null : adm.getTitle();
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public int getRenderType() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public long getTotalDuration() {
        return 0L;
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public int getBidType() {
        return 0;
    }

    @Override
    public int getAdFormat() {
        return 0;
    }

    @Override
    public String getAdMarkup() {
        return null;
    }

    @Override
    public int getAdLevel() {
        return 0;
    }

    @Override
    public String getBeforeUrl() {
        return null;
    }

    @Override
    public String getChannelName() {
        return "yj";
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public boolean isValid() {
        // The item stays valid for 30 minutes after createTime, since 30 * 60 * 1000 = 1,800,000
        // ms; an item created at t=0 stops being valid at t=1,800,000.
        return System.currentTimeMillis() - createTime < 30 * 60 * 1000L;
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public boolean isRedirectEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Clearing adm before the base teardown makes every creative getter return its empty value
        // from here on.
        adm = null;
        super.onDestroy();
    }

    @Override
    public String replaceMacro(String url, int maxTime) {
        return null;
    }

    @Override
    public String buildShowUrl(String url) {
        return null;
    }

    @Override
    public String buildClickUrl(String url) {
        return null;
    }

    @Override
    public void reportEvent(int price, int reason, String winAd) {

    }

    @Override
    public String encodeParam(String data) {
        return null;
    }

    @Override
    public String buildImageUrl(String url) {
        return null;
    }

    @Override
    public String formatUrl(String url, long curTime, long duration) {
        return null;
    }

    /**
     * rtb宏替换
     */
    private String replaceMacros(String url) {
        // Returns null for a missing bid or an empty URL, and the callers skip such results
        // through TextUtils.isEmpty.
        if (dataBean == null || TextUtils.isEmpty(url)) return null;
        // The touch coordinates come from interactionListener values truncated to int, __TS__ is
        // the current epoch time in milliseconds, and __WIN_PRICE__ is the bid price as text; each
        // placeholder is replaced at every occurrence.
        return url.replace("__DOWN_X__", String.valueOf((int)interactionListener.getPaddingBottom()))
                .replace("__DOWN_Y__", String.valueOf((int)interactionListener.getMaxScale()))
                .replace("__UP_X__", String.valueOf((int)interactionListener.getPivotRatio()))
                .replace("__UP_Y__", String.valueOf((int)interactionListener.getMinScale()))
                .replace("__TS__", String.valueOf(System.currentTimeMillis()))
                .replace("__WIN_PRICE__", dataBean.getPrice()+"");
    }

    private void reportTracking(String trackingName, String anchor) {
        // Does nothing when no bid is bound or the bid has no tracking entries.
        if(dataBean == null || dataBean.getTrackingList().size() == 0) return;
        for(SSRtbBidding.BidResponse.Bid.Tracking tracking : dataBean.getTrackingList()){
            // Only the first entry whose event equals anchor and whose URL is non-empty is sent,
            // after which the loop stops, so duplicate entries for one event are not all fired.
            if(anchor.equals(tracking.getEvent())){
                String url = tracking.getUrl();
                if(TextUtils.isEmpty(url)) continue;
                reportGetEvent(url, anchor, getHeaders());
                break;
            }
        }
    }

    /**
     * rtb事件上报
     */
    public static void trackEvent(RtbAdItem bean, String trackingName, String anchor) {
        // This static entry point is used by the listener callbacks; the anchor selects the
        // tracking event, and bean must be non-null.
        bean.reportTracking(trackingName,anchor);
    }

    @Override
    public ApiAppInfo getAppInfo() {
        // Both a creative and its app block are needed; otherwise no app info is built and null is
        // returned.
        if (adm == null || adm.getApp() == null) return null;
        ApiAppInfo appInfo = new ApiAppInfo("yj",
                adm.getApp().getAppName(),
                adm.getApp().getAppDeveloper(),
                adm.getApp().getAppVersion(),
                adm.getApp().getAppPermissionUrl(),
                adm.getApp().getAppPrivacyPolicy(),
                adm.getApp().getPackageName(),
                null);
        // The function URL and package size are set through setters after construction, and the
        // last constructor argument is left null.
        appInfo.setIntroduceUrl(adm.getApp().getAppFunctionUrl());
        appInfo.setApkSize(adm.getApp().getPackageSize());
        return appInfo;
    }
}
