/*
 * Wraps one JD SDK material as the app's native ad object. Text and images come from the
 * JADMaterialData, video plays through an ApiMediaView whose events are reported through the
 * shared JADNative, and binding registers the container with that JADNative for exposure and click
 * callbacks. JdNativeLoader sets jadNative and batch right after construction. Destroy clears
 * jadNative, and every call made through it checks for null first. Many accessors return fixed
 * values: null icon, logo URL, button text and app info, not downloadable, and never closed.
 */
package app.core.ad.platform.jd.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeInteractionListener;
import com.jd.ad.sdk.nativead.JADNativeWidget;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.media.ApiMediaView;

import java.util.ArrayList;
import java.util.List;

import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import ad.media.player.MediaErrors;
import ad.media.player.MediaListener2;
import ad.media.player.config.VideoConfig;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class JdNativeAd extends NativeAdObject<JADMaterialData, View> {

    /**
     * Shared with every other ad of the same load and set by JdNativeLoader after construction, so
     * it is null until the loader assigns it.
     */
    public JADNative jadNative;
    /**
     * The ads of the load that jadNative came from; they share it, so the last one destroyed
     * releases it.
     */
    public List<JdNativeAd> batch;
    /**
     * Wall-clock time in milliseconds taken when a video view is built; it is 0 until
     * createVideoView runs.
     */
    public long playStartTime = 0L;

    public JdNativeAd(JADMaterialData ad, AdRequest adSlot) {
        super(ad, adSlot);
    }

    @Override
    public View createView(Context context) {
        // Returns null for a missing material and, through createVideoView, for any material that
        // is not video, so image ads get no view here.
        if (nativeAd == null) return null;
        int layout = getLayout();
        // loading style 2 for the larger layouts, 1 otherwise
        int videoLoadingStyle = layout == 230 || layout == 231 || layout == 302 || layout == 304 ? 2 : 1;
        // Auto play follows the Wi-Fi state at the moment the view is built; a later change of
        // network does not update this config.
        VideoConfig config = new VideoConfig.Builder()
                .setAutoPlay(Util.Network.isWifiConnected())
                .setLoadingStyle(videoLoadingStyle).build();
        return createVideoView(context, config);
    }

    public ApiMediaView createVideoView(Context context, VideoConfig videoConfig) {
        // Only material type 2 with a non-empty video URL gets a player. JdMaterialHelper sets
        // type 2 only when the material has a video URL.
        if (getMaterialType() != 2) return null;
        String url = nativeAd.getVideoUrl();
        if (TextUtils.isEmpty(url)) return null;

        List<String> images = getImageUrls();
        // The first image, if there is one, is used as the before URL; with no images it is an
        // empty string.
        String beforeUrl = images.size() > 0 ? images.get(0) : "";
        // Without an ad request the site id is -1.
        int siteId = adSlot != null ? adSlot.siteId : -1;

        ApiMediaView ApiMediaView = new ApiMediaView(context).setSiteId(siteId)
                .setBeforeUrl(beforeUrl)
                .setLoadingImgStyle(videoConfig.loadingStyle)
                .setAutoPlay(videoConfig.autoPlay)
                .setDataSource(url)
                .setVideoSize(getShowCount(), getSourceType());
        String afterUrl = "";
        if (!TextUtils.isEmpty(afterUrl)){
            ApiMediaView.setAfterUrl(afterUrl);
        }
        // Each call restarts the clock, so building a second video view for the same ad also
        // changes the seconds reported for the first.
        playStartTime = System.currentTimeMillis();
        ApiMediaView.setMediaListener(new MediaListener2() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long second, int percent) {
            }

            @Override
            public void onPause(long second) {
                // Each report goes through the shared JADNative's video reporter and is dropped
                // once destroy has cleared jadNative.
                if (jadNative != null) jadNative.getJADVideoReporter().reportVideoPause(getVideoPlayedSeconds());
            }

            @Override
            public void onComplete() {
                if (jadNative != null) jadNative.getJADVideoReporter().reportVideoStart(getVideoPlayedSeconds());
            }

            @Override
            public void onFinish(long second) {
                if (jadNative != null) jadNative.getJADVideoReporter().reportVideoCompleted(getVideoPlayedSeconds());
            }

            @Override
            public void onAutoPlayChanged(boolean autoPlay) {
                if (jadNative != null) jadNative.getJADVideoReporter().reportVideoWillStart();
            }

            @Override
            public void onResume(long second) {
                if (jadNative != null) jadNative.getJADVideoReporter().reportVideoResume(getVideoPlayedSeconds());
            }

            @Override
            public void onError(int what, String extra) {
                MediaErrors.reportError(this, what, extra);
            }
        });
        return ApiMediaView;
    }

    public float getVideoPlayedSeconds(){
        // Counts elapsed seconds since the view was built, not since playback began. For example,
        // a pause 4,500 ms after createVideoView reports 4.5.
        return (System.currentTimeMillis() - playStartTime) / 1000f;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        // The logo comes from the SDK as a bitmap, while getLogoUrl returns null.
        return JADNativeWidget.getLogo(context);
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public void destroy() {
        // The field is cleared before the base teardown, and the shared SDK object is released once
        // no other ad of its load holds it. Later video reports and view registration of this ad
        // then do nothing, and a second destroy skips the SDK call.
        if (jadNative != null){
            batch.remove(this);
            if (batch.isEmpty()) {
                jadNative.destroy();
            }
            jadNative = null;
        }
        super.destroy();
    }

    @Override
    public String getDesc() {
        if (nativeAd ==null) return "";
        return nativeAd.getDescription();
    }

    @Override
    public List<String> getImageUrls() {
        if (nativeAd ==null) return new ArrayList<>();
        return nativeAd.getImageUrls();
    }

    @Override
    public String getTitle() {
        if (nativeAd ==null) return "";
        return nativeAd.getTitle();
    }

    @Override
    public boolean isValid() {
        // An ad stays valid for 1,800,000 ms, which is 30 minutes, after createTime.
        return System.currentTimeMillis() - createTime < 1800000;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isDownload() {
        return false;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public void attachView(View view) {
        AdTouchHelper.onAdViewClicked(this, view);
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
    public boolean isCountingDown() {
        // Only request type 61 can count down. It counts when the material width and height are
        // both 0, or when the width is below the height. Since && binds first, width 2 and height
        // 3 count; 3 and 3 do not.
        int showCount = 0;
        int maxCount = 0;
        if(getAdObject().getAdSlot().requestAdType==61){
            showCount = getShowCount();
            maxCount = getSourceType();
            return showCount==0&&maxCount==0||showCount<maxCount;
        }
        return false;
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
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
    public boolean hasVideo() {
        return hasRequestCount();
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public void setCountDown(int time) {

    }

    @Override
    public String getWidgetUrl() {
        return null;
    }

    @Override
    public void bindViews(View container, View close, View mSplashSkipView, List<View> contents, List<View> creativeList, List<View> downloadList, AdObjectListener adObjectListener) {
        super.bindViews(container, close, mSplashSkipView, contents, creativeList, downloadList, adObjectListener);
        // After the base binding, an ad that was destroyed or never given a JADNative registers
        // nothing with the SDK.
        if (jadNative == null) return;
        // The container's context is cast to Activity, so the container must belong to an
        // Activity. The contents list is passed as the clickable views, and an empty list goes in
        // the SDK's second view list.
        jadNative.registerNativeView((Activity) container.getContext(), (ViewGroup) container,
                contents, new ArrayList<>(), new JADNativeInteractionListener() {
                    @Override
                    public void onExposure() {
                        onAdLoad();
                    }

                    @Override
                    public void onClick(View view) {
                        onAdShow2();
                    }

                    @Override
                    public void onClose(@Nullable View view) {

                    }
                });
    }

    @Override
    public void reportEvent(int price, int price2, String highBiddingSdkName, BidResult result) {

    }

}
