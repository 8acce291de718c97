/*
 * Wraps one ad from the JD TgSsp response as a native ad for the shared BaseNativeAd pipeline.
 * Text, icon, images and links come from the bound response ad (dataBean), while size and id come
 * from the request slot (apiSlot). Exposure and click tracking fire from bindView and
 * performBehavior: each non-empty tracking URL has its OAID macros filled by replaceOaid and is
 * sent through reportGetEvent. Most other overrides return fixed defaults such as null, 0 or
 * listeners with empty callbacks.
 */
package com.evveza.thirdparty.api.partener.jd.response;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.jd.tg.rmp.pubs.TgSsp;
import com.evveza.ad.R;
import com.evveza.common.YYUtils;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.core2.AdSdk;
import app.bid.model.BidConfig;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;
import app.ad.tg.response.TgAdFormat;
import ad.sdk.api.core.nativead.BaseNativeAd;
import ad.core.callback.AdRequest;
import ad.manager2.AdManager;

public class JDApiNativeAdObj extends BaseNativeAd<TgAdFormat,
        TgSsp.Response.Ad> {

    private static final String TAG5 = "JDApiObj";

    /**
     * Fills the OAID macros in a tracking URL: __OAID__ gets the raw OAID and __OAID1__ gets its
     * MD5 digest from YYUtils.md5. The text __OAID1__ does not contain __OAID__, so the order of
     * the two replace calls does not change the result.
     */
    private String replaceOaid(String url) {
        if (AdSdk.config.debug) {
            String before = "替换url前: " + url;
        }
        String oaid = AdManager.getOaid2();
        // With no OAID available, the URL is returned with its macros untouched rather than filled
        // with an empty value.
        if (TextUtils.isEmpty(oaid)) {
            return url;
        }
        url = url.replace("__OAID__", oaid)
                .replace("__OAID1__", YYUtils.md5(oaid));
        if (AdSdk.config.debug) {
            String after = "替换url后: " + url;
        }
        return url;
    }

    @Override
    public void bindData(TgAdFormat admodel, TgSsp.Response.Ad dataBean, AdRequest adslot, BidConfig RTBSlot, String interactiveId, Map<String, String> clickAreaMap) {
        super.bindData(admodel, dataBean, adslot, RTBSlot, interactiveId, clickAreaMap);
    }

    @Override
    public String buildShowUrl(String beforeUrl) {
        return null;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    /**
     * Reports exposure for both the generic impression URL and the JD-specific one, each only when
     * non-empty, so one call may send zero, one or two reports.
     */
    @Override
    public void bindView(View view) {
        if (dataBean == null) return;
        if (!TextUtils.isEmpty(dataBean.getImpressionUrl())) {
            reportGetEvent(replaceOaid(dataBean.getImpressionUrl()), "onAdViewExposed", getReportBehavior());
        }
        if (!TextUtils.isEmpty(dataBean.getJdImpUrl())) {
            reportGetEvent(replaceOaid(dataBean.getJdImpUrl()), "onAdViewExposed", getReportBehavior());
        }

    }

    /**
     * Runs the base behavior first, then reports the click and JD click URLs under onAdViewClick,
     * skipping empty ones. With no response ad bound, the base behavior still runs but nothing is
     * reported.
     */
    @Override
    public void performBehavior(Activity activity, int behaviorSource) {
        super.performBehavior(activity, behaviorSource);
        if (dataBean == null) return;
        if (!TextUtils.isEmpty(dataBean.getClickUrl())) {
            reportGetEvent(replaceOaid(dataBean.getClickUrl()), "onAdViewClick", getReportBehavior());
        }
        if (!TextUtils.isEmpty(dataBean.getJdClickUrl())) {
            reportGetEvent(replaceOaid(dataBean.getJdClickUrl()), "onAdViewClick", getReportBehavior());
        }
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getChannelName() {
        return "jdtgapi";
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public void reportEvent(int price, int winESSP, String eventType) {
    }



    @Override
    public String buildClickUrl(String beforeUrl) {
        return null;
    }

    @Override
    public String formatUrl(String url, long progress, long totalProgress) {
        return null;
    }

    @Override
    public String buildImageUrl(String url) {
        return null;
    }

    @Override
    public String replaceMacro(String url, int angle) {
        return null;
    }

    @Override
    public String encodeParam(String beforeUrl) {
        return null;
    }

    @Override
    public int getAdLevel() {
        return 0;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        return null;
    }

    @Override
    public String getBeforeUrl() {
        return null;
    }

    @Override
    public int getBehavior() {
        return 10;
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
    public String getButtonText() {
        return null;
    }

    @Override
    public String getFollowUrl() {
        return null;
    }

    /**
     * Uses the request slot's extraTag as the ad id, so ads bound to the same slot report the same
     * id; returns null when no slot is set.
     */
    @Override
    public String getId() {
        if (apiSlot == null) {
            return null;
        }
        return apiSlot.extraTag;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getTrackUrl() {
        return null;
    }

    @Override
    public String getVideoUrl2() {
        return null;
    }

    /**
     * The ad stays valid for 20 minutes after createTime: 1000 * 60 * 20 = 1,200,000 ms. An ad
     * created 1,199,999 ms ago is still valid, and one created 1,200,000 ms ago is not.
     */
    @Override
    public boolean isValid() {
        return System.currentTimeMillis() - createTime < (1000 * 60 * 20);
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public String getEndCardUrl() {
        return null;
    }

    @Override
    public int getEcpm() {
        return 0;
    }

    @Override
    public long getTotalDuration() {
        return 0;
    }

    @Override
    public String getAppName2() {
        return null;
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
    public String getPackageName2() {
        return null;
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    @Override
    public String getExtra() {
        return "";
    }

    /**
     * Returns a mipmap resource id rather than a computed value; getOrientation and getRenderType
     * below also return mipmap ids.
     */
    @Override
    public int getInteractionType() {
        return R.mipmap.yyad_logo_com_jd;
    }

    @Override
    public AdEventListener getNativeSlot() {
        return null;
    }

    /**
     * Builds a new VideoPlayListener on every call, with every callback empty, so callers get a
     * non-null listener even though isVideo is false.
     */
    @Override
    public VideoPlayListener getMediaSpec() {
        return new VideoPlayListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onMute() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onProgress(long currentTime, long totalTime, long videoDuration) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onReplay() {

            }

            @Override
            public void onMuteChanged(boolean muted) {

            }

            @Override
            public void onLoad() {

            }

            @Override
            public void onRelease() {

            }
        };
    }

    /**
     * Like getMediaSpec, this returns a fresh DownloadListener2 with empty callbacks on each call,
     * so download progress and errors for this ad are dropped.
     */
    @Override
    public DownloadListener2 getCreativeSpec() {
        return new DownloadListener2() {
            @Override
            public void onProgress(int percent, long downloadSize) {

            }

            @Override
            public void onError(int procType, String errorInfo) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onDownloadIdle() {

            }

            @Override
            public void onDownloadCancel() {

            }
        };
    }

    @Override
    public AdStateListener getImageSpec() {
        return null;
    }

    /**
     * Material type is 1 only when a response ad is bound and the base class's isEmptyContent
     * check reports content; otherwise it is 0.
     */
    @Override
    public int getMaterialType() {
        if (dataBean != null && !isEmptyContent()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getOrientation() {
        return R.mipmap.yyad_logo_splash_jd;
    }

    @Override
    public String getTitle() {
        if (dataBean == null) return "";
        return dataBean.getTitle();
    }

    @Override
    public String getDesc() {
        if (dataBean == null) return "";
        return dataBean.getSubTitle();
    }

    /**
     * Prefers the response's source avatar as the icon. Debug builds fall back to a fixed
     * placeholder image URL, and release builds get an empty string rather than null.
     */
    @Override
    public String getIconUrl() {
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getSourceAvatar())) {
            return dataBean.getSourceAvatar();
        }
        if (AdSdk.config.debug) {
            return "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Ffile.digitaling.com%2FeImg%2Fuimages%2F20210705%2Fremote_162547596714111.jpg&refer=http%3A%2F%2Ffile.digitaling.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1674281884&t=14a4fb4076aecb20312ebcd145cf4ee5";
        }
        return "";
    }

    /**
     * Builds one image URL by concatenating the response's creative domain and the first
     * creative's path as-is, with no separator inserted. The size check keeps getCreative(0) from
     * running on an empty list.
     */
    @Override
    public List<String> getImageUrls() {
        if (dataBean != null && dataBean.getCreativeList().size() > 0 && dataBean.getCreative(0).hasCreativeUrl()) {
            return new ArrayList<String>() {{
                add(dataBean.getCreativeDomain() + dataBean.getCreative(0).getCreativeUrl());
            }};
        }
        // Release builds with no usable creative get null rather than an empty list.
        if (!AdSdk.config.debug) {
            return null;
        }
        // Debug builds fall back to one of two fixed placeholder images, chosen by whether the
        // slot's siteId is 1.
        if (apiSlot.siteId == 1) {
            return new ArrayList<String>() {{
                add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fhbimg.huaban.com%2Fe9fade741c47adad78946b1bcfdb553f453503e1405a6-pXTZno_fw658&refer=http%3A%2F%2Fhbimg.huaban.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1674285122&t=9b7c5d4f77118b5621f42b2b6c2d5e60");
            }};
        } else {
            return new ArrayList<String>() {{
                add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fqny.smzdm.com%2F202205%2F25%2F628dd28bb1c376889.png_e600.jpg&refer=http%3A%2F%2Fqny.smzdm.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1674209150&t=219797bef39d95854eca77e0313e4e4f");
            }};
        }

    }

    /**
     * Width and height come from the request slot, not the response. With no response ad bound,
     * width falls back to 1 and height to 0.
     */
    @Override
    public int getVideoWidth() {
        if (dataBean == null) {
            return 1;
        }
        return apiSlot.width;
    }

    @Override
    public int getVideoHeight() {
        if (dataBean == null) {
            return 0;
        }
        return apiSlot.height;
    }

    @Override
    public int getRenderType() {
        return R.mipmap.yyad_icon_default;
    }

    /**
     * The landing URL is the response's JD open URL. The deep link below is the JD click URL, the
     * same value performBehavior also sends as a click report.
     */
    @Override
    public String getLandingUrl() {
        if (dataBean == null) {
            return null;
        }
        return dataBean.getJdOpenUrl();
    }

    @Override
    public String getDeepLinkUrl() {
        if (dataBean == null) {
            return null;
        }
        return dataBean.getJdClickUrl();
    }

    @Override
    public boolean isRedirectEnabled() {
        return false;
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void setPrice(int price) {
        super.setPrice(price);
    }
}
