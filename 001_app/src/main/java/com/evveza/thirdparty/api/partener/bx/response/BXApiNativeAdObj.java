/*
 * Wraps one bid from a native ad response as a native ad. Its getters map the bid's title, images,
 * app details and click action into the base ad contract. Tracking is done with GET requests.
 * Click-time URLs pass through replaceMacros, which fills placeholders from interactionListener
 * before reportGetEvent sends them with getHeaders(). bindView sends impression URLs with an
 * RC4-encrypted, Base64-encoded price. setPrice and reportEvent send the win and loss notices to
 * notifyUrl. The listeners from getNativeSlot, getImageSpec and getCreativeSpec send track lists
 * on chosen callbacks. Everything reads the inherited dataBean, and the methods that use it check
 * it for null first.
 */
package com.evveza.thirdparty.api.partener.bx.response;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.common.YYUtils;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.core2.AdSdk;
import ad.sdk.api.core.nativead.BaseNativeAd;
import app.bid.model.BidConfig;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;
import app.ad.pangolin.nativead.NativeAdResponse;
import ad.core.callback.AdRequest;

public class BXApiNativeAdObj extends BaseNativeAd<NativeAdResponse, NativeAdResponse.SeatBid.Bid> {
    private static final String logTag = "BXApiNativeAdObj";
    /**
     * Key handed to YYUtils.encryptWithRC4 by encryptPrice, so both impression prices and
     * win-notice prices are encrypted with it.
     */
    private static final String rc4Key = "RC4_KEY_PLACEHOLDER";

    /**
     * Returns an empty string, not null, when the URL or dataBean is null, so callers can pass the
     * result straight to reportGetEvent. Tokens absent from the URL are left alone, because
     * String.replace does nothing when there is no match.
     */
    private String replaceMacros(String url) {
        if (url == null || dataBean == null) {
            return "";
        }

        // Both timestamps come from one clock read, so __clk_time__ and __clk_time_s__ agree;
        // integer division turns 12345 ms into 12 s.
        long clkTime = System.currentTimeMillis();
        long clkTimeS = clkTime / 1000;

        // __gdt_click_id__ is filled only when extraParam is set; otherwise the token stays in the
        // URL unchanged.
        if (extraParam != null) {
            url = url.replace("__gdt_click_id__", extraParam);
        }
        if (AdSdk.config.debug) {
            String message = "getReplacedUrl clk_x: " + (int) interactionListener.getPaddingBottom() +
                    "\nclk_y:" + (int) interactionListener.getMaxScale() + "\n clk_up_x:" + (int) interactionListener.getPivotRatio() + "\nclk_up_y:" + (int) interactionListener.getMinScale();
        }

        String sldValue;

        // __SLD__ becomes "2" only when getAnimType() returns 2; every other value, such as 1,
        // maps to "0".
        int sldInt = interactionListener.getAnimType();
        if (sldInt == 2)
            sldValue = String.valueOf(2);
        else
            sldValue = String.valueOf(0);

        // Coordinate values are cast to int, which drops the fraction, so 12.7 becomes 12. The
        // four absolute-coordinate tokens get the fixed value -999. Width and height come from
        // interactionListener here, whereas bindView takes them from apiSlot.
        return url.replace("__clk_x__", String.valueOf((int) interactionListener.getPaddingBottom()))
                .replace("__clk_y__", String.valueOf((int) interactionListener.getMaxScale()))
                .replace("__clk_up_x__", String.valueOf((int) interactionListener.getPivotRatio()))
                .replace("__clk_up_y__", String.valueOf((int) interactionListener.getMinScale()))
                .replace("__clk_abs_x__", "-999")
                .replace("__clk_abs_y__", "-999")
                .replace("__clk_up_abs_x__", "-999")
                .replace("__clk_up_abs_y__", "-999")
                .replace("__clk_time__", clkTime + "")
                .replace("__clk_time_s__", clkTimeS + "")
                .replace("__WIDTH__", interactionListener.getWidth() + "")
                .replace("__HEIGHT__", interactionListener.getHeight() + "")
                .replace("__SLD__", sldValue);
    }

