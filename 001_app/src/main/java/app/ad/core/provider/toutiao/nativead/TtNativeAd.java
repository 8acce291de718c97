/*
 * Wraps one SDK TTNativeAd as the app's NativeAdObject. Title, description, images and button text
 * come from the SDK, while many AdProps getters are filled from commerce data in the ad's media
 * extra map. The constructor always parses that map into EcomInfo, but builds CommerceExtra only
 * for image mode 166 or a pro type 2 payload, so commerce-backed getters fall back to 0, empty
 * string or false without it. bindViews wires the SDK interaction callbacks and the download
 * listener, and destroy releases the SDK ad before the base object. Auction results flow back to
 * the SDK through reportEvent and setCountDown.
 */
package app.ad.core.provider.toutiao.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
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

public class TtNativeAd extends NativeAdObject<TTNativeAd, View> implements AdProps, AdStatus {
    /**
     * Null unless the constructor saw image mode 166 or a pro type 2 extra, which is why every
     * getter reading it checks for null first.
     */
    public CommerceExtra commerceExtra;
    /**
     * Built from the media extra map on every construction.
     */
    public EcomInfo extraInfo;

    public TtNativeAd(TTNativeAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
        if (nativeAd.getImageMode() == 166 || CsjAdUtils.isProType2(nativeAd.getMediaExtraInfo())) {
            commerceExtra = new CommerceExtra(nativeAd.getMediaExtraInfo());
        }
        extraInfo = new EcomInfo(nativeAd.getMediaExtraInfo());
    }

