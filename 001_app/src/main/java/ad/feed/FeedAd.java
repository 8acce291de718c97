/*
 * Adapts one native feed ad from the ad SDK to the app's NativeAdObject model. The data object
 * passed to the constructor supplies the text, image and size values. The advert handle, attached
 * afterwards through setAdvert, supplies the media view, view registration, win-price report and
 * release. bindViews registers the root view with that advert and turns its exposure and click
 * callbacks into onAdLoad and onAdShow2. destroy releases the advert and clears the field, after
 * which createView returns only adView2 and getTitle returns an empty string.
 */
package ad.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.natives.EvvitraNativeADEventListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdData;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;

import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.ArrayList;
import java.util.List;

import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import app.ad.request.AdRequest;
import app.ad.sdk.adapter.WinPriceNotifier;
import app.config.store.bidding.BidResult;

/**
 * Feed ad wrapping Evvitra native ad data. The advert handle, set after construction, supplies the
 * media view, click registration, win-price report and release.
 */
public class FeedAd extends NativeAdObject<EvvitraNativeAdData, View>
        implements WinPriceNotifier {

    private static final String TAG = "RSFeed";
    /**
     * Null until setAdvert is called and again after destroy; createView, getTitle, notifyWinPrice
     * and destroy check for null before using it.
     */
    public EvvitraNativeAdvert advert;
    /**
     * Set by the first getTitle call that finds both data and advert, so that path reports the win
     * price once per object; notifyWinPrice does not read this flag.
     */
    private boolean titleWinPriceNotified;


    public FeedAd(EvvitraNativeAdData nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);

    }

    @Override
    public void reportEvent(int eventCode, int extraReason, String winBlocker, BidResult biddingReportBean) {

    }


    @Override
    public View createView(Context context) {
        // Prefers adView2 when it is set, otherwise asks the advert for its media view, and gives
        // null when neither exists.
        return adView2 != null ? adView2
                : advert != null ? advert.getNativeMediaAdView() : null;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    public void setAdvert(EvvitraNativeAdvert advert) {
        this.advert = advert;
    }

    @Override
    public void destroy() {
        // Checking for null and then clearing the field means a second destroy call does not
        // release the SDK handle again.
        if (advert != null) {
            advert.destroy();
            advert = null;
        }
        super.destroy();
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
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
    public String getDesc() {
        // Without data this gives an empty string; otherwise the SDK description is passed through
        // unchanged.
        return nativeAd == null ? "" : nativeAd.getDescription();
    }

    @Override
    public String getWidgetUrl() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return nativeAd == null ? "" : nativeAd.getBrandUrl();
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        // Without data this gives a new empty list, so callers on that path can iterate without a
        // null check.
        return nativeAd == null ? new ArrayList<>() : nativeAd.getImgList();
    }

    @Override
    public String getTitle() {

        // Reading the title also reports the win price to the SDK, on the first read only. With no
        // advert the title is empty.
        if (nativeAd != null && advert != null) {
            if (!titleWinPriceNotified) {
                titleWinPriceNotified = true;
                advert.notifyWinPrice();
            }
            return nativeAd.getTitle();
        }
        return "";
    }

    @Override
    public String getButtonText() {
        // Gives an empty string without data but null once data exists; no button text is read
        // from the SDK.
        if (nativeAd == null) {
            return "";
        }
        return null;
    }


    @Override
    public boolean canRender() {
        return hasRequestCount();
    }


    @Override
    public boolean isLogoHidden() {
        return false;
    }

    @Override
    public boolean isResumed() {
        return true;
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    /**
     * 10800000 ms is 3 × 60 × 60 × 1000, so an ad created 10,799,999 ms ago is still valid and one
     * exactly 10,800,000 ms old is not.
     */
    @Override
    public boolean isValid() {
        // cached ads expire after three hours
        return System.currentTimeMillis() - createTime < 10800000L;
    }

    @Override
    public void bindViews(View root, View videoView, View closeView, List<View> views, List<View> underViews, List<View> nativeView, AdObjectListener listener) {
        // The base class binding runs even when there is no data; only the SDK registration below
        // is skipped in that case.
        super.bindViews(root, videoView, closeView, views, underViews, nativeView, listener);
        if (nativeAd == null) {
            return;
        }

        // The root is cast to ViewGroup and its context to Activity, so both must hold for the
        // call to succeed; exposure maps to onAdLoad, click maps to onAdShow2, and close is
        // ignored.
        advert.registerNativeView((Activity) root.getContext(),
                (ViewGroup) root, views, null, null ,
                new EvvitraNativeADEventListener() {
                    @Override
                    public void onExposure() {
                        onAdLoad();
                    }

                    @Override
                    public void onClick() {
                        onAdShow2();
                    }

                    @Override
                    public void onClose() {

                    }
                });
    }

    @Override
    public void attachView(View container) {
        AdTouchHelper.onAdViewClicked(this, container);
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public boolean isCloseable() {
        return true;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public int getSourceType() {
        // Gives the image height from the data, or 0 without data; isCountingDown reads it as the
        // height.
        return nativeAd == null ? 0 : nativeAd.getImageHeight();
    }

    @Override
    public int getShowCount() {
        // Gives the image width from the data, or 0 without data; isCountingDown reads it as the
        // width.
        return nativeAd == null ? 0 : nativeAd.getImageWidth();
    }

    @Override
    public void setCountDown(int seconds) {

    }

    @Override
    public boolean isCountingDown() {
        // Example: an image 720 wide and 1280 high gives 720 < 1280, so true, while 1280 by 720
        // gives false. Video sizes are compared only when both image sizes are 0 or less, so a 0 ×
        // 0 image with a 720 × 1280 video also gives true.
        if (nativeAd == null) {
            return false;
        }
        // compares image size, or video size when no image size is known
        if (getShowCount() > 0 || getSourceType() > 0) {
            if (getShowCount() < getSourceType()) {
                return true;
            }
        } else if (nativeAd.getVideoWidth() > 0 || nativeAd.getVideoHeight() > 0) {
            if (nativeAd.getVideoWidth() < nativeAd.getVideoHeight()){
                return true;
            }
        }
        return false;
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public void notifyWinPrice() {
        // Unlike getTitle, this reports the win price on every call regardless of
        // titleWinPriceNotified, and does nothing while there is no advert.
        if (advert == null) {
            return;
        }
        advert.notifyWinPrice();
    }

}
