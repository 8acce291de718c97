/*
 * Adapts a GDT NativeUnifiedADData object to the app's NativeAdObject and NativeAd2 contracts, so
 * the card layer can read its text, images and download info and bind it to views. Each public
 * method that touches the wrapped SDK object checks it for null first, then returns an empty value
 * or does nothing. bindViews runs the superclass binding and then registers the ad with the SDK.
 * Material type 2 takes the video path with a MediaView, and any other type takes the plain native
 * path. Both paths route SDK exposure, click and error callbacks into the base class hooks.
 * Bidding losses go back to the SDK through sendLossNotification, and destroy releases the SDK
 * object before the base cleanup runs.
 */
package com.evveza.ad.partner.guangdiantong.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.evveza.ad.base.response.app.YYAdAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;
import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import ad.data.model.NativeAd2;
import ads.gdt.GdtAdUtils;
import zd.data.ClearAdConfigStore;

public class GDTNativeFeedObj extends NativeAdObject<NativeUnifiedADData, View> implements NativeAd2 {
    public GDTNativeFeedObj(NativeUnifiedADData nativeAd, AdRequest adRequest) {
        super(nativeAd, adRequest);
    }

    @Override
    public View createView(Context context) {
        return null;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public boolean isLogoHidden() {
        return false;
    }

    @Override
    public void pause() {

    }

    /**
     * Material type 2 is the type bound as video in bindViews. After the SDK object
     * resumes, its video is stopped again.
     */
    @Override
    public void resume() {
        if (nativeAd == null)
            return;
        nativeAd.resume();
        if (getMaterialType() == 2) {
            nativeAd.stopVideo();
        }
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
    public String getWidgetUrl() {
        if (nativeAd == null) {
            return "";
        }
        // The widget text is derived by GdtAdUtils from the SDK's extra-info data rather than from
        // a dedicated SDK field.
        return GdtAdUtils.getPendantWidgetText(nativeAd.getExtraInfo());
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getTitle();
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
            return new ArrayList<>();
        }
        //下面判断，优先使用大图
        String imgUrl = nativeAd.getImgUrl();
        // When the single image URL is null or empty, the SDK's image list is returned unchanged.
        // Otherwise only the single image is returned, even if the SDK also has a list.
        if (TextUtils.isEmpty(imgUrl)) {
            return nativeAd.getImgList();
        } else {
            // The double-brace initializer builds a one-item ArrayList subclass, so callers get a
            // list holding just imgUrl.
            return new ArrayList<String>() {{
                add(imgUrl);
            }};
        }
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public String getButtonText() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getButtonText();
    }

    @Override
    public int getSourceType() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getPictureHeight();
    }

