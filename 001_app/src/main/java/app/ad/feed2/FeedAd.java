/*
 * Wraps one self-rendered feed ad from the bytedance open ad SDK as a NativeAdObject and maps its
 * data onto the app's AdProps and AdStatus getters. The constructor always parses the ad's media
 * extra info into an EcomInfo. It also builds a CommerceExtra, but only for image mode 166 or when
 * CsjAdUtils.isProType2 accepts that info. Most getters read one of these and fall back to "", 0
 * or false when it is absent. bindViews registers views with the SDK and attaches a download
 * listener, forwarding SDK clicks and shows to base hooks. Bid outcomes return through reportEvent
 * and setCountDown.
 */
package app.ad.feed2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.ArrayList;
import java.util.List;

import ad.data.AdTouchHelper;
import ad.info.AdStatus;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import ad.props.AdProps;
import app.ad.request.AdRequest;
import ad.provider.toutiao.CsjAdUtils;
import app.ad.feed.CommerceExtra;
import app.ad.feed.EcomInfo;
import app.config.store.bidding.BidResult;

public class FeedAd extends NativeAdObject<TTFeedAd, View> implements AdProps, AdStatus {
    /**
     * Stays null unless the constructor condition holds. Each getter in this class that reads it
     * checks for null first.
     */
    public CommerceExtra feedInfo;

    /**
     * 媒体描述数据
     */
    public EcomInfo mediaInfo;

    /**
     * feedAd must be non-null, because getImageMode and getMediaExtraInfo are called on it
     * directly.
     */
    public FeedAd(TTFeedAd feedAd, AdRequest adSlot) {
        super(feedAd, adSlot);

        if (feedAd.getImageMode() == 166 || CsjAdUtils.isProType2(feedAd.getMediaExtraInfo())) {
            feedInfo = new CommerceExtra(feedAd.getMediaExtraInfo());
        }

        mediaInfo = new EcomInfo(feedAd.getMediaExtraInfo());
    }

    private void bindDownloadListener(){
        // A one-element array is used because the anonymous listener cannot reassign a captured
        // local. onAdResume fires only on the first onDownloadActive for this listener. Later
        // progress, pause, failure, finish and install callbacks do nothing. Each bindViews call
        // builds a fresh flag, so rebinding lets onAdResume fire again.
        final boolean[] pendingResume = {true};
        nativeAd.setDownloadListener(new TTAppDownloadListener() {
            @Override public void onIdle() {

            }
            @Override public void onDownloadActive(long total, long current, String fileName, String appName) {

                // 只在第一次下载回调时通知
                if (pendingResume[0]){
                    pendingResume[0] = false;
                    onAdResume();
                }
            }

            @Override public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override public void onInstalled(String fileName, String appName) {

            }
        });
    }

    //---------------------竞价相关-----------------------------------------
    /**
     * 上报竞价失败结果。
     *
     * @param price           当前广告的价格
     * @param payWay          为2时上报原因"201"，否则上报"102"
     * @param winNetworkName  赢的广告平台名称
     */
    @Override public void reportEvent(int price, int payWay ,String winNetworkName, BidResult biddingReportBean) {

        // Nothing is reported when nativeAd is null, and biddingReportBean is not read.
        if (nativeAd != null) {
            if (payWay == 2){
                nativeAd.loss((double) price,"201", CsjAdUtils.mapChannelCode(winNetworkName));
            } else {
                nativeAd.loss((double) price,"102", CsjAdUtils.mapChannelCode(winNetworkName));
            }

        }
    }

    /**
     * True only when the parsed media info reports an ecom budget.
     */
    @Override public boolean isAvailable() {
        return mediaInfo != null && mediaInfo.isEcomBudget();
    }

    @Override public boolean isCustomized() {
        return feedInfo != null && feedInfo.hasLiveAndProduct();
    }

    @Override public View createView(Context context) {
        if (nativeAd == null) {
            return null;
        }


        // The view is fetched from the SDK once and cached in adView2, so later calls return the
        // same view. The context argument is unused.
        if (adView2 != null) {
            return adView2;
        }

        this.adView2 = nativeAd.getAdView();
        return adView2;
    }

    @Override public String getAdTag() {
        return mediaInfo != null ? mediaInfo.getDiscountInfo() : "";
    }

    @Override public boolean isDownloadable() {
        return feedInfo != null && feedInfo.isLiveCoupon();
    }

    /**
     * True when no SDK ad is wrapped or when the image mode is 16 or 15.
     */
    @Override public boolean isCountingDown() {
        return nativeAd == null ||
                nativeAd.getImageMode() == 16 ||
                nativeAd.getImageMode() == 15;
    }

    @Override public String getSourceName() {
        return feedInfo != null ? feedInfo.getAuthorNickname() : "";
    }

    /**
     * Sends price to the SDK as the win price, converted to double. Nothing happens when
     * nativeAd is null.
     */
    @Override public void setCountDown(int price) {
        if (nativeAd != null) {
            nativeAd.win((double) price);
        }
    }

    @Override public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override public int getWidthLimit() {
        return feedInfo != null ? feedInfo.getSellNum() : 0;
    }

