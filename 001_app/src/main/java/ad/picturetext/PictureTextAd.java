/*
 * Wraps one Honor picture-text express ad as the app's native ad object. It maps SDK fields onto
 * the base class getters and builds a player view when the material is video. createView checks
 * for a custom video and material type 2, then hands off to createVideoView. That method feeds the
 * first image URL, the dimensions and the playback config into an ApiMediaView and relays player
 * events to the SDK's video reporting calls. bindViews wires the SDK ad into the supplied views
 * and routes SDK click and impression callbacks to base class hooks, and destroy releases the SDK
 * ad before the base clean-up.
 */
package ad.picturetext;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.base.widget.download.HnDownloadButton;
import com.hihonor.adsdk.picturetextad.PictureTextAdRootView;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.media.ApiMediaView;

import java.util.ArrayList;
import java.util.List;

import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import ad.media.player.MediaListener2;
import ad.media.player.config.VideoConfig;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class PictureTextAd extends NativeAdObject<PictureTextExpressAd, View> {
    public PictureTextAd(PictureTextExpressAd pictureTextExpressAd, AdRequest adSlot) {
        super(pictureTextExpressAd, adSlot);
    }

    @Override
    public View createView(Context context) {
        // A view is built only when the ad and its custom video are both present and the material
        // type is 2; every other case returns null.
        if (nativeAd != null && nativeAd.getCustomVideo() != null) {
            switch (getMaterialType()) {
                case 2:
                    int layout = getLayout();
                    int loadingStyle = 1;
                    // Layouts 230, 231, 302 and 304 get loading style 2, and every other layout
                    // keeps style 1.
                    if (layout == 231 || layout == 230
                            || layout == 302 || layout == 304) {
                        loadingStyle = 2;
                    }
                    // Wi-Fi state is read once, when the view is built, to decide autoplay.
                    VideoConfig videoConfig = new VideoConfig.Builder()
                            .setAutoPlay(Util.Network.isWifiConnected())
                            .setLoadingStyle(loadingStyle).build();
                    return createVideoView(context, videoConfig);
            }
        }
        return null;
    }


    public ApiMediaView createVideoView(Context context, VideoConfig videoConfig) {
        // Material type comes from the loader, which sets 2 for ads that report video, so
        // non-video ads get no player.
        if (getMaterialType() != 2) {
            return null;
        }
        // Assumes the ad and its custom video are non-null, as createView checks before calling
        // this.
        String mUrl = nativeAd.getCustomVideo().getVideoUrl();
        if (TextUtils.isEmpty(mUrl)) {
            return null;
        }
        String imgUrl = "";
        // With a non-null ad, getImageUrls falls back to the cover URL, so the list has at least
        // one entry; the first one is shown before playback starts.
        List<String> imgList = getImageUrls();
        if (imgList.size() > 0) {
            imgUrl = imgList.get(0);
        }
        // A missing request gives site id -1.
        int adSiteId = adSlot != null ? adSlot.siteId : -1;
        // Dimensions are passed as width then height, because getShowCount yields the width and
        // getSourceType the height.
        ApiMediaView mediaView = new ApiMediaView(context)
                .setSiteId(adSiteId)
                .setBeforeUrl(imgUrl)
                .setLoadingImgStyle(videoConfig.loadingStyle)
                .setAutoPlay(videoConfig.autoPlay)
                .setDataSource(mUrl)
                .setVideoSize(getShowCount(), getSourceType());
        String endUrl = "";
        if (!TextUtils.isEmpty(endUrl)) {
            mediaView.setAfterUrl(endUrl);
        }
        // Each handler rechecks the ad and its video before it reports. Start, complete and
        // progress events report nothing.
        MediaListener2 listener = new MediaListener2() {
            @Override
            public void onError(int what, String error) {
                if (nativeAd != null && nativeAd.getCustomVideo() != null) {
                    nativeAd.getCustomVideo().reportVideoError(what, error);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFinish(long duration) {
                if (nativeAd != null && nativeAd.getCustomVideo() != null) {
                    nativeAd.getCustomVideo().reportVideoEnd();
                }
            }

            @Override
            public void onProgress(long duration, int total) {

            }

            @Override
            public void onPause(long duration) {
                if (nativeAd != null && nativeAd.getCustomVideo() != null) {
                    nativeAd.getCustomVideo().reportVideoPause();
                }
            }

            @Override
            public void onAutoPlayChanged(boolean autoPlay) {
                // A change in autoplay state is reported to the SDK as a video start.
                if (nativeAd != null && nativeAd.getCustomVideo() != null) {
                    nativeAd.getCustomVideo().reportVideoStart();
                }
            }

            @Override
            public void onResume(long duration) {
                if (nativeAd != null && nativeAd.getCustomVideo() != null) {
                    nativeAd.getCustomVideo().reportVideoResume();
                }
            }
        };
        mediaView.setMediaListener(listener);
        return mediaView;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // SDK resources are released first, while the wrapped ad is still reachable, and the
            // base clean-up runs after.
            nativeAd.release();
        }
        super.destroy();
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        // App details exist only for ads whose behavior is 12, which the loader sets from
        // HonorUtils.toAdType. Any other ad, or a null ad, returns null.
        if (nativeAd == null || getBehavior() != 12) {
            return null;
        }
        // The source name is fixed as "honor", followed by the brand, developer, version and
        // package from the SDK.
        YYAdAppInfo yyAdAppInfo = new YYAdAppInfo("honor",
                nativeAd.getBrand(), nativeAd.getDeveloperName(),
                nativeAd.getAppVersion(), nativeAd.getAppPackage());
        yyAdAppInfo.setPermissionsUrl(nativeAd.getPermissionsUrl());
        yyAdAppInfo.setPrivacyAgreement(nativeAd.getPrivacyAgreementUrl());
        yyAdAppInfo.setIntroduce(nativeAd.getIntroUrl());
        return yyAdAppInfo;
    }

    @Override
    public String getWidgetUrl() {
        return null;
    }

    @Override
    public String getDesc() {
        if (nativeAd == null) {
            return null;
        }
        // The description uses the SDK title, while getTitle returns the brand.
        return nativeAd.getTitle();
    }

    @Override
    public String getIconUrl() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getLogo();
    }

    @Override
    public List<String> getImageUrls() {
        if (nativeAd == null) {
            return new ArrayList<>();
        }
        List<String> imgUrls = nativeAd.getImages();
        // A null or empty image list is replaced by a one-element list holding the cover URL. For
        // example, no images with cover "c" gives ["c"].
        if (imgUrls == null || imgUrls.size() <= 0) {
            imgUrls = new ArrayList<>();
            imgUrls.add(nativeAd.getCoverUrl());
        }
        return imgUrls;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getBrand();
    }

    @Override
    public boolean isValid() {
        // The ad stays valid for 3,000,000 ms (50 minutes) after the inherited createTime. An ad
        // 49 minutes old passes; one 50 minutes old fails.
        return System.currentTimeMillis() - createTime < 3000 * 1000L;
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public void reportEvent(int type, int win, String reason, BidResult biddingReportBean) {

    }

    @Override
    public String getButtonText() {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getButtonText();
    }

    @Override
    public void attachView(View v) {
        AdTouchHelper.onAdViewClicked(this, v);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public int getSourceType() {
        if (nativeAd == null) {
            return 0;
        }
        // Video material reports the video dimensions, and all other material reports the image
        // dimensions. getShowCount follows the same rule.
        if (getMaterialType() == 2) {
            return nativeAd.getVideoHeight();
        }
        return nativeAd.getImgHeight();
    }

    @Override
    public int getShowCount() {
        if (nativeAd == null) {
            return 0;
        }
        if (getMaterialType() == 2) {
            return nativeAd.getVideoWidth();
        }
        return nativeAd.getImgWidth();
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void setCountDown(int time) {

    }

    @Override
    public boolean isCountingDown() {
        // Compares width with height. For a 720x1280 video, 720 < 1280, so this returns true.
        return getShowCount() < getSourceType();
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void bindViews(View rootView,
                                View data,
                                View close,
                                List<View> clickView,
                                List<View> creativeView,
                                List<View> downloadView,
                                AdObjectListener listener) {
        // Base binding runs before any of the SDK wiring.
        super.bindViews(rootView, data, close, clickView, creativeView, downloadView, listener);
        if (nativeAd != null) {
            // downloadView must be non-null whenever the ad is present. Only the first visible
            // HnDownloadButton gets the ad; the loop stops there.
            for (View view : downloadView) {
                if (view instanceof HnDownloadButton && view.getVisibility() == View.VISIBLE) {
                    ((HnDownloadButton) view).setBaseAd(nativeAd);
                    break;
                }
            }
            // SDK clicks are forwarded to onAdShow2 and impressions to onAdLoad.
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    onAdShow2();
                }

                @Override
                public void onAdImpression() {
                    onAdLoad();
                }
            });
            // Only root views of the SDK's own type receive the ad and register the click views.
            // Other root views get just the listener and the download button binding.
            if (rootView instanceof PictureTextAdRootView) {
                PictureTextAdRootView rootView2 = (PictureTextAdRootView) rootView;
                rootView2.setAd(nativeAd);
                rootView2.registerViewForInteraction(clickView);
            }
        }
    }

    @Override
    public View getExtraView(){
        return null;
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public View getIconView(){
        return null;
    }
}