    @Override
    public int getShowCount() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getPictureWidth();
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
    public void setCountDown(int duration) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.sendWinNotification(ecpm);
    }

    @Override
    public boolean isCountingDown() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.getPictureWidth() < nativeAd.getPictureHeight();
    }

    @Override
    public void attachView(View parent) {
        AdTouchHelper.onAdViewClicked(this, parent);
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
    public YYAdAppInfo getAppInfo() {

        // Non-download ads never get app info. A download ad also returns null when the SDK
        // provides no MIIT info object.
        if (!isDownload() || nativeAd == null) {
            return null;
        }

        NativeUnifiedADAppMiitInfo appinfo = nativeAd.getAppMiitInfo();
        if (appinfo == null)
            return null;

        // The provider name comes from the base class. App name, author and version come from the
        // SDK info, and the last constructor argument is passed as an empty string.
        YYAdAppInfo info = new YYAdAppInfo(
                getAdProviderName(),
                appinfo.getAppName(),
                appinfo.getAuthorName(),
                appinfo.getVersionName(),
                "");
        // The permissions URL, privacy agreement, description URL and package size are copied one
        // by one from the SDK info, and none of them is checked here.
        info.setPermissionsUrl(appinfo.getPermissionsUrl());
        info.setPrivacyAgreement(appinfo.getPrivacyAgreement());
        info.setIntroduce(appinfo.getDescriptionUrl());
        info.setApkSizeBytes(appinfo.getPackageSizeBytes());

        return info;
    }

    @Override
    public void destroy() {
        // The SDK object is destroyed only if present. super.destroy() runs in either case, so
        // base-class cleanup is never skipped.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public boolean isValid() {
        if (nativeAd == null) {
            return false;
        }
        // With the clear-not-today setting on, an ad that is not from today is invalid no matter
        // what the SDK says. In every other case the SDK's own isValid decides.
        if (ClearAdConfigStore.isClearNotTodayAd()) {
            if (!isTodayAd()) {
                return false;
            }
        }
        return nativeAd.isValid();
    }

    @Override
    public void reportEvent(int price, int code, String winAd, BidResult bidResult) {
        if (nativeAd == null) {
            return;
        }
        // Builds the loss report. winPrice is the price passed in. lossReason is 10001 when code
        // is 2 and 1 for any other code. adnId comes from GdtAdUtils using winAd and
        // bidResult.bidding, so bidResult must be non-null. For example, price 300 with code 2
        // sends winPrice=300 and lossReason=10001.
        Map<String, Object> biddingResultMap = new HashMap<>();
        biddingResultMap.put("winPrice", price);
        if (code == 2) {
            biddingResultMap.put("lossReason", 10001);
        } else {
            biddingResultMap.put("lossReason", 1);
        }
        biddingResultMap.put("adnId", GdtAdUtils.getPlatformCode(winAd, bidResult.bidding));

        nativeAd.sendLossNotification(biddingResultMap);
    }

    /**
     * 注册点击事件，包括事件回调listener
     */
    private void bindNativeAdToView(View view, List<View> clickableViews) {
        // The parent view is cast to NativeAdContainer, so callers must pass that container type
        // or a ClassCastException follows. allClickableViews become the SDK's click targets.
        nativeAd.bindAdToView(view.getContext(), (NativeAdContainer) view, new FrameLayout.LayoutParams(0, 0),
                clickableViews);
        // This listener mapping is identical to the one in bindVideoAdToView, so a change to one
        // normally needs the same change in the other.
        nativeAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                onAdLoad();
            }

            @Override
            public void onADClicked() {
                onAdShow2();

            }

            @Override
            public void onADError(AdError error) {
                // The SDK error code and message are forwarded unchanged to the base class error
                // hook.
                onAdError2(error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {

            }

        });
    }

    /**
     * 注册视频广告容器
     */
    private void bindVideoAdToView(View view, MediaView videoPlayer, List<View> clickableViews) {
        // The binding is the same as the non-video path, and the media view is bound afterwards on
        // the same SDK object.
        nativeAd.bindAdToView(view.getContext(), (NativeAdContainer) view, new FrameLayout.LayoutParams(0, 0),
                clickableViews);
        nativeAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                onAdLoad();
            }

            @Override
            public void onADClicked() {
                onAdShow2();
            }

            @Override
            public void onADError(AdError error) {
                onAdError2(error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {

            }
        });
        // Autoplay and the detail page both start muted, and the SDK's progress bar is hidden.
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(true);
        builder.setNeedProgressBar(false);
        builder.setAutoPlayPolicy(0);//默认只在wi-fi状态播放
        // Of the media callbacks, only onVideoClicked does anything: a click on the video counts
        // like a click on the ad. All other video events are ignored.
        nativeAd.bindMediaView(videoPlayer, builder.build(), new NativeADMediaListener() {
            @Override
            public void onVideoInit() {
            }

            @Override
            public void onVideoLoading() {
            }

            @Override
            public void onVideoReady() {
            }

            @Override
            public void onVideoLoaded(int videoDuration) {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoResume() {
            }

            @Override
            public void onVideoCompleted() {
            }

            @Override
            public void onVideoError(AdError error) {
            }

            @Override
            public void onVideoStop() {
            }

            @Override
            public void onVideoClicked() {
                onAdShow2();
            }
        });
        // Mute is also set on the ad object directly after binding the media view, in addition to
        // the muted options in the builder.
        nativeAd.setVideoMute(true);
    }

    @Override
    public void bindViews(View parent, View clickableView, View creativeClickableView, List<View> allClickableViews, List<View> allCreativeClickableViews, final List<View> directDownloadViews, AdObjectListener listener) {
        // The superclass binding runs even when the SDK object is null, so base-class state is
        // recorded before the early return.
        super.bindViews(parent, clickableView, creativeClickableView, allClickableViews,
                allCreativeClickableViews, directDownloadViews, listener);
        if (nativeAd == null) {
            return;
        }
        // For material type 2, clickableView is cast to MediaView and becomes the video container.
        // Every other type ignores clickableView and binds only the container and click list.
        if (getMaterialType() == 2) {
            bindVideoAdToView(parent, (MediaView) clickableView, allClickableViews);
        } else {
            bindNativeAdToView(parent, allClickableViews);
        }
    }

}