    /**
     * Encrypts the decimal price string with RC4, then Base64-encodes it with the URL-safe
     * alphabet. Without the NO_WRAP flag, Base64.encodeToString adds line breaks, so spaces and
     * newlines are stripped before the value goes into a URL. Returns "0" when encryption yields
     * null.
     */
    private String encryptPrice(String price) {
        byte[] encryBtyte = YYUtils.encryptWithRC4(price, rc4Key);
        if (encryBtyte == null) {
            return "0";
        }
        String priceEncrypt = Base64.encodeToString(encryBtyte, Base64.URL_SAFE);
        if (priceEncrypt != null) {
            priceEncrypt = priceEncrypt.replaceAll(" ", "");
            priceEncrypt = priceEncrypt.replaceAll("\n", "");
        } else {
            return null;
        }
        return priceEncrypt;
    }

    /**
     * 上报url中宏处理
     */
    private void replaceClickUrls() {
        if (dataBean == null) {
            return;
        }
        if (AdSdk.config.debug) {
            String clickMessage = "replaceCLickUrls before click: " + dataBean.landingUrl;
            String deepMessage = "replaceCLickUrls before deep: " + dataBean.deeplink;
        }

        // Writes the filled URLs back into dataBean, so later calls find no tokens left to
        // replace. A null deeplink becomes an empty string through replaceMacros.
        dataBean.landingUrl = replaceMacros(dataBean.landingUrl);
        dataBean.deeplink = replaceMacros(dataBean.deeplink);
        if (AdSdk.config.debug) {
            String clickMessage = "replaceCLickUrls after click: " + dataBean.landingUrl;
            String deepMessage = "replaceCLickUrls after deep: " + dataBean.deeplink;
        }
    }

    /**
     * Sends each non-empty URL in list order, after macro filling, tagged "eventReport". A null or
     * empty list sends nothing. The listener callbacks below use this to send their track lists.
     */
    public void reportEvents(List<String> events) {
        if (events == null || events.size() == 0) {
            return;
        }
        for (int j = 0; j < events.size(); j++) {
            String url = events.get(j);
            if (!TextUtils.isEmpty(url)) {
                reportGetEvent(replaceMacros(url), "eventReport", getHeaders());
            }
        }
    }

    /**
     * Only delegates to the base class; no bid-specific setup happens here.
     */
    @Override
    public void bindData(NativeAdResponse nativeAdResponse, NativeAdResponse.SeatBid.Bid bid, AdRequest adRequest, BidConfig bidConfig, String requestId, Map<String, String> headers) {
        super.bindData(nativeAdResponse, bid, adRequest, bidConfig, requestId, headers);
    }

    @Override
    public void performBehavior(Activity context, int behavior) {
        // Runs before the super call, so anything the base class reads from landingUrl or deeplink
        // already has its click values filled in.
        replaceClickUrls();
        super.performBehavior(context, behavior);
        if (dataBean == null || dataBean.clickTracks == null || dataBean.clickTracks.size() == 0) {
            return;
        }
        // Each click-tracking URL is filled at send time and not stored back, so clickTracks keeps
        // its placeholders for repeated clicks.
        for (int i = 0; i < dataBean.clickTracks.size(); i++) {
            String clickUrl = dataBean.clickTracks.get(i);
            if (TextUtils.isEmpty(clickUrl)) {
                continue;
            }
            if (AdSdk.config.debug) {
                String message = "adClick before: " + clickUrl;
            }
            String url = replaceMacros(clickUrl);
            if (AdSdk.config.debug) {
                String message = "adClick after: " + url;
            }
            reportGetEvent(url, "onAdViewClick", getHeaders());
        }
    }

