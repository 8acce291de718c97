/*
 * Wraps one SDK NativeAd as the app's NativeAdObject so the shared ad pipeline can read its title,
 * description, button text, icon and cover URLs, and settle bids against it. NativeAdLoader2
 * builds it and fills in price, ecpm and appInfo. The host then calls createContainer to make the
 * NativeAdView, bindMediaView to put its own layout inside that container, and bindViews to
 * register clicks. createContainer must come first, because the other two use adView3. Bidding
 * ends either in setCountDown, which computes and reports a winning price, or in reportEvent,
 * which reports a loss.
 */
package app.ad.huichuan.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.noah.api.NativeAd;
import com.noah.api.NativeAdView;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.ad.partner.huichuan.HCUtils;

import java.util.List;

import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import app.ad.request.AdRequest;
import app.ad.huichuan.nativead.api.NativeAdProvider;
import app.config.store.bidding.BidResult;
import ad.manager2.AdManager;

/**
 * 封装的汇川自渲染广告实例，实现统一的NativeAd2接口
 */
public class HuichuanNativeAd extends NativeAdObject<NativeAd, View> implements NativeAdProvider {


    /**
     * Holds the second-price result computed in setCountDown; getEcpmStatus returns it, and it
     * stays 0 until setCountDown runs.
     */
    public int settlePrice;

    /**
     * Filled by NativeAdLoader2 from the SDK download info through a callback; it is null until
     * then, and stays null if that info arrives as null.
     */
    public YYAdAppInfo appInfo;
    public NativeAdView adView3;                            // 汇川 SDK 的广告容器，承载自定义视图

    /**
     * The SDK ad may be null; most getters fall back to "" or null in that case.
     */
    public HuichuanNativeAd(NativeAd ad, AdRequest adSlot) {
        super(ad, adSlot);
    }

    /**
     * Loss path: passes the winning price and a reason mapped by HCUtils.getLossReason to the SDK;
     * admId and the BidResult are not used.
     */
    @Override
    public void reportEvent(int winPrice, int lossReason, String admId, BidResult biddingReportBean) {
        if (nativeAd != null) {
            nativeAd.sendLossNotification(winPrice, HCUtils.getLossReason(lossReason));
        }
    }

    @Override
    public boolean isInvalidated() {
        return true;
    }

    @Override
    public boolean hasVideo() {
        return false;
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    /**
     * Clears the container, installs the host's layout as the custom view and hands the ad to the
     * SDK to render; it relies on adView3 having been made by createContainer.
     */
    @Override
    public void bindMediaView(ViewGroup parent) {
        adView3.removeAllViews();
        adView3.setCustomView(parent);
        adView3.setNativeAd(nativeAd); // 渲染NativeAd
        adView3.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null without making a container when there is no SDK ad, so bindMediaView and
     * bindViews must not be reached in that case.
     */
    @Override
    public ViewGroup createContainer(Context context) {
        if (nativeAd == null) {
            return null;
        }
        adView3 = new NativeAdView(context);
        return adView3;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Releases the SDK ad and its container before the base class cleanup runs.
     */
    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (adView3 != null) {
            adView3.destroy();
        }
        super.destroy();
    }

    @Override
    public View getExtraView() {
        return null;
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
    public String getWidgetUrl() {
        return null;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return appInfo;
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    /**
     * Text assets come from getAdAssets; a null ad gives "" rather than null.
     */
    @Override
    public String getDesc() {
        return nativeAd == null ? "" : nativeAd.getAdAssets().getDescription();
    }

    @Override
    public String getIconUrl() {
        return HCUtils.getIconUrl(nativeAd);
    }

    @Override
    public List<String> getImageUrls() {
        if (nativeAd == null) {
            return null;
        }
        return HCUtils.getCoverUrls(nativeAd);
    }

    @Override
    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public String getTitle() {
        return nativeAd == null ? "" : nativeAd.getAdAssets().getTitle();
    }

    @Override
    public boolean isValid() {
        return HCUtils.isAdValid(nativeAd);
    }

    @Override
    public String getButtonText() {
        return nativeAd == null ? "" : nativeAd.getAdAssets().getCallToAction();
    }


    /**
     * attachView, notifyShow, notifyClick and stopCountDown each pass this ad to one AdTouchHelper
     * hook, as written below.
     */
    @Override
    public void attachView(View adContainerView) {
        AdTouchHelper.onAdViewClicked(this, adContainerView);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    /**
     * Win path: HCUtils.calculateSecondPrice combines the converted ecpm, the raw SDK price and
     * the runner-up price into settlePrice, and the SDK is told settlePrice + 1, so 84 is reported
     * as 85. When the ad is null no win notice is sent, but settlePrice is still stored.
     */
    @Override
    public void setCountDown(int secondPrice) {
        settlePrice = HCUtils.calculateSecondPrice(getEcpm(), getExtra().adPrice, secondPrice, getAdProviderName());
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String info = "开始汇川二价处理 " +
                    "汇川报价：" + getExtra().adPrice +
                    " 汇川真实价格: " + getEcpm() +
                    " 排名第二价格: " + secondPrice +
                    " 结算价格：" + settlePrice;
        }
        if (nativeAd != null) {
            nativeAd.sendWinNotification(settlePrice + 1);
        }
    }

    @Override
    public int getEcpmStatus() {
        return settlePrice;
    }

    /**
     * Returns true when there is no SDK ad; otherwise returns the result of
     * HCUtils.isDirectDownloadType.
     */
    @Override
    public boolean isCountingDown() {
        if (nativeAd == null) return true;
        return HCUtils.isDirectDownloadType(nativeAd);
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public boolean canRender() {
        return hasRequestCount();
    }

    /**
     * The base class binds first; then the SDK registers adView3 with clickViews passed as both
     * view lists, so creativeViews are not handed to the SDK.
     */
    @Override
    public void bindViews(View animationContainerView, View closeView, View logoView, List<View> clickViews, List<View> creativeViews, List<View> videoControllerViews, AdObjectListener listener) {
        super.bindViews(animationContainerView, closeView, logoView, clickViews, creativeViews, videoControllerViews, listener);

        if (nativeAd == null) {
            return;
        }
        nativeAd.registerViewForInteraction(adView3, clickViews, clickViews);

    }
}