    /**
     * The ad expires after the cache duration from CsjAdUtils, counted from createTime with a
     * strict less-than. For example, with a duration of 1,800,000 ms, an ad created 1,799,999 ms
     * ago is valid, while one created exactly 1,800,000 ms ago is not.
     */
    @Override public boolean isValid() {
        return System.currentTimeMillis() - createTime < CsjAdUtils.getCacheDurationMs();
    }

    @Override public String getPackageName() {
        return feedInfo != null ? feedInfo.getProductName() : "";
    }

    @Override public void pause() {

    }

    @Override public int getPosition() {
        return feedInfo != null ? feedInfo.getCouponAmount() : 0;
    }

    @Override public void resume() {

    }

    @Override public int getSourceType() {
        return 0;
    }

    @Override public String getSourceUrl() {
        return feedInfo != null ? feedInfo.getCouponStartTime() : "";
    }

    @Override public String getButtonText() {
        return nativeAd != null ? nativeAd.getButtonText() : "";
    }

    @Override public String getWidgetUrl() {
        return null;
    }

    @Override public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override public String getLogoUrl() {
        return null;
    }

    @Override public String getLandingUrl() {
        return feedInfo != null ? feedInfo.getCouponExpireTime() : "";
    }

    @Override public boolean isVideoAd() {
        return feedInfo != null && feedInfo.hasCoupon();
    }

    /**
     * The SDK ad is destroyed before the base class cleans up.
     */
    @Override public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override public String getDesc() {
        if (nativeAd == null) {
            return "";
        }

        return nativeAd.getDescription();
    }

    @Override public String getIconUrl() {
        return CsjAdUtils.getIconUrl(nativeAd);
    }

    /**
     * Returns a new empty list when there is no SDK ad. Otherwise it returns the image list from
     * CsjAdUtils, which includes the cover.
     */
    @Override public List<String> getImageUrls() {
        if (nativeAd == null) {
            return new ArrayList<>();
        }
        return CsjAdUtils.getImageUrlsWithCover(nativeAd);
    }

    /**
     * App info is built only for download ads that carry SDK compliance info, and is null
     * otherwise. Name, developer, version, permissions, privacy URL and function description come
     * from that info, with the provider name from the base class. The apk size is fixed at 0 and
     * the last constructor field is "".
     */
    @Override public YYAdAppInfo getAppInfo() {
        if (isDownload() && nativeAd != null) {
            ComplianceInfo complianceInfo = nativeAd.getComplianceInfo();
            if (complianceInfo == null) {
                return null;
            }
            YYAdAppInfo yyAdAppInfo = new YYAdAppInfo(getAdProviderName(), complianceInfo.getAppName(),
                    complianceInfo.getDeveloperName(), complianceInfo.getAppVersion(), "");
            yyAdAppInfo.setPermissionsMap(complianceInfo.getPermissionsMap());
            yyAdAppInfo.setPrivacyAgreement(complianceInfo.getPrivacyUrl());
            yyAdAppInfo.setIntroduce(complianceInfo.getFunctionDescUrl());
            yyAdAppInfo.setApkSizeBytes(0);
            return yyAdAppInfo;
        } else {
            return null;
        }
    }


    @Override public int getShowCount() {
        return 0;
    }

    @Override public int getStyleCode() {
        return feedInfo != null ? feedInfo.getWatchCount() : 0;
    }

    @Override public void attachView(View adView) {
        AdTouchHelper.onAdViewClicked(this, adView);
    }

    @Override public View getExtraView() {
        return null;
    }

    @Override public View getIconView() {
        return null;
    }

    @Override public int getHeightLimit() {
        return feedInfo != null ? feedInfo.getCouponThreshold() : 0;
    }

    @Override public String getTitle() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getTitle();
    }

    @Override
    public boolean isLogoHidden() {
        return false;
    }


    /**
     * super runs first, so the base class keeps the views and listener even when nativeAd is null.
     * The container is cast to ViewGroup, so a plain View throws ClassCastException. clickViews is
     * passed as both the click list and the creative list, and interactionViews and creativeViews
     * are not sent to the SDK. Both click callbacks go to onAdShow2, and the SDK show goes to
     * onAdLoad.
     */
    @Override public void bindViews(View adContainer, View nameView, View btnView,
                                             List<View> clickViews, List<View> interactionViews,
                                             List<View> creativeViews, AdObjectListener listener) {
        super.bindViews(adContainer,nameView,btnView,clickViews,interactionViews,creativeViews,listener);
        if (nativeAd == null) {
            return;
        }

        bindDownloadListener();
        nativeAd.registerViewForInteraction((ViewGroup) adContainer, clickViews, clickViews, null,
                new TTNativeAd.AdInteractionListener() {
            @Override public void onAdClicked(View view, TTNativeAd ad) {
                onAdShow2();
            }

            @Override public void onAdCreativeClick(View view, TTNativeAd ad) {

                onAdShow2();
            }

            @Override public void onAdShow(TTNativeAd ad) {
                onAdLoad();
            }
        });

    }

    /**
     * Rendering is allowed exactly when the base-class hasRequestCount returns true.
     */
    @Override public boolean canRender() {
        return hasRequestCount();
    }

    @Override public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }
}
