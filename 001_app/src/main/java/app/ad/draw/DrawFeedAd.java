/*
 * Wraps one TTDrawFeedAd from the SDK as the app's NativeAdObject and maps its title, text,
 * images, compliance data and bidding notices onto the AdProps and AdStatus getters. At
 * construction it parses the SDK's media extra map into an optional CommerceExtra and an EcomInfo.
 * Many getters return fields of these instead of SDK data and fall back to "" or 0. bindViews
 * first runs the base binding, then registers download, video-click and interaction listeners.
 * These forward SDK events to the base class's onAdResume, onAdShow2 and onAdLoad hooks.
 */
package app.ad.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.ArrayList;
import java.util.List;

import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import ad.props.AdProps;
import ad.info.AdStatus;
import app.ad.request.AdRequest;
import ad.provider.toutiao.CsjAdUtils;
import app.ad.feed.CommerceExtra;
import app.ad.feed.EcomInfo;
import app.config.store.bidding.BidResult;

public class DrawFeedAd extends NativeAdObject<TTDrawFeedAd, View> implements AdProps, AdStatus {

    /**
     * Null unless the constructor's image-mode or product-type check passes, so every getter that
     * reads it checks for null first.
     */
    public CommerceExtra extraInfo;
    /**
     * Built for every instance. When the map has no ecom_info, its fields keep their defaults: the
     * flag is false and the discount text is null.
     */
    public EcomInfo ecomInfo;

    public DrawFeedAd(TTDrawFeedAd ttDrawFeedAd, AdRequest adRequest) {
        super(ttDrawFeedAd, adRequest);
        // extraInfo is parsed only when the image mode is 166 or CsjAdUtils.isProType2 accepts the
        // media extra map; otherwise it stays null.
        if (ttDrawFeedAd.getImageMode() == 166
                || CsjAdUtils.isProType2(ttDrawFeedAd.getMediaExtraInfo())) {
            extraInfo = new CommerceExtra(ttDrawFeedAd.getMediaExtraInfo());
        }
        ecomInfo = new EcomInfo(ttDrawFeedAd.getMediaExtraInfo());
    }

