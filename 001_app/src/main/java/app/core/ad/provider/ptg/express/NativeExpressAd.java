/*
 * Wraps a loaded express native ad from the SDK as a NativeAdObject, so the card layer can read
 * its title, description, image, icon and app details and render it. Each content getter reads the
 * SDK's advert data. When the ad or its data is absent, including after destroy has cleared the
 * wrapped ad, the getter falls back to an empty string, null, zero or an empty list. bindViews
 * must be called with a container for the ad to appear: it attaches the SDK interaction listener,
 * passes on the clickable views and then renders into that container. SDK show and click events
 * are forwarded to the base class hooks.
 */
package app.core.ad.provider.ptg.express;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AppInfo;
import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.ArrayList;
import java.util.List;

import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class NativeExpressAd extends NativeAdObject<PtgNativeExpressAd, View> {

    public NativeExpressAd(PtgNativeExpressAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public View createView(Context context) {
        // Returns the SDK's media view built for this context, or null when the ad was destroyed
        // or carries no advert data.
        return nativeAd == null || nativeAd.getAdvertData()==null ? null : nativeAd.getAdvertData().getAdMediaView(context);
    }

    @Override
    public void destroy() {
        // Clearing nativeAd after the SDK destroy means a second destroy skips the SDK call, and
        // every getter then returns its empty fallback.
        if (nativeAd!= null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.destroy();
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        // Only download-type ads report app details, so other ads get null before the advert data
        // is read.
        if (!isDownload()) {
            return null;
        }
        if (nativeAd == null || nativeAd.getAdvertData()==null || nativeAd.getAdvertData().getApp() == null) {
            return null;
        }

        YYAdAppInfo yyAppInfo = null;
        AppInfo appInfo = nativeAd.getAdvertData().getApp();
        // Name, developer, version and package come from the SDK app record; the permission,
        // privacy and function-description links are copied onto the result afterwards.
        yyAppInfo = new YYAdAppInfo(getAdProviderName(), appInfo.getName(), appInfo.getDevelopers(),
                appInfo.getAppVersion(), appInfo.getPackage_name());
        yyAppInfo.permissionsUrl = appInfo.getPermissionProtocolUrl();
        yyAppInfo.privacyAgreement = appInfo.privacyProtocolUrl;
        yyAppInfo.introduce = appInfo.functionDescUrl;
        return yyAppInfo;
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
    public String getDesc() {
        return nativeAd == null || nativeAd.getAdvertData()==null ? "" : nativeAd.getAdvertData().getDesc();
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return nativeAd == null || nativeAd.getAdvertData()==null || nativeAd.getAdvertData().getApp() == null
                ? "" : nativeAd.getAdvertData().getApp().getIcon_url();
    }

    @Override
    public List<String> getImageUrls() {
        // Builds a new list on each call, never null: one entry holding the advert's src value
        // (itself possibly null) when advert data exists, otherwise empty.
        List<String> urlList = new ArrayList<>();
        if (nativeAd != null && nativeAd.getAdvertData()!=null) {
            urlList.add(nativeAd.getAdvertData().getSrc());
        }
        return urlList;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return nativeAd == null || nativeAd.getAdvertData()==null ? "" : nativeAd.getAdvertData().getTitle();
    }

    // a loaded ad stays usable for 50 minutes
    @Override
    public boolean isValid() {
        // The test is strictly less-than, so an ad 2,999,999 ms old is still valid and one exactly
        // 3,000,000 ms old is not.
        return System.currentTimeMillis() - this.createTime < 3000000L ? true : false;
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public boolean isCloseable() {
        return true;
    }

    @Override
    public void reportEvent(int reportType, int winDSP, String failMsg, BidResult biddingReportBean) {
    }

    @Override
    public int getSourceType() {
        return nativeAd == null || nativeAd.getAdvertData()==null ? 0 : nativeAd.getAdvertData().getHeight();
    }

    @Override
    public int getShowCount() {
        return nativeAd == null || nativeAd.getAdvertData()==null ? 0 : nativeAd.getAdvertData().getWidth();
    }

    @Override
    public boolean isCountingDown() {
        return getShowCount() < getSourceType();
    }

    @Override
    public void setCountDown(int countDown) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void bindViews(View container, View adLogoMarkContainer, View destroyBtn,
                         List<View> clickableViews, List<View> creativeViews,
                         List<View> directDownloadViews, final AdObjectListener listener) {
        super.bindViews(container, adLogoMarkContainer, destroyBtn, clickableViews, creativeViews,
                directDownloadViews, listener);

        // The base binding has already run at this point even for a destroyed ad; only the SDK
        // wiring below is skipped.
        if (nativeAd == null) {
            return;
        }

        // The listener is registered before render so it is in place when rendering starts. SDK
        // show maps to onAdLoad and click maps to onAdShow2; render results and dismiss are not
        // forwarded.
        nativeAd.setExpressInteractionListener(new PtgNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                onAdShow2();
            }

            @Override
            public void onAdShow() {
                onAdLoad();
            }

            @Override
            public void onRenderFail(AdError adError) {

            }

            @Override
            public void onRenderSuccess(View view) {

            }

            @Override
            public void onAdDismiss() {

            }
        });
        // Clickable views reach the SDK only through its extra info object, so when that is null
        // they are not registered here.
        if (nativeAd.getExtraInfo()!=null) {
            nativeAd.getExtraInfo().setClickViewList(clickableViews);
        }
        nativeAd.render(container);
    }

    @Override
    public String getWidgetUrl() {
        return null;
    }

    @Override
    public String getButtonText() {
        return null;
    }
}
