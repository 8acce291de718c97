/*
 * Adapts a bytedance TTNativeAd to the app's NativeAdObject, AdProps and AdStatus interfaces. The
 * constructor always parses the ad's media extra info into an EcomInfo. It also parses a
 * CommerceExtra, but only for image mode 166 or when CsjAdUtils.isProType2 accepts that info. Many
 * interface getters return CommerceExtra or EcomInfo fields and fall back to an empty string, 0 or
 * false when that object is missing. Bidding outcomes go back to the SDK: setCountDown reports a
 * win and reportEvent reports a loss. createView caches the SDK view, bindViews registers the root
 * with the SDK and forwards its callbacks, and destroy releases the SDK ad before the superclass
 * cleans up.
 */
package ad.provider.toutiao.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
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

public class TtNativeAdWrapper extends NativeAdObject<TTNativeAd, View> implements AdProps, AdStatus {

    /**
     * Built in every constructor call, so after construction it is non-null unless EcomInfo itself
     * fails; the getters still guard against null.
     */
    public EcomInfo ecomInfo;
    /**
     * Null unless image mode is 166 or isProType2 holds. Every getter that reads it checks for
     * null first and returns its fallback value.
     */
    public CommerceExtra commerceExtra;

    public TtNativeAdWrapper(TTNativeAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);

        if (nativeAd.getImageMode() == 166
                || CsjAdUtils.isProType2(nativeAd.getMediaExtraInfo())) {
            commerceExtra = new CommerceExtra(nativeAd.getMediaExtraInfo());
        }

        ecomInfo = new EcomInfo(nativeAd.getMediaExtraInfo());
    }

    @Override
    public void reportEvent(int ecpm, int type, String advertiser, BidResult biddingReportBean) {
        if (nativeAd != null) {
            if (type == 2) {
                nativeAd.loss((double) ecpm, "201", CsjAdUtils.mapChannelCode(advertiser));
            } else {
                nativeAd.loss((double) ecpm, "102", CsjAdUtils.mapChannelCode(advertiser));
            }
        }
    }

    @Override
    public boolean isDownloadable() {
        return commerceExtra != null && commerceExtra.isLiveCoupon();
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
        return ecomInfo != null && ecomInfo.isEcomBudget();
    }

    @Override
    public View createView(Context context) {
        if (nativeAd == null) {
            return null;
        }
        if (adView2 != null) {
            return adView2;
        }
        return adView2 = nativeAd.getAdView();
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
        boolean isSpecialDownload = isDownload();
        if (isSpecialDownload && nativeAd != null) {
            ComplianceInfo complianceInfo = nativeAd.getComplianceInfo();
            if (complianceInfo == null) {
                return null;
            }
            YYAdAppInfo appInfo = new YYAdAppInfo(getAdProviderName(),
                    complianceInfo.getAppName(), complianceInfo.getDeveloperName(),
                    complianceInfo.getAppVersion(), "");
            appInfo.setPermissionsMap(complianceInfo.getPermissionsMap());
            appInfo.setPrivacyAgreement(complianceInfo.getPrivacyUrl());
            appInfo.setIntroduce(complianceInfo.getFunctionDescUrl());
            appInfo.setApkSizeBytes(0L);
            return appInfo;
        }
        return null;
    }

    @Override
    public String getDesc() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        return CsjAdUtils.getIconUrl(nativeAd);
    }

    @Override
    public List<String> getImageUrls() {
        // Returns a new empty list rather than null when there is no SDK ad.
        if (nativeAd == null) {
            return new ArrayList<>();
        }
        return CsjAdUtils.getImageUrls(nativeAd);
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getTitle();
    }

    @Override
    public String getLandingUrl() {
        return commerceExtra != null ? commerceExtra.getCouponExpireTime() : "";
    }

    @Override
    public boolean isValid() {
        return (System.currentTimeMillis() - createTime) < CsjAdUtils.getCacheDurationMs();
    }

    @Override
    public int getShowCount() {
        return 0;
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
    public void attachView(View view) {
        AdTouchHelper.onAdViewClicked(this, view);
    }

    @Override
    public String getButtonText() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getButtonText();
    }

    @Override
    public String getAdTag() {
        return ecomInfo != null ? ecomInfo.getDiscountInfo() : "";
    }

    @Override
    public String getWidgetUrl() {
        return null;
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
    public void setCountDown(int price) {
        if (nativeAd != null) {
            nativeAd.win((double) price);
        }
    }

    @Override
    public boolean isCountingDown() {
        return nativeAd == null
                || nativeAd.getImageMode() == 16
                || nativeAd.getImageMode() == 15;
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
        return commerceExtra != null && commerceExtra.hasLiveAndProduct();
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public boolean isLogoHidden() {
        return false;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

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
    public void bindViews(View root, View interactionView, View closeView, List<View> viewList,
                                   List<View> bottomList, List<View> list2, AdObjectListener listener) {
        super.bindViews(root, interactionView, closeView, viewList, bottomList, list2, listener);
        if (nativeAd == null) {
            return;
        }
        nativeAd.registerViewForInteraction((ViewGroup) root, viewList, viewList, null, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                onAdShow2();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                onAdShow2();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                onAdLoad();
            }
        });
    }
}
