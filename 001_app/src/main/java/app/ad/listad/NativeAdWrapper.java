/*
 * Adapts a third-party NativeAd2 feed ad to the app's NativeAdObject contract. Most getters and
 * lifecycle calls are forwarded to the wrapped ad, and each returns an empty string, zero, false,
 * an empty list or null when that ad is absent. The getters for cp, order, eCPM ratio, placement
 * id, bidding readiness and slot request id read the wrapped ad only when the slot content's cp is
 * "yydsp"; otherwise they use the superclass. A channel check in isPlaying turns off video
 * support, clickability and the native template, and forces source id 1. bindClickViews registers
 * a listener that routes the wrapped ad's exposure, click, pause, download-start, close and error
 * callbacks into base-class hooks, then starts exposure.
 */
package app.ad.listad;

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
import sdk.ad.thirdparty.client.nativead.feed.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;

public class NativeAdWrapper extends NativeAdObject<NativeAd2, View> implements NativeAdMetrics {

    public NativeAdWrapper(NativeAd2 nativeAd, AdRequest adRequest) {
        super(nativeAd, adRequest);
    }

    /**
     * Starts exposure on the wrapped ad only when it is ready. Once the item's exposureReported
     * flag is set, the call is skipped.
     */
    private void showDownloadHint(Context context) {
        if (!isReady()) {
            return;
        }
        if (getAdItem().getExtra().exposureReported) {
            return;
        }
        nativeAd.startExposure(context);
    }

    // Values come from the wrapped ad only when the slot's channel is "yydsp".
    private boolean isNonYydspSource() {
        // All three links are checked. If any is null the method returns true, so a slot without
        // content counts as non-"yydsp" and the superclass values are used.
        if (adSlot != null && adSlot.adContentItem != null && adSlot.adContentItem.content != null) {
            return !"yydsp".equals(adSlot.adContentItem.content.cp);
        }
        return true;
    }

    @Override
    public boolean supportsVideo() {
        // For ads where isPlaying is true, video support is reported false whatever the superclass
        // says.
        return isPlaying() ? false : super.supportsVideo();
    }

    @Override
    public void reportEvent(int price, int lossReason, String winAdn, BidResult reportBean) {
        if (nativeAd == null) {
            return;
        }
        // A lossReason of 2 is passed on unchanged and every other value becomes 1. For example,
        // reportEvent(500, 3, "x", r) calls notifyLoss(500, 1, "x").
        if (lossReason == 2) {
            nativeAd.notifyLoss(price, 2, winAdn);
        } else {
            nativeAd.notifyLoss(price, 1, winAdn);
        }
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public boolean isValidAd() {
        return true;
    }

    @Override
    public boolean isClicked() {
        if (nativeAd == null) {
            return false;
        }
        // Apart from the null check, the result does not depend on the wrapped ad's state. It asks
        // the API manager whether this ad's source is enabled.
        return AdSdk.getApiManager().isSourceEnabled(getAdSource());
    }

    @Override
    public String getCp() {
        if (isNonYydspSource()) {
            return super.getCp();
        }
        if (adSlot != null && adSlot.adContentItem != null && adSlot.adContentItem.content != null) {
            // At this point isNonYydspSource returned false, so this cp is "yydsp".
            return adSlot.adContentItem.content.cp;
        }
        return "";
    }

    @Override
    public boolean isClickable() {
        return isPlaying() ? false : super.isClickable();
    }

    @Override
    public View createView(Context context) {
        if (nativeAd == null) {
            return null;
        }

        int layout = getLayout();

        int type;
        // Layouts 230, 231, 302 and 304 get loading style 2 and every other layout gets 1. For
        // example, layout 231 gives 2 and layout 100 gives 1.
        if (layout == 230 || layout == 231 || layout == 302 || layout == 304) {
            type = 2;
        } else {
            type = 1;
        }

        // Autoplay follows the Wi-Fi state read once, when the view is built.
        VideoConfig videoConfig = new VideoConfig.Builder()
                .setAutoPlay(Util.Network.isWifiConnected())
                .setLoadingStyle(type).build();
        return nativeAd.createMediaView(context, videoConfig);
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // The wrapped ad is released before the base class cleans up.
            nativeAd.onDestroy();
        }
        super.destroy();
    }

