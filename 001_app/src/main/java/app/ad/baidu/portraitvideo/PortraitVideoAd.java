/*
 * Adapts a Baidu native portrait-video response to the app's NativeAdObject and ShakeNativeAd
 * contracts. The response may be set after construction, so nearly every accessor returns an empty
 * value, 0 or null while it is null. createView builds the video view once and keeps it in
 * adView2. bindViews registers the root and interaction views with the SDK and maps its exposure
 * and click callbacks to onAdLoad and onAdShow2. setCountDown and reportEvent send the auction
 * result back to the SDK, and both view methods use the same three-part test to decide on the SDK
 * download frame.
 */
package app.ad.baidu.portraitvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.FeedPortraitVideoView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.google.gson.Gson;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import app.ad.request.AdRequest;
import ad.platform.baidu.BaiduAdUtils;
import ad.mix.screen.ShakeNativeAd;
import app.config.store.bidding.BidResult;

public class PortraitVideoAd extends NativeAdObject<NativeResponse, FeedPortraitVideoView> implements ShakeNativeAd {

    public PortraitVideoAd(NativeResponse nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    /**
     * Sends the loss report with the int losing price, the rival platform code only when
     * competeAdn is non-empty, seconds since epoch and the mapped error code. That code is passed
     * both as the reason argument and in the map, and biddingReportBean is not read.
     */
    @Override
    public void reportEvent(int LoseEcpm, int error, String competeAdn, BidResult biddingReportBean) {
        if (nativeAd == null)
            return;
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ecpm", LoseEcpm);
        if (!TextUtils.isEmpty(competeAdn))
            params.put("adn", BaiduAdUtils.getPlatformCode(competeAdn));
        params.put("ad_time", System.currentTimeMillis() / 1000);
        String errorCode = BaiduAdUtils.getErrorCode(error);
        params.put("reason", errorCode);
        params.put("is_s", "0");
        params.put("is_c", "0");
        nativeAd.biddingFail(errorCode, params);
        YYLog.logD("BdReport", "百度竞败，上报数据：" + new Gson().toJson(params));
    }

    @Override
    public boolean isBidding() {
        return true;
    }

    @Override
    public FeedPortraitVideoView createView(Context context) {
        // Creates the view at most once: later calls return the kept view. A call made before any
        // response is set returns whatever adView2 holds, which is null on first use.
        if(adView2 != null || nativeAd == null) {
            return adView2;
        }
        adView2 = new FeedPortraitVideoView(context);
        adView2.setShowProgress(false);
        adView2.setProgressBackgroundColor(Color.BLACK);
        adView2.setProgressBarColor(Color.WHITE);
        adView2.setProgressHeightInDp(1);// 设置进度条高度
        adView2.setAdData(nativeAd); //设置广告数据
        adView2.setCanClickVideo(true);// 激活视频可点击
        // The download frame needs all three conditions: a download-type ad, an SDK-enabled slot
        // and a content item that enables the frame.
        adView2.setUseDownloadFrame(isDownload() && adSlot.sdkEnabled && adSlot.adContentItem.isDownloadFrameEnabled());
        adView2.setVideoMute(true); //设置视频默认静音
        if (Util.Network.isWifiConnected()) {
            adView2.play(); //wifi下自动播放
        } else {
            adView2.pause(); //非wifi下暂停
        }
        return adView2;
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
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getWidgetUrl() {
        return null;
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
    public YYAdAppInfo getAppInfo() {
        // App details exist only for download ads. Other actions, or a missing response, yield
        // null.
        if (isDownload() && nativeAd != null) {
            YYAdAppInfo appInfo = new YYAdAppInfo(getAdProviderName(), nativeAd.getBrandName()
                    , nativeAd.getPublisher(), nativeAd.getAppVersion(), nativeAd.getAppPackage());
            appInfo.setPermissionsUrl(nativeAd.getAppPermissionLink());
            appInfo.setPrivacyAgreement(nativeAd.getAppPrivacyLink());
            appInfo.setIntroduce(nativeAd.getAppFunctionLink());
            appInfo.setApkSizeBytes(nativeAd.getAppSize());
            return appInfo;
        }
        return null;
    }

    @Override
    public String getDesc() {
        if (nativeAd == null)
            return "";
        // The description slot carries the response title, while getTitle below prefers the brand
        // name.
        return nativeAd.getTitle();
    }

    @Override
    public String getIconUrl() {
        if (nativeAd == null)
            return "";
        return nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        if (nativeAd == null)
            return new ArrayList<>();
        List<String> imageList = new ArrayList<>();
        String bigUrl = nativeAd.getImageUrl();
        // A single large image takes precedence. Only when it is empty are the multi-picture URLs
        // used, skipping empty entries. A response with neither yields an empty list, never null.
        if (!TextUtils.isEmpty(bigUrl)) {
            imageList.add(bigUrl);
        } else if (nativeAd.getMultiPicUrls() != null) {
            for (String s : nativeAd.getMultiPicUrls()) {
                if (!TextUtils.isEmpty(s)) {
                    imageList.add(s);
                }
            }
        }
        return imageList;
    }

    @Override
    public String getTitle() {
        if (nativeAd == null)
            return "";
        String title = nativeAd.getBrandName();
        // Falls back to the description when the brand name is null or empty. The result can still
        // be empty if both are.
        if (TextUtils.isEmpty(title))
            title = nativeAd.getDesc();
        return title;
    }

    @Override
    public boolean isValid() {
        // The limit comes from BaiduAdUtils and the bound is exclusive, so an ad exactly at the
        // limit has expired. The age is measured from the inherited createTime.
        return System.currentTimeMillis() - createTime < BaiduAdUtils.getAdCacheDuration();
    }

    @Override
    public View renderShakeView(int width, int height, NativeResponse.AdShakeViewListener listener) {
        if (nativeAd == null)
            return null;
        return nativeAd.renderShakeView(width, height, listener);
    }

    @Override
    public String getButtonText() {
        if (nativeAd == null)
            return "";
        return nativeAd.getActButtonString();
    }

    @Override
    public void attachView(View view) {
        // The click hook is attached even without a response; only the impression record needs
        // one.
        AdTouchHelper.onAdViewClicked(this, view);
        if (nativeAd == null)
            return;
        nativeAd.recordImpression(view);
    }

    @Override
    public int getSourceType() {
        if (nativeAd == null)
            return 0;
        // Returns the main picture height, while getShowCount below returns its width. Both are 0
        // without a response.
        return nativeAd.getMainPicHeight();
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public int getShowCount() {
        if (nativeAd == null)
            return 0;
        return nativeAd.getMainPicWidth();
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void setCountDown(int leavePrice) {
        if (nativeAd == null)
            return;
        //向百度广告平台上报竞胜结果
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ecpm", String.valueOf(leavePrice));
        params.put("ad_time", System.currentTimeMillis() / 1000);
        nativeAd.biddingSuccess(String.valueOf(leavePrice), params);
        YYLog.logD("BdReport", "百度竞胜，排名第二的价格：" + leavePrice + " 上报数据：" + new Gson().toJson(params));
    }

    @Override
    public boolean isCountingDown() {
        if (nativeAd == null)
            return false;
        // True only for a taller-than-wide main picture. For example, 720 wide by 1280 high gives
        // true, while 1280 by 720 or a square gives false.
        return nativeAd.getMainPicWidth() < nativeAd.getMainPicHeight();
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public void bindViews(View adRoot, View imageOrVideoView, View closeView, List<View> interactionViews, List<View> creativeViews, List<View> downloadViews, AdObjectListener listener) {
        // The base binding runs first, even when no response has been set yet.
        super.bindViews(adRoot, imageOrVideoView, closeView, interactionViews, creativeViews, downloadViews, listener);
        if (nativeAd == null) {
            return;
        }
        // This cast requires the response to be an XAdNativeResponse; any other NativeResponse
        // makes it throw ClassCastException.
        new FeedNativeView(adRoot.getContext()).setAdData((XAdNativeResponse) nativeAd);
        List<View> clickViews = new ArrayList<>();
        List<View> interactionViewsHadList = new ArrayList<>();
        boolean useDownloadFrame = isDownload() && adSlot.sdkEnabled && adSlot.adContentItem.isDownloadFrameEnabled();
        // With the download frame, the interaction views go to the SDK as click views. Otherwise
        // they go in the second list, and the other list is passed empty.
        if (useDownloadFrame) {
            clickViews.addAll(interactionViews);
        } else {
            interactionViewsHadList.addAll(interactionViews);
        }
        // SDK exposure maps to onAdLoad and clicks to onAdShow2. Exposure failures, status changes
        // and union clicks are ignored.
        nativeAd.registerViewForInteraction(adRoot, clickViews, interactionViewsHadList, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                onAdLoad();
            }

            @Override
            public void onAdClick() {
                onAdShow2();
            }

            @Override
            public void onADExposureFailed(int reason) {

            }

            @Override
            public void onADStatusChanged() {

            }

            @Override
            public void onAdUnionClick() {

            }
        });
    }
}