    /**
     * The one-element array lets the anonymous listener change a flag that the enclosing method
     * created. onAdResume therefore fires on the first active-download callback only, and each
     * call of this method starts with a fresh flag.
     */
    private void bindDownloadListener() {
        final boolean[] needUpdate = {true};
        nativeAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                         String appName) {
                if (needUpdate[0]) {
                    needUpdate[0] = false;
                    onAdResume();
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                         String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                         String appName) {
            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {
            }

            @Override
            public void onInstalled(String s, String s1) {
            }
        });
    }

    /**
     * A click inside the draw video goes to onAdShow2, the same hook the interaction listener in
     * bindViews uses for clicks. Retry clicks are ignored.
     */
    private void bindDrawVideoListener() {
        nativeAd.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
            @Override
            public void onClickRetry() {
            }

            @Override
            public void onClick() {
                onAdShow2();
            }
        });
    }

    @Override
    public void reportEvent(int price, int resultCode, String winPlacement, BidResult reportBean) {
        if (nativeAd != null) {
            if (resultCode == 2) {
                nativeAd.loss((double) price, "201", CsjAdUtils.mapChannelCode(winPlacement));
            } else{
                nativeAd.loss((double) price, "102", CsjAdUtils.mapChannelCode(winPlacement));
            }
        }
    }

    @Override
    public boolean isDownloadable() {
        return extraInfo != null && extraInfo.isLiveCoupon();
    }

    @Override
    public String getSourceName() {
        // Like the other extraInfo-backed getters here, returns one field of the commerce extra,
        // or "" or 0 when extraInfo is null.
        return extraInfo != null ? extraInfo.getAuthorNickname() : "";
    }

    @Override
    public int getWidthLimit() {
        return extraInfo != null ? extraInfo.getSellNum() : 0;
    }

    @Override
    public boolean isAvailable() {
        // True only when the media extra carried an ecom_info block whose if_ecbudget is 1.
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
        adView2 = nativeAd.getAdView();
        return adView2;
    }

    @Override
    public int getHeightLimit() {
        return extraInfo != null ? extraInfo.getCouponThreshold() : 0;
    }

    @Override
    public boolean isVideoAd() {
        return extraInfo != null && extraInfo.hasCoupon();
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
        return extraInfo != null ? extraInfo.getWatchCount() : 0;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        // App info is built only for download ads that have an SDK object, and a missing
        // ComplianceInfo also yields null. The result carries the provider name plus the SDK's app
        // name, developer and version, an empty fifth argument, and an APK size of 0.
        if (isDownload() && nativeAd != null) {
            ComplianceInfo info = nativeAd.getComplianceInfo();
            if (info == null) {
                return null;
            }
            YYAdAppInfo data = new YYAdAppInfo(getAdProviderName(),
                    info.getAppName(), info.getDeveloperName(), info.getAppVersion(), "");
            data.setPermissionsMap(info.getPermissionsMap());
            data.setPrivacyAgreement(info.getPrivacyUrl());
            data.setIntroduce(info.getFunctionDescUrl());
            data.setApkSizeBytes(0);
            return data;
        }
        return null;
    }

    @Override
    public String getDesc() {
        if(nativeAd == null){
            return "";
        }
        return nativeAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        if(nativeAd == null){
            return "";
        }
        return CsjAdUtils.getIconUrl(nativeAd);
    }

    @Override
    public List<String> getImageUrls() {
        // Returns a new empty list rather than null when there is no SDK ad.
        if(nativeAd == null){
            return new ArrayList<>();
        }
        return CsjAdUtils.getImageUrlsWithCover(nativeAd);
    }

    @Override
    public String getTitle() {
        if(nativeAd == null){
            return "";
        }
        return nativeAd.getTitle();
    }

    @Override
    public String getLandingUrl() {
        return extraInfo != null ? extraInfo.getCouponExpireTime() : "";
    }

    @Override
    public boolean isValid() {
        // Valid while the ad's age is below the cache duration. For example, if getCacheDurationMs
        // returned 1800000, an ad 1900000 ms old would be invalid.
        return System.currentTimeMillis() - createTime < CsjAdUtils.getCacheDurationMs();
    }

    @Override
    public String getPackageName() {
        return extraInfo != null ? extraInfo.getProductName() : "";
    }

    @Override
    public int getPosition() {
        return extraInfo != null ? extraInfo.getCouponAmount() : 0;
    }

    @Override
    public String getSourceUrl() {
        return extraInfo != null ? extraInfo.getCouponStartTime() : "";
    }

    @Override
    public boolean isLogoHidden() {
        return false;
    }

    @Override
    public String getButtonText() {
        if(nativeAd == null){
            return "";
        }
        return nativeAd.getButtonText();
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
    public int getSourceType() {
        return 0;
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
    public void attachView(View view) {
        // attachView, notifyShow, notifyClick and stopCountDown each hand this ad to a different
        // AdTouchHelper method.
        AdTouchHelper.onAdViewClicked(this, view);
    }

    @Override
    public String getAdTag() {
        return ecomInfo != null ? ecomInfo.getDiscountInfo() : "";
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
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public void setCountDown(int countDown) {
        if (nativeAd != null) {
            // Forwards the value as a double to the SDK's win notice; does nothing when there is
            // no SDK ad.
            nativeAd.win((double) countDown);
        }
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public boolean isCountingDown() {
        // True when there is no SDK ad, and otherwise only for image modes 16 and 15.
        if(nativeAd == null){
            return true;
        }
        return nativeAd.getImageMode() == 16
                || nativeAd.getImageMode() == 15
                ;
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
        // True only when a commerce extra exists and reports live and product data. DrawAdLoader
        // uses this to choose style 64.
        return extraInfo != null && extraInfo.hasLiveAndProduct();
    }

    @Override
    public void bindViews(View root, View rendererRoot, View closeButton,
                                List<View> realClickViews, List<View> registerViews,
                                List<View> hotSplotViews, AdObjectListener listener) {
        // The base binding always runs first, even when there is no SDK ad to register.
        super.bindViews(root, rendererRoot, closeButton,
                realClickViews, registerViews, hotSplotViews, listener);
        if (nativeAd == null) {
            return;
        }
        bindDownloadListener();
        bindDrawVideoListener();
        // root must be a ViewGroup or the cast throws. realClickViews is passed in both list
        // positions. SDK show events reach onAdLoad, while both kinds of click reach onAdShow2.
        nativeAd.registerViewForInteraction((ViewGroup) root, realClickViews, realClickViews, null, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                onAdShow2();
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                onAdLoad();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                onAdShow2();
            }
        });
    }
}