    /**
     * Returns a new listener on each call. Only three callbacks report: onAdExpose sends
     * deeplinkFailTracks, onAdClose sends deeplinkNotInstalledTracks and onAdDismiss sends
     * deeplinkTracks.
     */
    @Override
    public AdEventListener getNativeSlot() {
        return new AdEventListener() {
            @Override
            public void onAdStart() {

            }

            @Override
            public void onAdExpose() {
                if (dataBean == null) {
                    return;
                }
                reportEvents(dataBean.deeplinkFailTracks);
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
            public void onAdComplete() {
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdLoad() {
            }

            @Override
            public void onAdClose() {
                if (dataBean == null) {
                    return;
                }
                reportEvents(dataBean.deeplinkNotInstalledTracks);
            }

            @Override
            public void onAdDismiss() {
                if (dataBean == null) {
                    return;
                }
                reportEvents(dataBean.deeplinkTracks);
            }

            @Override
            public void onAdDestroy() {
            }
        };
    }

    /**
     * Every callback of this video listener is empty, so video playback triggers no reporting from
     * this class.
     */
    @Override
    public VideoPlayListener getMediaSpec() {
        return new VideoPlayListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onMute() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onProgress(long second, long progress, long duration) {
            }

            @Override
            public void onReplay() {

            }

            @Override
            public void onMuteChanged(boolean auto) {

            }

            @Override
            public void onLoad() {

            }

            @Override
            public void onRelease() {

            }
        };
    }

    //返回包名，应用详情url，隐私政策url
    @Override
    public ApiAppInfo getAppInfo() {
        // Returns null unless the bid carries app data.
        if (dataBean == null || dataBean.app == null)
            return null;
        // Permissions with a blank title or description are dropped. When two permissions share a
        // title, HashMap.put keeps the last description.
        Map<String, String> perms = new HashMap<>();
        if (dataBean.app.permissions != null) {
            for (NativeAdResponse.SeatBid.Bid.AdPermission perm : dataBean.app.permissions)
                if (!TextUtils.isEmpty(perm.title) && !TextUtils.isEmpty(perm.desc))
                    perms.put(perm.title, perm.desc);
        }

        // The channel label "bx" is the same string getChannelName returns.
        ApiAppInfo yyApiAppInfo = new ApiAppInfo("bx", dataBean.app.name, dataBean.app.version
                , dataBean.app.developerName, dataBean.app.permissionLink, dataBean.app.privacyPolicy
                , dataBean.app.bundle, perms);

        yyApiAppInfo.setIntroduceText(dataBean.app.introduce);

        return yyApiAppInfo;
    }

    @Override
    public int getBehavior() {
        // Maps clickAction to behavior codes: 1 gives 13, 0 gives 10 and 3 gives 14. Any other
        // value, for example 2, gives 0, and so does missing bid data.
        if (dataBean == null)
            return 0;
        if (dataBean.clickAction == 1) {
            return 13;
        } else if (dataBean.clickAction == 0) {
            return 10;
        } else if (dataBean.clickAction == 3) {
            return 14;
        }

        return 0;
    }

    //返回素材描述，如果没有则返回null
    @Override
    public String getDesc() {
        if (dataBean == null)
            return null;
        if (dataBean.nativeAd != null) {
            return dataBean.nativeAd.desc;
        } else {
            return null;
        }
    }

    //返回该广告的eCPM
    @Override
    public int getEcpm() {
        // Returns the bid's price field unconverted; bindView sends this same integer in both
        // encrypted and plain form.
        if (dataBean == null)
            return 0;
        return dataBean.price;
    }

    //返回该广告的图标url
    @Override
    public String getIconUrl() {
        if (dataBean == null)
            return null;
        return dataBean.sourceLogo;
    }

    //返回请求响应里面的id字段
    @Override
    public String getId() {
        // Reads the inherited nativeAd rather than dataBean, and returns an empty string, not
        // null, when it is absent.
        if (nativeAd == null)
            return "";
        return nativeAd.requestId;
    }

    /**
     * Returns a drawable resource id, not a computed code.
     */
    @Override
    public int getInteractionType() {
        return R.mipmap.yyad_logo_com_baixun;
    }

    @Override
    public int getMaterialType() {
        // Gives 0 when there is no bid data or isEmptyContent() is true, and 1 otherwise.
        if (dataBean == null || isEmptyContent())
            return 0;
        return 1;
    }

    //返回该广告的标题
    @Override
    public String getTitle() {
        if (dataBean == null)
            return null;
        if (dataBean.nativeAd != null) {
            return dataBean.nativeAd.title;
        } else {
            return null;
        }
    }

    /**
     * Like getInteractionType, returns a fixed drawable resource id.
     */
    @Override
    public int getRenderType() {
        return R.mipmap.yyad_icon_default;
    }

    //返回广告类型
    @Override
    public int getAdType() {
        return 0;
    }

    /**
     * 图片展现时的部分上报
     */
    @Override
    public AdStateListener getImageSpec() {
        // Only onShow reports: it sends the app's installStartTracks, and bids without app data
        // send nothing.
        return new AdStateListener() {
            //展现上报
            @Override
            public void onShow() {
                if (dataBean == null || dataBean.app == null) {
                    return;
                }
                reportEvents(dataBean.app.installStartTracks);
            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {
            }
        };
    }

    @Override
    public boolean isRedirectEnabled() {
        // True only when app data is present and gdtTrack equals 1; a null app or any other value
        // gives false.
        return dataBean != null && dataBean.app != null && dataBean.app.gdtTrack == 1;
    }

    // 广告缓存有效期：place为1或6时20分钟，其余30分钟
    @Override
    public boolean isValid() {
        // Age is measured from createTime. For example, 25 minutes after creation the ad is still
        // valid when bridgeSlot is null or has another place, but already expired for place 1 or
        // 6.
        long ttl = 1800000L;
        if (bridgeSlot != null) {
            if (bridgeSlot.place == 1 || bridgeSlot.place == 6) {
                ttl = 1200000L;
            }
        }
        return (System.currentTimeMillis() - createTime) < ttl;
    }

    // 下载模块的状态回调
    @Override
    public DownloadListener2 getCreativeSpec() {
        // onStartDownload sends downloadStartTracks and onCompleted sends downloadTracks, each
        // only when app data exists. The other download callbacks are empty.
        return new DownloadListener2() {
            @Override
            public void onStartDownload() {
                //上报下载开始
                if (dataBean == null || dataBean.app == null) {
                    return;
                }
                reportEvents(dataBean.app.downloadStartTracks);
            }

            @Override
            public void onProgress(int progress, long millis) {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onCompleted() {
                //上报下载完成
                if (dataBean == null || dataBean.app == null) {
                    return;
                }
                reportEvents(dataBean.app.downloadTracks);
            }

            @Override
            public void onDownloadCancel() {

            }

            @Override
            public void onDownloadIdle() {

            }
        };
    }

    /**
     * These getters return raw bid fields with a cross mapping: getPackageName2 gives wxId,
     * getAppName2 gives wxPath, getFollowUrl and getDeepLinkUrl give landingUrl, and getLandingUrl
     * gives deeplink.
     */
    @Override
    public String getPackageName2() {
        if (dataBean == null)
            return null;
        return dataBean.wxId;
    }

    @Override
    public String getAppName2() {
        if (dataBean == null)
            return null;
        return dataBean.wxPath;
    }

    /**
     * After a click has run replaceClickUrls, the URL getters return the macro-filled values, or
     * an empty string where the stored URL was null.
     */
    @Override
    public String getFollowUrl() {
        if (dataBean == null)
            return null;
        return dataBean.landingUrl;
    }

    @Override
    public String getLandingUrl() {
        if (dataBean == null)
            return null;
        return dataBean.deeplink;
    }

    @Override
    public String getDeepLinkUrl() {
        if (dataBean == null) {
            return null;
        }
        return dataBean.landingUrl;
    }

    // 展现上报，替换价格等宏
    @Override
    public void bindView(View adContainer) {
        if (dataBean == null) {
            return;
        }

        // Returns before encrypting anything when there are no impression tracks.
        if (dataBean.impTracks == null || dataBean.impTracks.size() == 0) {
            return;
        }

        // Every impression URL gets the same encrypted price, computed once. For a price of 150,
        // "150" fills the plain token and its RC4/Base64 form fills __bid_price__.
        String realPrice = dataBean.price + "";
        String priceEncrypt = encryptPrice(realPrice);
        if (AdSdk.config.debug) {
            String message = "realPrice: " + realPrice + " priceEncrypt:" + priceEncrypt + "-end";
        }

        for (int i = 0; i < dataBean.impTracks.size(); i++) {
            String exposureUrl = dataBean.impTracks.get(i);
            if (TextUtils.isEmpty(exposureUrl)) {
                continue;
            }

            if (AdSdk.config.debug) {
                String message = "exposureUrl before: " + exposureUrl;
            }
            // Only these five tokens are filled. Impression URLs do not go through replaceMacros,
            // so any click tokens in them are sent unchanged. __bid_id__ takes apiSlot.extraTag.
            exposureUrl = exposureUrl.replace("__bid_price__", priceEncrypt)
                    .replace("__bid_price_plain__", dataBean.price + "").replace("__bid_id__", apiSlot.extraTag)
                    .replace("__WIDTH__", apiSlot.width + "")
                    .replace("__HEIGHT__", apiSlot.height + "");
            if (AdSdk.config.debug) {
                String message = "exposureUrl  after: " + exposureUrl;
            }

            reportGetEvent(exposureUrl, "onAdViewExposed", getHeaders());
        }
    }

    //返回宽
    @Override
    public int getVideoWidth() {
        if (dataBean == null)
            return 0;
        NativeAdResponse.SeatBid.Bid.NativeInfo nativeInfo = dataBean.nativeAd;
        NativeAdResponse.SeatBid.Bid.BannerInfo bannerInfo = dataBean.banner;
        // Uses the first native image's width when nativeAd exists, and falls back to the banner
        // only when nativeAd is null. A native ad without a usable first image gives 0 even if a
        // banner is present.
        if (nativeInfo != null) {
            if (nativeInfo.images == null || nativeInfo.images.size() == 0 || nativeInfo.images.get(0) == null)
                return 0;
            return nativeInfo.images.get(0).width;
        } else if (bannerInfo != null) {
            return bannerInfo.width;
        }

        return 0;
    }

    //返回高
    @Override
    public int getVideoHeight() {
        if (dataBean == null)
            return 0;
        // Same selection as getVideoWidth: first native image first, banner only when nativeAd is
        // null.
        NativeAdResponse.SeatBid.Bid.NativeInfo nativeInfo = dataBean.nativeAd;
        NativeAdResponse.SeatBid.Bid.BannerInfo bannerInfo = dataBean.banner;
        if (nativeInfo != null) {
            if (nativeInfo.images == null || nativeInfo.images.size() == 0 || nativeInfo.images.get(0) == null)
                return 0;
            return nativeInfo.images.get(0).height;
        } else if (bannerInfo != null) {
            return bannerInfo.height;
        }

        return 0;
    }

    @Override
    public int getOrientation() {
        // Returns a fixed splash-logo drawable resource id.
        return R.mipmap.yyad_logo_splash_baixun;
    }

    //返回广告图片地址集合
    @Override
    public List<String> getImageUrls() {
        if (dataBean == null)
            return null;
        NativeAdResponse.SeatBid.Bid.NativeInfo nativeInfo = dataBean.nativeAd;
        NativeAdResponse.SeatBid.Bid.BannerInfo bannerInfo = dataBean.banner;
        // Builds a one-element list holding the first native image URL, or the banner image URL
        // when nativeAd is null. The double-brace initialiser creates an anonymous ArrayList
        // subclass.
        if (nativeInfo != null) {
            if (nativeInfo.images == null || nativeInfo.images.size() == 0 || nativeInfo.images.get(0) == null)
                return null;

            return new ArrayList<String>() {
                {
                    add(nativeInfo.images.get(0).imageUrl);
                }
            };

        } else if (bannerInfo != null) {
            return new ArrayList<String>() {
                {
                    add(bannerInfo.imageUrl);
                }
            };
        }

        return null;
    }

    @Override
    public void setPrice(int i) {
        // Win notice. The base class records the price first, then notifyUrl is filled with the
        // winning price i and sent. Nothing is sent when dataBean is null or notifyUrl is blank.
        super.setPrice(i);
        if (dataBean == null) {
            return;
        }
        if (TextUtils.isEmpty(dataBean.notifyUrl)) {
            return;
        }
        String realPrice = i + "";
        String priceEncrypt = encryptPrice(realPrice);
        if (AdSdk.config.debug) {
            String message = "竞价成功，上保价格: " + realPrice + " priceEncrypt:" + priceEncrypt;
        }

        // Fills the encrypted price, the plain price and apiSlot.extraTag. The __TYPE__ token used
        // by reportEvent is not replaced on this path.
        String url = dataBean.notifyUrl.replace("__bid_price__", priceEncrypt)
                .replace("__bid_price_plain__", i + "").replace("__bid_id__", apiSlot.extraTag);
        if (AdSdk.config.debug) {
            String message = "biddingSuccess: " + url;
        }

        reportGetEvent(url, "biddingSuccess", getHeaders());
    }

    @Override
    public void reportEvent(int lossPrice, int reason, String winAd) {
        if (dataBean == null) {
            return;
        }
        // Loss notice sent to the same notifyUrl; a blank URL sends nothing.
        if (TextUtils.isEmpty(dataBean.notifyUrl)) {
            return;
        }

        if (AdSdk.config.debug) {
            String message = "竞价失败，上保价格: " + lossPrice;
        }
        // Only __TYPE__ is filled: "101" when reason is 0 and "106" for any other reason.
        // lossPrice and winAd are not put into the URL, so any price tokens go out unchanged.
        String url = dataBean.notifyUrl.replace("__TYPE__", (reason == 0 ? "101" : "106"));
        reportGetEvent(url, "biddingFail", getHeaders());
    }

    /**
     * The overrides from here on return fixed defaults: null, 0, false or an empty string, except
     * getChannelName, which returns the same "bx" label used in getAppInfo.
     */
    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public long getTotalDuration() {
        return 0;
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    @Override
    public String getTrackUrl() {
        return null;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public String getAdMarkup() {
        return null;
    }

    @Override
    public int getAdFormat() {
        return 0;
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public String getBeforeUrl() {
        return null;
    }

    @Override
    public String encodeParam(String url) {
        return null;
    }

    @Override
    public String getVideoUrl2() {
        return null;
    }

    @Override
    public String getChannelName() {
        return "bx";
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
    public int getAdLevel() {
        return 0;
    }

    @Override
    public String getEndCardUrl() {
        return null;
    }

    @Override
    public int getBookId() {
        return 0;
    }

    /**
     * Empty here; close reporting happens in onAdClose of the listener from getNativeSlot.
     */
    @Override
    public void onAdClose() {
    }

    /**
     * These URL hooks ignore their input and return null. The class's own placeholder substitution
     * happens in replaceMacros, bindView, setPrice and reportEvent.
     */
    @Override
    public String formatUrl(String url, long progress, long duration) {
        return null;
    }

    @Override
    public String replaceMacro(String url, int progress) {
        return null;
    }

    @Override
    public String buildClickUrl(String url) {
        return null;
    }

    @Override
    public String buildShowUrl(String url) {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String buildImageUrl(String url) {
        return null;
    }
}
