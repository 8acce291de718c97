/*
 * Wraps an SDK NativeAd as the app's NativeAdObject. Its material (title, description, icon,
 * images, call to action, size) is exposed through null-guarded getters that fall back to empty
 * values or to the slot's dimensions. Rendering goes through three methods: createContainer makes
 * the NativeAdView kept in adView5, createView returns either a custom video player or the SDK's
 * media view, and bindViews hooks SDK events to the base callbacks, renders into adView5 and
 * prepares the click targets. createContainer has to run before bindViews, or the container is
 * never rendered. For video, the player's progress callbacks are relayed to the SDK's tracking
 * calls, and three per-instance flags keep each threshold from being reported twice.
 */
package app.ad.yd.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeAdView;
import com.fl.saas.api.mixNative.NativeCustomizeVideo;
import com.fl.saas.api.mixNative.NativeEventListener;
import com.fl.saas.api.mixNative.NativeMaterial;
import com.fl.saas.api.mixNative.NativePrepareInfo;
import com.fl.saas.config.exception.YdError;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.media.ApiMediaView;

import java.util.ArrayList;
import java.util.List;

import app.config.store.bidding.BidResult;
import ad.media.player.MediaErrors;
import ad.media.player.MediaListener2;
import ad.media.player.config.VideoConfig;
import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import app.ad.request.AdRequest;
import app.ad.yd.NativeAdUtils;
import app.ad.yd.NativeImageListener;

/**
 * Adapter for the SDK's self-rendered native feed ads.
 */
public class FeedAdAdapter extends NativeAdObject<NativeAd, View> implements NativeImageListener {
    private final static String TAG = "RHFeed";
    /**
     * 自渲染模板大图
     */
    public View imageView;

    /**
     * Set once the matching progress threshold has been relayed to the SDK. The flags are never
     * cleared, so replaying the video through the same adapter reports no threshold again.
     */
    private boolean reported25;
    private boolean reported50;
    private boolean reported75;
    /**
     * Container made by createContainer; bindViews renders into it only when it is non-null.
     */
    public NativeAdView adView5;

    public FeedAdAdapter(NativeAd ydNative, AdRequest adRequest) {
        super(ydNative, adRequest);
    }


    @Override
    public View createView(Context context) {
        // A non-null adView2 from the base class is returned as is. Otherwise only material of ad
        // type 3 yields a view, and any other type gives null.
        if (adView2 == null && nativeAd != null) {
            NativeMaterial adMaterial = nativeAd.getAdMaterial();
            if (adMaterial == null || adMaterial.getAdType() != 3) {
                return null;
            }
            int layout = getLayout();
            YYLog.logD(TAG, "getNativeView layout: " + layout);
            // The four listed layouts get the custom player, which auto-plays only on Wi-Fi; the
            // rest use the SDK's own media view. createVideoView can still return null, for
            // example when the material type is not 2.
            if (layout == 230 || layout == 231 || layout == 302 || layout == 304) {
                VideoConfig videoConfig = new VideoConfig.Builder().setAutoPlay(Util.Network.isWifiConnected()).setLoadingStyle(2).build();
                return createVideoView(context, videoConfig);

            } else {
                return nativeAd.getAdMaterial().getAdMediaView();
            }
        }
        return adView2;
    }

    @Override
    public ViewGroup createContainer(Context context) {
        if (nativeAd == null) {
            return null;
        }
        adView5 = new NativeAdView(context);
        return adView5;
    }

