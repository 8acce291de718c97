/*
 * Adapts a NativeAd2 together with its AdRequest to the NativeAdObject contract, answering most
 * queries from the wrapped ad and falling back to fixed values ("", 0, false, null or 100) when it
 * is null. Several getters first ask isNotYydspSource: unless the request's content cp equals
 * "yydsp" they defer to the superclass, otherwise they read the wrapped ad. Other answers change
 * when the wrapped ad's DSP name is "yytsapi", which isPlaying reports. bindViews registers a
 * listener that routes the ad's callbacks into the base-class hooks and then may start exposure.
 * notifyShow pauses that exposure and notifyClick resumes it.
 */
package ads.nativead.bridge.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;

import app.config.store.bidding.BidResult;
import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import app.ad.request.AdRequest;
import zd.z1.z0.zg.zl.nativeapi.NativeAdMetrics;
import ad.core2.AdSdk;
import ad.media.player.config.VideoConfig;
import app.bid.model.Biddable;
import ad.sdk.nativead.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;

/**
 * The wrapped ad is the inherited nativeAd field and the request is adSlot; every method that
 * touches nativeAd checks it for null first.
 */
public class NativeAdAdapter extends NativeAdObject<NativeAd2, View> implements NativeAdMetrics {

    public NativeAdAdapter(NativeAd2 nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public View getIconView() {
        return null;
    }

    /**
     * Exposure is started only for a video ad that is not marked biddingUpper.
     */
    private void showDownloadGuide(Context context) {
        if (hasVideo() && !getAdObject().getExtra().biddingUpper) {
            nativeAd.startExposure(context);
        }
    }

    @Override
    public boolean supportsVideo() {
        // A "yytsapi" ad never reports video support, whatever the superclass or the material type
        // says.
        if (isPlaying()) {
            return false;
        }
        String providerName = getAdProviderName();
        // Ads from the "yueyoukuaiyingyong" provider are excluded before the superclass is
        // consulted.
        if ("yueyoukuaiyingyong".equals(providerName)) {
            return false;
        }
        return super.supportsVideo();
    }

    @Override
    public boolean isShowing() {
        String providerName = getAdProviderName();
        if ("yueyoukuaiyingyong".equals(providerName)) {
            return false;
        }
        // For other providers the answer comes from AdTouchHelper.isRenderable on this adapter.
        return AdTouchHelper.isRenderable(this);
    }

    @Override
    public void reportEvent(int ecpm, int ecpmType, String adNetWorkName, BidResult result) {
        if (nativeAd == null) {
            return;
        }
        // Only ecpmType 2 is passed through unchanged; any other value, such as 0 or 3, is sent to
        // notifyWin as type 1. The BidResult argument is not used.
        if (ecpmType == 2) {
            nativeAd.notifyWin(ecpm, 2, adNetWorkName);
        } else {
            nativeAd.notifyWin(ecpm, 1, adNetWorkName);
        }
    }

    private boolean isNotYydspSource() {
        // Any null link in adSlot.adContentItem.content counts as a non-"yydsp" source, so missing
        // request data sends callers to the superclass path.
        if (adSlot != null && adSlot.adContentItem != null && adSlot.adContentItem.content != null) {
            return !"yydsp".equals(adSlot.adContentItem.content.cp);
        }
        return true;
    }

    @Override
    public boolean isClicked() {
        if (nativeAd == null) {
            return false;
        }
        // The result comes from whether the provider name is a Huawei API provider, not from any
        // recorded click.
        return AdSdk.getApiManager().isHuaweiApi(getAdProviderName());
    }

    @Override
    public boolean isValidAd() {
        return true;
    }

    @Override
    public String getCp() {
        if (isNotYydspSource()) {
            return super.getCp();
        }
        // This point is reached only when the cp checked just before equals "yydsp", so the value
        // returned here is that cp.
        if (adSlot != null && adSlot.adContentItem != null && adSlot.adContentItem.content != null) {
            return adSlot.adContentItem.content.cp;
        }
        return "";
    }

    @Override
    public boolean isClickable() {
        if (isPlaying()) {
            return false;
        }
        return super.isClickable();
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public View createView(Context context) {
        if (nativeAd == null) {
            return null;
        }
        int layout = getLayout();
        // The layout decides the loading style: 230, 231, 302 or 304 give style 2, any other
        // layout, for example 100, gives style 1.
        boolean useFillStyle = layout == 230 || layout == 231 || layout == 302 || layout == 304;
        int loadingStyle = useFillStyle ? 2 : 1;
        // Autoplay is fixed from the Wi-Fi state at the moment the view is built; it does not
        // follow later network changes.
        VideoConfig config = new VideoConfig.Builder()
                .setAutoPlay(Util.Network.isWifiConnected())
                .setLoadingStyle(loadingStyle)
                .build();
        return nativeAd.createMediaView(context, config);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // The wrapped ad is released before the base class tears down its own state.
            nativeAd.onDestroy();
        }
        super.destroy();
    }

    @Override
    public boolean isPlaying() {
        if (nativeAd == null) {
            return false;
        }
        return "yytsapi".equals(nativeAd.getDspName());
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        // App details exist only for download ads; a non-download ad returns null even when the
        // wrapped ad carries app info.
        if (!isDownload() || nativeAd == null) {
            return null;
        }
        ApiAppInfo facebookApp = nativeAd.getAppInfo();
        if (facebookApp == null) {
            return null;
        }
        YYAdAppInfo yyAppInfo = new YYAdAppInfo(facebookApp.cp, facebookApp.appName,
                facebookApp.authorName, facebookApp.versionName, facebookApp.packageName);
        yyAppInfo.setPermissionsUrl(facebookApp.permissionsUrl);
        // The permissions map is copied only when present, leaving YYAdAppInfo's own value
        // otherwise.
        if (facebookApp.permissionsMap != null) {
            yyAppInfo.setPermissionsMap(facebookApp.permissionsMap);
        }
        yyAppInfo.setPrivacyAgreement(facebookApp.privacyAgreement);
        // An introduce URL wins over introduce text; text is used only when the URL is empty and
        // is then flagged with setIntroduceTxt(true). When both are empty no introduction is set.
        if (!TextUtils.isEmpty(facebookApp.introduceUrl)) {
            yyAppInfo.setIntroduce(facebookApp.introduceUrl);
        } else if (!TextUtils.isEmpty(facebookApp.introduceText)) {
            yyAppInfo.setIntroduceTxt(true);
            yyAppInfo.setIntroduce(facebookApp.introduceText);
        }
        yyAppInfo.setApkSizeBytes(facebookApp.apkSize);
        return yyAppInfo;
    }

    @Override
    public String getDesc() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getDesc();
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public String getButtonText() {
        // The API ad carries no button text of its own.
        if (nativeAd == null) {
            return "";
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        if (nativeAd == null) {
            // A fresh empty list stands in for the missing ad so callers can iterate without a
            // null check.
            return new ArrayList<>();
        }
        return nativeAd.getImageUrls();
    }

    @Override
    public String getLogoUrl() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getLogoUrl();
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getTitle();
    }

    @Override
    public boolean isValid() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.isValid();
    }