    @Override
    public boolean isPlaying() {
        if (nativeAd == null) {
            return false;
        }
        // True only for the exact channel "yytsapi". This flag drives supportsVideo, isClickable,
        // getAdSourceId and isNativeTemplate.
        return nativeAd.getChannel().equals("yytsapi");
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        // App details are built only for download ads that have a wrapped ad; any other case
        // yields null.
        if (!isDownload() || nativeAd == null) {
            return null;
        }

        ApiAppInfo appInfo = nativeAd.getAppInfo();
        if (appInfo == null) {
            return null;
        }
        YYAdAppInfo info = new YYAdAppInfo(appInfo.cp, appInfo.appName, appInfo.authorName, appInfo.versionName, appInfo.packageName);
        info.setPermissionsUrl(appInfo.permissionsUrl);
        // The setter is skipped when the map is null.
        if (appInfo.permissionsMap != null) {
            info.setPermissionsMap(appInfo.permissionsMap);
        }

        info.setPrivacyAgreement(appInfo.privacyAgreement);
        // The introduce URL takes precedence. Text is used only when the URL is empty, and it also
        // sets the introduceTxt flag. When both are empty, neither setter runs.
        if (!TextUtils.isEmpty(appInfo.introduceUrl)) {
            info.setIntroduce(appInfo.introduceUrl);
        } else if (!TextUtils.isEmpty(appInfo.introduceText)) {
            info.setIntroduceTxt(true);
            info.setIntroduce(appInfo.introduceText);
        }
        info.setApkSizeBytes(appInfo.apkSize);
        return info;
    }

    @Override
    public String getDesc() {
        if (nativeAd == null) {
            return "";
        }

        return nativeAd.getDesc();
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
            // Without a wrapped ad a new empty list is returned; otherwise the wrapped ad's list
            // is returned as is.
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
    public View getAdLogoView() {
        return null;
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
        if (isNonYydspSource()) {
            return super.getOrder();
        }

        if (nativeAd == null) {
            // The fallback of 100 applies only to "yydsp" slots whose wrapped ad is null.
            return 100;
        }

        return nativeAd.getOrder();
    }

    @Override
    public boolean isInvalidated() {
        if (nativeAd == null) {
            return false;
        }

        // Passes this ad's source and the wrapped ad's channel to the API manager's match check.
        return AdSdk.getApiManager().isSourceMatch(getAdSource(), nativeAd.getChannel());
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
        if (isNonYydspSource()) {
            return super.getEcpmRatio();
        }

        if (nativeAd == null) {
            return 100;
        }

        return nativeAd.getEcpmRatio();
    }

    @Override
    public String getPlacementId() {
        if (isNonYydspSource()) {
            return super.getPlacementId();
        }

        if (nativeAd == null) {
            return "";
        }

        return nativeAd.getPlacementId();
    }

    @Override
    public String getAdLabel() {
        if (nativeAd == null) {
            return "";
        }

        // The label is the wrapped ad's source string.
        return nativeAd.getSource();
    }

    @Override
    public int getAdSourceId() {
        return isPlaying() ? 1 : super.getAdSourceId();
    }

    @Override
    public boolean isNativeTemplate() {
        if (isPlaying()) {
            return false;
        }
        return super.isNativeTemplate();
    }

    @Override
    public Bitmap getWatermark(Context context) {
        return null;
    }

    @Override
    public void attachView(View view) {
        // The touch helper runs before the null check, so it is notified even without a wrapped
        // ad. An impression is recorded only when a wrapped ad exists.
        AdTouchHelper.onAdViewClicked(this, view);
        if (nativeAd == null) {
            return;
        }

        nativeAd.recordImpression(view);
    }

    @Override
    public int getSourceType() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getSourceType();
    }