    /**
     * Sends the bid outcome with the first flag false and the given price, while setCountDown
     * sends the same call with true and the ecpm. code, winAd and biddingReportBean are not passed
     * on.
     */
    @Override
    public void reportEvent(int price, int code, String winAd, BidResult biddingReportBean) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.biddingResultUpload(false, price, 0);
    }

    @Override
    public void destroy() {
        // The SDK ad is released before the base class tears down its own state.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    // 创建视频View
    public View createVideoView( Context context, VideoConfig videoConfig) {
        // Material type 2, a customize-video object and a non-empty URL are all required. Each
        // failed check returns null, so callers must handle a missing player.
        if (getMaterialType() != 2) {
            return null;
        }
        NativeCustomizeVideo customizeVideo = nativeAd.getCustomizeVideo();
        if (customizeVideo == null) {
            return null;
        }
        String videoUrl = customizeVideo.getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }
        // Placeholder image shown before playback; it stays empty when the material or its main
        // image URL is missing.
        String placeholdImgUrl = "";
        if (nativeAd.getAdMaterial() != null) {
            String mainImageUrl = nativeAd.getAdMaterial().getMainImageUrl();
            if (!TextUtils.isEmpty(mainImageUrl)) {
                placeholdImgUrl = mainImageUrl;
            }
        }
        // -1 marks a missing slot.
        int siteId = -1;
        if (adSlot != null) {
            siteId = adSlot.siteId;
        }
        // Video size is passed as width then height, taken from getShowCount and getSourceType.
        ApiMediaView mediaView = new ApiMediaView(context).setSiteId(siteId)
                .setBeforeUrl(placeholdImgUrl)
                .setLoadingImgStyle(videoConfig.loadingStyle)
                .setAutoPlay(videoConfig.autoPlay).setDataSource(videoUrl)
                .setVideoSize(getShowCount(), getSourceType());
        String afterUrl = "";
        if (!TextUtils.isEmpty(afterUrl)) {
            mediaView.setAfterUrl(afterUrl);
        }
        mediaView.setMediaListener(new MediaListener2() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long duration, int percent) {
                // The else-if chain relays at most one threshold per callback. If percent jumps
                // from 10 to 80, this call reports only 25%, and 50% and 75% follow on the next
                // two callbacks whose percent is still at least 75.
                if (percent >= 25 && !isReported25(FeedAdAdapter.this)) {
                    setReported25(FeedAdAdapter.this, true);
                    YYLog.logD(TAG, "onProgress 25%");
                    customizeVideo.reportVideoFirst();
                } else if (percent >= 50 && !isReported50(FeedAdAdapter.this)) {
                    setReported50(FeedAdAdapter.this, true);
                    YYLog.logD(TAG, "onProgress 50%");
                    customizeVideo.reportVideomMidpoint();
                } else if (percent >= 75 && !isReported75(FeedAdAdapter.this)) {
                    setReported75(FeedAdAdapter.this, true);
                    YYLog.logD(TAG, "onProgress 75%");
                    customizeVideo.reportVideoThird();
                }
            }

            @Override
            public void onFinish(long duration) {
                YYLog.logD(TAG, "reportVideoFinish");
                customizeVideo.reportVideoFinish();
            }

            @Override
            public void onAutoPlayChanged(boolean autoPlay) {
                // Playback start is reported when the auto-play state changes, passing the
                // player's current duration.
                YYLog.logD(TAG, "reportVideoStart mediaView.duration():" + mediaView.duration());
                customizeVideo.reportVideoStart(mediaView.duration());
            }

            @Override
            public void onPause(long duration) {
                YYLog.logD(TAG, "reportVideoPause mSecond:" + duration);
                customizeVideo.reportVideoPause(duration);
            }

            @Override
            public void onResume(long duration) {
                YYLog.logD(TAG, "reportVideoContinue mSecond:" + duration);
                customizeVideo.reportVideoContinue(duration);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int errorType, String msg) {
                // Player errors go to MediaErrors with this listener, not to the SDK.
                MediaErrors.reportError(this, errorType, msg);
            }
        });
        return mediaView;
    }

    @Override
    public String getDesc() {
        // Material getters return an empty string when the ad or its material is missing;
        // getLogoUrl and getWidgetUrl return null instead.
        if (nativeAd != null && nativeAd.getAdMaterial() != null) {
            return nativeAd.getAdMaterial().getDescription();
        }
        return "";
    }

    @Override
    public String getIconUrl() {
        if (nativeAd != null && nativeAd.getAdMaterial() != null) {
            return nativeAd.getAdMaterial().getIconUrl();
        }
        return "";
    }

    @Override
    public List<String> getImageUrls() {
        // An empty list rather than null is returned, so callers can iterate without a null check.
        if (nativeAd != null && nativeAd.getAdMaterial() != null) {
            return NativeAdUtils.getImageUrls(nativeAd);
        }
        return new ArrayList<>();
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        if (nativeAd != null && nativeAd.getAdMaterial() != null) {
            return nativeAd.getAdMaterial().getTitle();
        }
        return "";
    }

    @Override
    public boolean isValid() {
        // The ad counts as valid for 20 minutes after createTime: 20 * 60 * 1000 = 1,200,000 ms.
        return System.currentTimeMillis() - createTime < 20 * 60 * 1000;
    }

    @Override
    public void setImageView(View imageView) {
        // Stored for bindViews, which hands it to the SDK as the image view only when it has been
        // set.
        this.imageView = imageView;
    }

    @Override
    public String getButtonText() {
        if (nativeAd != null && nativeAd.getAdMaterial() != null) {
            String actionName = nativeAd.getAdMaterial().getCallToAction();
            // A call to action containing "http" is dropped in favour of an empty label. For
            // example, "Download" is returned as is, while a text starting with "http" gives "".
            if (!TextUtils.isEmpty(actionName) && !actionName.contains("http")) {
                return actionName;
            }
        }
        return "";
    }

    @Override
    public void attachView(View attachView) {
        AdTouchHelper.onAdViewClicked(this, attachView);
    }

    @Override
    public int getSourceType() {
        // Returns the material height when it is positive, else the slot's content height, else 0
        // when there is no slot. A material height of 0 falls through to the slot.
        if (nativeAd != null && nativeAd.getAdMaterial() != null && nativeAd.getAdMaterial().getSize() != null) {
            if (nativeAd.getAdMaterial().getSize().getHeight() > 0) {
                return nativeAd.getAdMaterial().getSize().getHeight();
            }
        }
        if (getAdSlot() == null) {
            return 0;
        }
        return getAdSlot().adContentItem.content.height;
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public int getShowCount() {
        // Same fallback as getSourceType, but for width: material width when positive, then the
        // slot's content width, then 0.
        if (nativeAd != null && nativeAd.getAdMaterial() != null && nativeAd.getAdMaterial().getSize() != null) {
            if (nativeAd.getAdMaterial().getSize().getWidth() > 0) {
                return nativeAd.getAdMaterial().getSize().getWidth();
            }
        }
        if (getAdSlot() == null) {
            return 0;
        }
        return getAdSlot().adContentItem.content.width;
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void setCountDown(int ecpm) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.biddingResultUpload(true, ecpm, 0);
    }

    @Override
    public boolean isCountingDown() {
        // True when width is less than height. For example, 720 wide by 1280 high gives true, 1280
        // by 720 gives false, and equal sides give false.
        return getShowCount() < getSourceType();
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
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public boolean isCloseable() {
        return true;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public String getWidgetUrl() {
        return null;
    }

    @Override
    public void bindViews(View adView, View skipView, View directView, List<View> clickViews, List<View> creativeViewList, List<View> allClickViews, AdObjectListener adObjectListener) {
        // The base binding runs first, then the SDK listener is set, the container rendered and
        // the ad prepared.
        super.bindViews(adView, skipView, directView, clickViews, creativeViewList, allClickViews, adObjectListener);

        if (nativeAd == null) {
            return;
        }
        // SDK impressions map to onAdLoad and clicks to onAdShow2; video and close events are only
        // logged or ignored.
        nativeAd.setNativeEventListener(new NativeEventListener() {
            @Override
            public void onAdImpressed(NativeAdView nativeAdView) {
                onAdLoad();
                YYLog.logD(TAG, "onAdImpressed: ");
            }

            @Override
            public void onAdClicked(NativeAdView nativeAdView) {
                onAdShow2();
                YYLog.logD(TAG, "onAdClicked: ");
            }

            @Override
            public void onAdVideoStart(NativeAdView nativeAdView) {
                YYLog.logD(TAG, "onAdVideoStart: ");
            }

            @Override
            public void onAdVideoEnd(NativeAdView nativeAdView) {
            }

            @Override
            public void onAdVideoProgress(NativeAdView nativeAdView, long progress) {
            }

            @Override
            public void onAdFailed(NativeAdView nativeAdView, YdError ydError) {
                // A null error is reported as code 0 with the message "error".
                if (ydError == null) {
                    onAdError2(0, "error");
                } else {
                    onAdError2(ydError.getCode(), ydError.getMsg());
                    YYLog.logD(TAG, "onAdFailed code: " + ydError.getCode() + " msg:" + ydError.getMsg());
                }
            }

            @Override
            public void onAdClose(NativeAdView nativeAdView) {
                YYLog.logD(TAG, "onAdClose: ");
            }
        });

        // Without a container from createContainer, renderAdContainer is skipped and the SDK is
        // only prepared.
        if (adView5 != null) {
            nativeAd.renderAdContainer(adView5, adView);
        }
        NativePrepareInfo info = new NativePrepareInfo();

        // The activity is set only when the ad view's context is an Activity, so an application
        // context leaves it unset.
        if (adView != null && adView.getContext() instanceof Activity) {
            info.setActivity((Activity) adView.getContext());
        }

        // directView becomes the call-to-action view and the whole adView the click view.
        info.setCtaView(directView);
        info.setClickView(adView);
        if (imageView != null) {
            info.setImageView(imageView);
        }
        nativeAd.prepare(info);
    }

    @Override
    public boolean isLogoHidden() {
        return false;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    /**
     * Static accessors take the adapter explicitly; the anonymous listener in createVideoView uses
     * them to read and set the flags. Each setter returns the value it stored.
     */
    public static boolean isReported25(FeedAdAdapter feedAdAdapter) {
        return feedAdAdapter.reported25;
    }

    public static boolean setReported25(FeedAdAdapter feedAdAdapter, boolean reported25) {
        feedAdAdapter.reported25 = reported25;
        return reported25;
    }

    public static boolean isReported50(FeedAdAdapter feedAdAdapter) {
        return feedAdAdapter.reported50;
    }

    public static boolean setReported50(FeedAdAdapter feedAdAdapter, boolean reported50) {
        feedAdAdapter.reported50 = reported50;
        return reported50;
    }

    public static boolean isReported75(FeedAdAdapter feedAdAdapter) {
        return feedAdAdapter.reported75;
    }

    public static boolean setReported75(FeedAdAdapter feedAdAdapter, boolean reported75) {
        feedAdAdapter.reported75 = reported75;
        return reported75;
    }
}