    @Override
    public int getOrder() {
        if (isNotYydspSource()) {
            return super.getOrder();
        }
        // For a "yydsp" source with no wrapped ad the order defaults to 100; otherwise the ad's
        // sort order is used.
        if (nativeAd == null) {
            return 100;
        }
        return nativeAd.getSortOrder();
    }

    @Override
    public boolean isInvalidated() {
        if (nativeAd == null) {
            return false;
        }
        // Decided by the API manager from the provider name and the wrapped ad's DSP name.
        return AdSdk.getApiManager().isTrustedChannel(getAdProviderName(), nativeAd.getDspName());
    }

    @Override
    public void pause() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onPause();
    }

    @Override
    public void resume() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onResume();
    }

    @Override
    public int getEcpmRatio() {
        if (isNotYydspSource()) {
            return super.getEcpmRatio();
        }
        // Same pattern as getOrder: a "yydsp" source with no ad yields 100, otherwise the ad's
        // full weight.
        if (nativeAd == null) {
            return 100;
        }
        return nativeAd.getFullWeight();
    }

    @Override
    public String getPlacementId() {
        if (isNotYydspSource()) {
            return super.getPlacementId();
        }
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getSlotId();
    }

    @Override
    public String getWidgetUrl() {
        return null;
    }

    @Override
    public String getAdSourceName() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getSource();
    }

    @Override
    public int getAdSourceId() {
        // A "yytsapi" ad always reports source id 1.
        if (isPlaying()) {
            return 1;
        }
        return super.getAdSourceId();
    }

    @Override
    public boolean isNativeTemplate() {
        if (isPlaying()) {
            return false;
        }
        return super.isNativeTemplate();
    }

    @Override
    public void attachView(View adView) {
        // The touch helper is told about the view even when the wrapped ad is null; the impression
        // is recorded only when it exists.
        AdTouchHelper.onAdViewClicked(this, adView);
        if (nativeAd == null) {
            return;
        }
        nativeAd.recordImpression(adView);
    }

    @Override
    public int getSourceType() {
        if (nativeAd == null) {
            return 0;
        }
        // The source type is read from the ad's material height.
        return nativeAd.getMaterialHeight();
    }

    @Override
    public void bindViews(View adView, View videoView, View downloadButtonView,
                           List<View> clickViews, List<View> creativeViews,
                           List<View> directDownloadViews,
                           AdObjectListener listener) {
        // The base class receives the views first, so its bindings exist even when there is no
        // wrapped ad to register with.
        super.bindViews(adView, videoView, downloadButtonView, clickViews, creativeViews,
                directDownloadViews, listener);
        if (nativeAd == null) {
            return;
        }
        // The listener maps ad events onto base hooks: click to onAdShow2, exposure to onAdLoad,
        // error to onAdError2, dialog shown to onAdPause, dialog closed to onAdDestroy and
        // download start to onAdResume. Click preparation, download progress and download
        // completion are ignored.
        nativeAd.registerInteraction(adView, videoView, downloadButtonView, clickViews, creativeViews, directDownloadViews, new NativeAdListener2() {
            @Override
            public void onAdClick() {
                // Any exception in the click path is printed and swallowed, so it does not
                // propagate out of the ad's callback.
                try {
                    if (nativeAd != null && adSlot != null && adSlot.adContentItem != null) {
                        // The download-popup flag is refreshed from the content item's closeable
                        // state on every click, before onAdShow2 runs.
                        getAdObject().getExtra().showDlPopup = adSlot.adContentItem.isCloseable();
                    }
                    onAdShow2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdError(int code, String message) {
                onAdError2(code, message);
            }

            @Override
            public void onAdExposed() {
                onAdLoad();
            }

            @Override
            public void onAdClickPrepare() {

            }

            @Override
            public void onDialogClosed() {
                onAdDestroy();
            }

            @Override
            public void onDownloadProgress(int progress) {

            }

            @Override
            public void onStartDownload() {
                onAdResume();
            }

            @Override
            public void onDialogShown() {
                onAdPause();
            }

            @Override
            public void onDownloadCompleted() {

            }
        });

        // This runs after the listener is registered. Exposure starts only for a video ad whose
        // extra has biddingUpper false.
        showDownloadGuide(adView.getContext());
    }

    @Override
    public void notifyShow() {
        // The touch helper is notified before exposure is paused, and is notified even when there
        // is no wrapped ad.
        AdTouchHelper.onShowStart(this);
        if (nativeAd == null) {
            return;
        }
        nativeAd.pauseExposure();
    }

    @Override
    public int getBidType() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getBidSource();
    }

    @Override
    public int getShowCount() {
        if (nativeAd == null) {
            return 0;
        }
        // The show count is read from the ad's material width.
        return nativeAd.getMaterialWidth();
    }

    @Override
    public boolean isBiddingReady() {
        if (isNotYydspSource()) {
            return super.isBiddingReady();
        }
        if (nativeAd == null) {
            // For a "yydsp" source with no wrapped ad, bidding is reported as ready.
            return true;
        }
        return nativeAd.isBidding();
    }

    @Override
    public int getPriceLevel() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getLayoutStyle();
    }

    @Override
    public int getMaterialKind() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getMaterialType();
    }

    @Override
    public Biddable getAdConfig() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getAdMeta();
    }

    @Override
    public void notifyClick() {
        // Mirrors notifyShow: the helper's show-end hook runs, then exposure resumes.
        AdTouchHelper.onShowEnd(this);
        if (nativeAd == null) {
            return;
        }
        nativeAd.resumeExposure();
    }

    @Override
    public void setCountDown(int countDown) {
        if (nativeAd == null) {
            return;
        }
        // The countdown value is handed to the ad as its bidding-success argument.
        nativeAd.onBiddingSuccess(countDown);
    }

    @Override
    public int getEcpmStatus() {
        if (nativeAd == null) {
            return 0;
        }
        // "yytsapi" ads report their eCPM; every other DSP reports its settle price.
        if ("yytsapi".equals(nativeAd.getDspName())) {
            return nativeAd.getEcpm();
        }
        return nativeAd.getSettlePrice();
    }

    @Override
    public boolean isCountingDown() {
        if (nativeAd == null) {
            return false;
        }
        // True when the material is not wider than tall: 720 by 1280 gives true, 1280 by 720 gives
        // false, and equal sizes, including 0 by 0, give true.
        return nativeAd.getMaterialWidth() <= nativeAd.getMaterialHeight();
    }

    @Override
    public String getSlotRequestId() {
        if (isNotYydspSource()) {
            return super.getSlotRequestId();
        }
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getRequestId();
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public boolean hasVideo() {
        if (nativeAd == null) {
            return false;
        }
        // Material type 2 marks video, which also gates the exposure start in showDownloadGuide.
        return nativeAd.getMaterialType() == 2;
    }
}
