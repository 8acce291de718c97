/*
 * Adapts a KsNativeAd to the app's NativeAdObject. It exposes title, description, icon, images,
 * download app info and a video view from the SDK ad, reports bidding outcomes, and wires SDK
 * interaction callbacks into the superclass's hooks. bindViews must run for the SDK to register
 * the container and click views. createView builds the video view once and caches it in adView2.
 * Getters that read the SDK ad fall back to an empty string, an empty list, zero or null when
 * nativeAd is null.
 */
package ks.nativead;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.ArrayList;
import java.util.List;

import app.config.store.bidding.BidResult;
import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import app.ad.request.AdRequest;
import app.ad.kuaishou.KsAdUtil;

public class KsNativeAdWrapper extends NativeAdObject<KsNativeAd, View> {

    public KsNativeAdWrapper(KsNativeAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void reportEvent(int biddingPrice, int biddingFrom, String winName, BidResult biddingReportBean) {
        if (nativeAd == null) {
            return;
        }
        AdExposureFailedReason reason = new AdExposureFailedReason();
        reason.winEcpm = biddingPrice;
        if (biddingFrom == 0) {
            reason.adnType = 1;
        } else {
            reason.adnType = 2;
        }
        if (!TextUtils.isEmpty(winName)) {
            reason.adnName = KsAdUtil.mapPlatformName(winName);
        }

        if (biddingFrom == 0) {
            nativeAd.reportAdExposureFailed(1, reason);
        } else if (biddingFrom == 2) {
            nativeAd.reportAdExposureFailed(3, reason);
        } else {
            reason.winEcpm = getEcpm();
            nativeAd.reportAdExposureFailed(2, reason);
        }
    }

    @Override
    public void bindViews(View view, View openAnimView, View openBtn, List<View> clickList,
                                    List<View> animClickList, List<View> downloadList, AdObjectListener listener) {
        // super.bindViews runs first, so the base class keeps the views and listener even when
        // nativeAd is null.
        super.bindViews(view, openAnimView, openBtn, clickList, animClickList, downloadList, listener);
        if (nativeAd == null) {
            return;
        }
        // The cast requires view to be a ViewGroup; any other View type throws ClassCastException
        // here.
        nativeAd.registerViewForInteraction((ViewGroup) view, clickList, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                // An SDK click is forwarded to onAdShow2 and an SDK show to onAdLoad.
                KsNativeAdWrapper.this.onAdShow2();
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                KsNativeAdWrapper.this.onAdLoad();
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                // 使用默认的dialog
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {
                // The download tips dialog appearing maps to onAdPause, and its dismissal maps to
                // onAdDestroy.
                KsNativeAdWrapper.this.onAdPause();
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                KsNativeAdWrapper.this.onAdDestroy();
            }
        });
    }

    @Override
    public View getExtraView() {
        return null;
    }

    public boolean isFloatAd() {
        return false;
    }

    @Override
    public String getWidgetUrl() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    public String getAdSource() {
        return null;
    }


    @Override
    public View createView(Context context) {
        // A view already cached in adView2 is returned as is, so repeated calls share one
        // instance.
        View view = adView2;
        if (view == null && nativeAd != null) {
            // Sound is off and dataFlowAutoStart is false; the same config applies to the only
            // view this wrapper builds.
            KsAdVideoPlayConfig playConfig = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(false)
                    .videoAutoPlayType(2)
                    .dataFlowAutoStart(false)
                    .build();
            try {
                view = nativeAd.getVideoView(context, playConfig);
                adView2 = view;
                return view;
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }else {
            return view;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getAppName();
    }

    @Override
    public String getDesc() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getAppIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        if (nativeAd == null) {
            return new ArrayList<>();
        }
        return KsAdUtil.getImageUrls(nativeAd);
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        // App info is built only for download ads; for other ads null is returned before the SDK
        // is read.
        if (!isDownload() || nativeAd == null) {
            return null;
        }
        YYAdAppInfo adAppInfo = new YYAdAppInfo(getAdProviderName(), nativeAd.getAppName(), nativeAd.getCorporationName(), nativeAd.getAppVersion(), nativeAd.getAppPackageName());
        adAppInfo.setPermissionsUrl(nativeAd.getPermissionInfoUrl());
        adAppInfo.setPrivacyAgreement(nativeAd.getAppPrivacyUrl());
        adAppInfo.setIntroduce(nativeAd.getIntroductionInfoUrl());
        adAppInfo.setApkSizeBytes(nativeAd.getAppPackageSize());
        return adAppInfo;
    }

    @Override
    public boolean isValid() {
        // Valid while less than the KsAdUtil cache expiry has passed since createTime. For
        // example, with a 30-minute expiry, an ad created 31 minutes ago is no longer valid.
        return System.currentTimeMillis() - createTime < KsAdUtil.getCacheExpireMillis();
    }

    @Override
    public int getSourceType() {
        // Returns the SDK video height, or 0 when there is no ad.
        return nativeAd == null ? 0 : nativeAd.getVideoHeight();
    }

    @Override
    public int getShowCount() {
        // Returns the SDK video width, or 0 when there is no ad.
        return nativeAd == null ? 0 : nativeAd.getVideoWidth();
    }

    @Override
    public String getButtonText() {
        if (nativeAd == null) {
            return "";
        }
        // Material type 8 gets a fixed label; any other type returns null, which leaves the label
        // to the caller.
        if (nativeAd.getMaterialType() == 8) {
            return "去直播间";
        }
        return null;
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    public boolean isDownloadable() {
        // Answers with hasRequestCount from the superclass.
        return hasRequestCount();
    }

    @Override
    public void attachView(View view) {
        AdTouchHelper.onAdViewClicked(this, view);
    }

    @Override
    public void setCountDown(int price) {
        if (nativeAd != null) {
            // The price argument is ignored; the SDK bid is set from this ad's own eCPM.
            nativeAd.setBidEcpm(getEcpm());
        }
    }

    @Override
    public boolean isCountingDown() {
        if (nativeAd == null) {
            return false;
        }
        if (nativeAd.getVideoWidth() > 0 || nativeAd.getVideoHeight() > 0) {
            return nativeAd.getVideoWidth() < nativeAd.getVideoHeight();
        }
        // 判断图片
        KsImage ksImage = nativeAd.getVideoCoverImage();
        if (ksImage != null) {
            return ksImage.getWidth() < ksImage.getHeight();
        } else {
            List<KsImage> images = nativeAd.getImageList();
            if (images != null && images.size() > 0) {
                ksImage = images.get(0);
                if (ksImage != null) {
                    return ksImage.getWidth() < ksImage.getHeight();
                }
            }
            return false;
        }
    }

    @Override
    public void stopCountDown() {
        // Delegates to AdTouchHelper.onShowEnd with this wrapper.
        AdTouchHelper.onShowEnd(this);
    }

}