    private void bindDownloadListener() {
        // A one-element array lets the anonymous listener change the flag, because captured locals
        // must be effectively final; each bind makes a fresh flag.
        boolean[] first_download = {true};
        nativeAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // 下载中
                // 只会走第一次的回调

                if (first_download[0]) {
                    first_download[0] = false;
                    TtNativeAd.this.onAdResume();
                }

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                // 下载失败

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // 下载完成

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                // 下载完成后安装

            }
        });
    }

    @Override
    public void reportEvent(int ecmp, int whyNot, String adnCode, BidResult biddingReportBean) {
        // Reports a lost auction to the SDK with the given price and the mapped channel code. A
        // whyNot of 2 sends reason 201; any other value sends 102.
        if (nativeAd != null) {
            if (2 == whyNot) {
                nativeAd.loss((double) ecmp, "201", CsjAdUtils.mapChannelCode(adnCode));
            } else {
                nativeAd.loss((double) ecmp, "102", CsjAdUtils.mapChannelCode(adnCode));
            }
        }
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public boolean isDownloadable() {
        // True only when commerce data exists and its coupon type equals CommerceExtra.liveType,
        // which is 22.
        if (commerceExtra != null) {
            return commerceExtra.isLiveCoupon();
        }
        return false;
    }

    @Override
    public String getSourceName() {
        return commerceExtra != null ? commerceExtra.getAuthorNickname() : "";
    }

    @Override
    public int getWidthLimit() {
        return commerceExtra != null ? commerceExtra.getSellNum() : 0;
    }

    @Override
    public boolean isAvailable() {
        // True when the ecom info reports a budget.
        return extraInfo != null && extraInfo.isEcomBudget();
    }

    @Override
    public View createView(Context context) {
        if (nativeAd == null) {
            return null;
        }
        // The SDK view is fetched once and cached in adView2, so repeated calls return the same
        // instance; with no SDK ad, the result is null.
        if (adView2 != null) {
            return adView2;
        }
        adView2 = nativeAd.getAdView();
        return adView2;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public int getHeightLimit() {
        return commerceExtra != null ? commerceExtra.getCouponThreshold() : 0;
    }

    @Override
    public boolean isVideoAd() {
        return commerceExtra != null && commerceExtra.hasCoupon();
    }

    @Override
    public void destroy() {
        // The SDK ad is destroyed before the base class cleans up its own state.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public int getStyleCode() {
        return commerceExtra != null ? commerceExtra.getWatchCount() : 0;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        // App details are built only for download ads that carry compliance info. The size is
        // always set to 0 and the last constructor argument is empty.
        if (isDownload() && nativeAd != null) {
            ComplianceInfo complianceInfo = nativeAd.getComplianceInfo();
            if (complianceInfo == null) return null;
            YYAdAppInfo appInfo = new YYAdAppInfo(getAdProviderName(),
                    complianceInfo.getAppName(),
                    complianceInfo.getDeveloperName(),
                    complianceInfo.getAppVersion(),
                    "");
            appInfo.setPermissionsMap(complianceInfo.getPermissionsMap());
            appInfo.setPrivacyAgreement(complianceInfo.getPrivacyUrl());
            appInfo.setIntroduce(complianceInfo.getFunctionDescUrl());
            appInfo.setApkSizeBytes(0L);
            return appInfo;
        }
        return null;
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public String getWidgetUrl() {
        return null;
    }

    @Override
    public String getDesc() {
        return nativeAd == null ? "" : nativeAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        return CsjAdUtils.getIconUrl(nativeAd);
    }

    @Override
    public List<String> getImageUrls() {
        // Without an SDK ad, an empty list is returned instead of null.
        return nativeAd == null ? new ArrayList<>() : CsjAdUtils.getImageUrlsWithCover(nativeAd);
    }

    @Override
    public String getTitle() {
        return nativeAd == null ? "" : nativeAd.getTitle();
    }

    @Override
    public String getLandingUrl() {
        return commerceExtra != null ? commerceExtra.getCouponExpireTime() : "";
    }

    @Override
    public boolean isValid() {
        // The ad stays valid while its age is below the cache duration. For example, with a 30000
        // ms duration, an ad created 10000 ms ago gives true, and one 30000 ms old or more gives
        // false.
        return System.currentTimeMillis() - createTime < CsjAdUtils.getCacheDurationMs();
    }

    @Override
    public String getPackageName() {
        return commerceExtra != null ? commerceExtra.getProductName() : "";
    }

    @Override
    public int getPosition() {
        return commerceExtra != null ? commerceExtra.getCouponAmount() : 0;
    }

    @Override
    public String getSourceUrl() {
        return commerceExtra != null ? commerceExtra.getCouponStartTime() : "";
    }

    @Override
    public String getButtonText() {
        return nativeAd == null ? "" : nativeAd.getButtonText();
    }

    @Override
    public void attachView(View adView) {
        AdTouchHelper.onAdViewClicked(this, adView);
    }

    @Override
    public String getAdTag() {
        return extraInfo != null ? extraInfo.getDiscountInfo() : "";
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void setCountDown(int ecpm) {
        if (nativeAd != null) {
            // Reports a won auction to the SDK at the given price; nothing happens if there is no
            // SDK ad.
            nativeAd.win((double) ecpm);
        }
    }

    @Override
    public boolean isCountingDown() {
        if (nativeAd == null) {
            return true;
        }
        // True for image modes 15 and 16, and also when there is no SDK ad at all.
        return nativeAd.getImageMode() == 16 || nativeAd.getImageMode() == 15;
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public boolean canRender() {
        return hasRequestCount();
    }

    @Override
    public boolean isCustomized() {
        // Customized means the commerce extra holds both a live room and a product section; the
        // native loader uses this to choose style 64.
        return commerceExtra != null && commerceExtra.hasLiveAndProduct();
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public void bindViews(View container, View render, View detect, List<View> clicks, List<View> twists, List<View> others, AdObjectListener adObjectListener) {
        // Base binding runs first, and the SDK registration below is skipped when there is no SDK
        // ad.
        super.bindViews(container, render, detect, clicks, twists, others, adObjectListener);

        if (nativeAd == null) return;
        // The download listener is attached on every bind, each time with its own first-download
        // flag.
        bindDownloadListener();
        // The same clicks list is passed as both the click views and the creative views.
        nativeAd.registerViewForInteraction((ViewGroup) container, clicks, clicks, null, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // 广告被点击时的回调
                onAdShow2();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // 广告的创意区被点击时的回调
                onAdShow2();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // 广告展示时的回调
                onAdLoad();

            }
        });
    }

    @Override
    public boolean isLogoHidden() {
        return false;
    }

    @Override
    public int getSourceType() {
        return 0;
    }
}
