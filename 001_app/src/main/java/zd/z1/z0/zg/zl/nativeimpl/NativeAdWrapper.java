/*
 * Adapts a third-party ApiNativeAd to the app's NativeAdObject so card and bidding code can treat
 * it like any other native ad. Most getters forward to the wrapped ad and return a neutral default
 * (empty string, 0, false, an empty list or null) when it is absent. Cp, order, ecpm ratio,
 * placement id, slot request id and bidding readiness come from the wrapped ad or request only
 * when the request's content cp equals "yydsp"; otherwise the base class answers. bindClickViews
 * registers views with the wrapped ad and routes its callbacks into the base class's lifecycle
 * hooks.
 */
package zd.z1.z0.zg.zl.nativeimpl;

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
import app.bid.model.Biddable;
import ads.sdk.thirdparty.api.feed.nativead.ApiNativeAd;
import ad.sdk.nativead.NativeAdListener2;
import ad.media.player.config.VideoConfig;

/**
 * 将API原生广告包装为广告对象
 */
public class NativeAdWrapper extends NativeAdObject<ApiNativeAd, View> implements NativeAdMetrics {
    public NativeAdWrapper(ApiNativeAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void reportEvent(int price, int code, String winAd, BidResult biddingReportBean) {
        if (nativeAd == null) {
            return;
        }
        // Outcome code 2 is passed to notifyWin as 2, and any other code is sent as 1, so the
        // wrapped ad only ever sees these two values. The BidResult argument is not used.
        if(code==2){
            nativeAd.notifyWin(price,2,winAd);
            return;
        }
        nativeAd.notifyWin(price,1,winAd);
    }

    @Override
    public boolean isClicked() {
        if (nativeAd == null) {
            return false;
        }
        // The result depends only on the API manager's check of the provider name, not on any
        // click state held by the wrapped ad.
        return AdSdk.getApiManager().isHuaweiApi(getAdProviderName());
    }

    @Override
    public String getCp() {
        if (isNotYydspSource()) {
            return super.getCp();
        }
        // For a yydsp request, the cp is read from the request's content config. It falls back to
        // an empty string when the slot, content item or content is null.
        return (adSlot != null && adSlot.adContentItem != null && adSlot.adContentItem.content != null) ? adSlot.adContentItem.content.cp : "";
    }

    @Override
    public View createView(Context context) {
        if (nativeAd == null) return null;
        int style = getLayout();
        int loadingStyle = 1;
        // 这几种布局使用第二种加载样式
        if(style == 230
                || style == 231
                || style == 302
                || style == 304){
            loadingStyle = 2;
        }
        // Autoplay is decided by whether Wi-Fi is connected at the moment the view is created.
        VideoConfig config = new VideoConfig.Builder()
                .setAutoPlay(Util.Network.isWifiConnected())
                .setLoadingStyle(loadingStyle)
                .build();
        return nativeAd.createMediaView(context, config);
    }

    @Override
    public void destroy() {
        // The wrapped ad is destroyed first, and then the base class cleanup runs.
        if (nativeAd != null ) {
            nativeAd.onDestroy();
        }
        super.destroy();
    }
    @Override
    public YYAdAppInfo getAppInfo() {
        // App info is produced only for download ads that have a wrapped ad reporting app details;
        // otherwise the result is null.
        if (!isDownload() || nativeAd == null) {
            return null;
        }

        ApiAppInfo appInfo = nativeAd.getAppInfo();
        if (appInfo == null) {
            return null;
        }
        YYAdAppInfo yyAdAppInfo = new YYAdAppInfo(appInfo.cp, appInfo.appName, appInfo.authorName,
                appInfo.versionName, appInfo.packageName);
        yyAdAppInfo.setPermissionsUrl(appInfo.permissionsUrl);
        // The permissions map is set only when the source provides one.
        if (appInfo.permissionsMap != null)
            yyAdAppInfo.setPermissionsMap(appInfo.permissionsMap);

        yyAdAppInfo.setPrivacyAgreement(appInfo.privacyAgreement);
        // An introduce URL takes priority. Introduce text is used only when no URL is present, and
        // in that case introduceTxt is set to true.
        if (!TextUtils.isEmpty(appInfo.introduceUrl)) {
            yyAdAppInfo.setIntroduce(appInfo.introduceUrl);
        } else if (!TextUtils.isEmpty(appInfo.introduceText)) {
            yyAdAppInfo.setIntroduceTxt(true);
            yyAdAppInfo.setIntroduce(appInfo.introduceText);
        }
        yyAdAppInfo.setApkSizeBytes(appInfo.apkSize);
        return yyAdAppInfo;
    }

    @Override
    public String getDesc() {
        if (nativeAd == null) return "";
        return nativeAd.getDesc();
    }

    @Override
    public String getIconUrl() {
        if (nativeAd == null) return "";
        return nativeAd.getIconUrl();
    }

    /**
     * The logo bitmap, icon view, close view, logo URL and privacy URL are not supplied by this
     * source and always return null.
     */
    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        // A new empty list is returned when there is no wrapped ad, so callers can iterate without
        // a null check.
        if (nativeAd == null) return new ArrayList<>();
        return nativeAd.getImageUrls();
    }

    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) return "";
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
        // For yydsp with no wrapped ad, the order defaults to 100, the same default that
        // getEcpmRatio uses.
        if (nativeAd == null) return 100;
        return nativeAd.getOrder();
    }

    @Override
    public boolean isInvalidated() {
        if (nativeAd == null) {
            return false;
        }
        // The answer comes from the API manager's trusted-channel check, using the provider name
        // together with the wrapped ad's own cp.
        return AdSdk.getApiManager().isTrustedChannel(getAdProviderName(), nativeAd.getCp());
    }

    @Override
    public void pause() {
        if (nativeAd == null) return;
        nativeAd.onPause();
    }

    @Override
    public void resume() {
        if (nativeAd == null) return;
        nativeAd.onResume();
    }

    @Override
    public int getEcpmRatio() {
        if (isNotYydspSource()) {
            return super.getEcpmRatio();
        }
        if (nativeAd == null) return 100;
        return nativeAd.getEcpmRatio();
    }

    @Override
    public String getPlacementId() {
        if (isNotYydspSource()) {
            return super.getPlacementId();
        }
        if (nativeAd == null) return "";
        return nativeAd.getPlacementId();
    }

    @Override
    public String getSourceName() {
        if (nativeAd == null) return "";
        return nativeAd.getSource();
    }

    @Override
    public void attachView(View view) {
        // AdTouchHelper is notified even when the wrapped ad is missing; only recording the
        // impression needs the wrapped ad.
        AdTouchHelper.onAdViewClicked(this, view);
        if (nativeAd == null) {
            return;
        }
        nativeAd.recordImpression(view);
    }

    @Override
    public String getPrivacyUrl() {
        return null;
    }

    @Override
    public boolean isExpressAd() {
        return false;
    }

    @Override
    public boolean isApiAd() {
        return true;
    }

    @Override
    public int getSourceType() {
        if (nativeAd == null) return 0;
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
        // The touch helper's pause runs first and regardless of the wrapped ad; then exposure on
        // the wrapped ad is paused.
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
        if (isNotYydspSource()) {
            return super.isBiddingReady();
        }
        // For yydsp with no wrapped ad, this reports true, unlike most getters here, which default
        // to false or 0.
        if (nativeAd == null) {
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
        // Starts show tracking in the touch helper unconditionally, and then resumes exposure on
        // the wrapped ad if one exists.
        AdTouchHelper.onShowStart(this);
        if (nativeAd == null) {
            return;
        }
        nativeAd.resumeExposure();
    }

    @Override
    public void setCountDown(int price) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.setCountDown(price);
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
        // Compares show count against source type. For example, show count 2 with source type 3
        // gives true, while 4 with source type 3 gives false.
        return nativeAd.getShowCount() <= nativeAd.getSourceType();
    }

    @Override
    public String getSlotRequestId() {
        if (isNotYydspSource()) {
            return super.getSlotRequestId();
        }
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getSlotRequestId();
    }

    @Override
    public void stopCountDown() {
        // Only ends the touch helper's show tracking; the wrapped ad is not told.
        AdTouchHelper.onShowEnd(this);
    }


    @Override
    public boolean isVideoAd() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.isVideoAd();
    }

    @Override
    public void bindClickViews(View rootView, View videoView, View buttonView, List<View> clickList, List<View> creativeList, List<View> directDownloadList, AdObjectListener listener) {
        // Base class binding runs first, even with no wrapped ad. Interaction registration and the
        // exposure start follow only when a wrapped ad exists.
        super.bindClickViews(rootView, videoView, buttonView, clickList, creativeList, directDownloadList,listener);
        if (nativeAd == null) {
            return;
        }
        // Wrapped-ad callbacks map onto base hooks: error to onAdError2, exposure to onAdLoad,
        // click to onAdShow2, download start to onAdResume, plus destroy and pause. Close, skip
        // and progress are ignored.
        nativeAd.registerInteraction(rootView, videoView, buttonView, clickList, creativeList, directDownloadList, new NativeAdListener2() {
            @Override
            public void onAdError(int code, String message) {
                onAdError2(code, message);
            }

            @Override
            public void onAdExposed() {
                NativeAdWrapper.this.onAdLoad();
            }

            @Override
            public void onAdClick() {
                try {
                    if (nativeAd != null) {
                        // The wrapped ad's download-popup flag is copied into the extras before
                        // onAdShow2 runs. Any exception in this block is caught and printed.
                        getAdObject().getExtra().showDlPopup = nativeAd.isShowDlPopup();
                    }
                    onAdShow2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdDestroy() {
                NativeAdWrapper.this.onAdDestroy();
            }

            @Override
            public void onAdPause() {
                NativeAdWrapper.this.onAdPause();
            }

            @Override
            public void onStartDownload() {
                NativeAdWrapper.this.onAdResume();
            }

            @Override
            public void onAdSkipped() {
            }

            @Override
            public void onDownloadProgress(int progress) {
            }
        });
        // Runs after registration and takes its context from rootView, so rootView must be
        // non-null here.
        releaseAdResources(rootView.getContext());
    }

    private void releaseAdResources(Context context) {
        // Exposure starts only for video ads whose extras do not have biddingUpper set.
        if (isVideoAd() && !getAdObject().getExtra().biddingUpper) {
            nativeAd.startExposure(context);
        }
    }

    private boolean isNotYydspSource() {
        // Calling equals on the constant keeps a null cp from throwing. A null anywhere in the
        // slot-to-content chain also counts as not yydsp.
        return !(adSlot != null && adSlot.adContentItem != null && adSlot.adContentItem.content !=
                null && "yydsp".equals(adSlot.adContentItem.content.cp));
    }

}