    @Override
    public Biddable getAdConfig() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getAdMeta();
    }

    @Override
    public void notifyShow() {
        // Notifies AdTouchHelper first, then pauses the wrapped ad's exposure. notifyClick below
        // resumes that exposure.
        AdTouchHelper.onPauseAd(this);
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
        return nativeAd.getBidType();
    }

    @Override
    public int getShowCount() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getShowCount();
    }

    @Override
    public boolean isBiddingReady() {
        if (isNonYydspSource()) {
            return super.isBiddingReady();
        }

        if (nativeAd == null) {
            // For "yydsp" slots, a missing wrapped ad does not block bidding.
            return true;
        }

        return nativeAd.isBiddingReady();
    }

    @Override
    public int getPriceLevel() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getPriceLevel();
    }

    @Override
    public int getMaterialKind() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getMaterialKind();
    }

    @Override
    public void notifyClick() {
        // Notifies AdTouchHelper even when the ad is absent, then resumes the exposure that
        // notifyShow paused.
        AdTouchHelper.onShowStart(this);
        if (nativeAd == null) {
            return;
        }
        nativeAd.resumeExposure();
    }

    @Override
    public void setCountDown(int second) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.setCountDown(second);
    }

    @Override
    public int getEcpmStatus() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getEcpmStatus();
    }

    @Override
    public boolean isCountingDown() {
        if (nativeAd == null) {
            return false;
        }
        // True when the show count is at most the source type. For example, count 2 with type 3
        // gives true, and count 4 with type 3 gives false.
        return nativeAd.getShowCount() <= nativeAd.getSourceType();
    }

    @Override
    public String getSlotRequestId() {
        if (isNonYydspSource()) {
            return super.getSlotRequestId();
        }

        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getSlotRequestId();
    }

    @Override
    public void stopCountDown() {
        // Only AdTouchHelper is notified; the wrapped ad is not touched.
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public boolean isReady() {
        if (nativeAd == null) {
            return false;
        }

        return nativeAd.isReady();
    }

    @Override
    public void bindClickViews(View parentView, View videoView, View logoButton, List<View> clickViews, List<View> creativeViews, List<View> retainViews, AdObjectListener listener) {
        // The superclass binds first, so its bindings exist even when the method returns early for
        // a null wrapped ad.
        super.bindClickViews(parentView, videoView, logoButton, clickViews, creativeViews, retainViews, listener);
        if (nativeAd == null) {
            return;
        }

        // The anonymous listener forwards the wrapped ad's callbacks to this object's base-class
        // hooks, for example exposure to onAdLoad and close to onAdDestroy.
        nativeAd.registerInteraction(parentView, videoView, logoButton, clickViews, creativeViews, retainViews, new NativeAdListener2() {
            @Override
            public void onAdExposed() {
                onAdLoad();
            }

            @Override
            public void onAdClick() {
                try {
                    if (nativeAd != null) {
                        // The pool site id is copied into the item's extra before onAdShow2 runs,
                        // so it is already set during click handling. Any exception is caught and
                        // printed, so it does not propagate back into the SDK's callback.
                        getAdItem().getExtra().poolSiteId = nativeAd.getPoolSiteId();
                    }
                    onAdShow2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdPause() {
                // The call is qualified with NativeAdWrapper.this because the listener declares
                // its own onAdPause. An unqualified call would recurse into the listener itself.
                NativeAdWrapper.this.onAdPause();
            }

            @Override
            public void onStartDownload() {
                onAdResume();
            }

            @Override
            public void onAdClose() {
                onAdDestroy();
            }

            // Install completion, download completion and download progress are ignored.
            @Override
            public void onInstallFinish() {

            }

            @Override
            public void onDownloadFinish() {

            }

            @Override
            public void onDownloadProgress(int i) {

            }

            @Override
            public void onAdError(int code, String message) {
                // The error code and message are passed on unchanged.
                onAdError2(code, message);
            }
        });
        // parentView must be non-null here, since its context is read to start exposure after
        // registration.
        showDownloadHint(parentView.getContext());
    }
}
