/*
 * Wraps one Baidu NativeResponse, held in the inherited nativeAd field, as the app's native ad
 * object. Getters read the response behind null guards, so a missing response yields empty or zero
 * values. createView renders and caches a single XNativeView. bindViews registers the click
 * targets and forwards SDK exposure, click and download status events to the base-class hooks. Bid
 * outcomes go back to Baidu through reportEvent on a loss and setCountDown on a win.
 */
package ad.platform.baidu.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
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

@SuppressWarnings("ALL")
public class BaiduFeedAd extends NativeAdObject<NativeResponse, XNativeView> implements ShakeNativeAd {


    public BaiduFeedAd(NativeResponse nativeAdObject, AdRequest adSlot) {
        super(nativeAdObject, adSlot);

    }

    @Override
    public void reportEvent(int maxEcpm, int lossReason, String winner, BidResult report) {
        if (nativeAd == null){
            return;
        }
        // LinkedHashMap keeps insertion order, so the logged JSON lists the fields in the order
        // they are put.
        LinkedHashMap<String, Object> biddingInfo = new LinkedHashMap<>();
        biddingInfo.put("ecpm", maxEcpm);

        if (!TextUtils.isEmpty(winner)){
            biddingInfo.put("adn", BaiduAdUtils.getPlatformCode(winner));
        }

        biddingInfo.put("ad_time",System.currentTimeMillis() / 1000);
        String errorCode = BaiduAdUtils.getErrorCode(lossReason);
        biddingInfo.put("reason", errorCode);
        biddingInfo.put("is_s","0");
        biddingInfo.put("is_c","0");

        nativeAd.biddingFail(errorCode,biddingInfo);
        YYLog.logD("BdReport","百度竞败，上报数据：" + new Gson().toJson(biddingInfo));
    }


    @Override
    public XNativeView createView(Context context) {
        if (adView2 != null) {
            return this.adView2;
        }
        if (nativeAd == null) {
            return null;
        }
        adView2 = new XNativeView(context);
        adView2.setNativeItem(nativeAd);
        // 0x00FFFFFF has zero alpha, which makes the background fully transparent.
        adView2.setBackgroundColor(0x00FFFFFF);
        adView2.setVideoMute(true);
        adView2.setClickable(false);
        // The download frame is used only for download ads with SDK handling enabled whose content
        // item comes from the pool. bindViews applies the same test to route the click views.
        adView2.setUseDownloadFrame(isDownload() && adSlot.sdkEnabled && adSlot.adContentItem.isFromPool());
        adView2.render();

        // Off wifi, the view is paused right after rendering.
        if (!Util.Network.isWifiConnected()){
            adView2.pause();
        }
        return adView2;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        if (isDownload() && nativeAd != null) {
            YYAdAppInfo appInfo = new YYAdAppInfo(getAdProviderName(),
                    nativeAd.getBrandName(),
                    nativeAd.getPublisher(),
                    nativeAd.getAppVersion(),
                    nativeAd.getAppPackage()
            );
            appInfo.setPermissionsUrl(nativeAd.getAppPermissionLink());
            appInfo.setPrivacyAgreement(nativeAd.getAppPrivacyLink());
            appInfo.setIntroduce(nativeAd.getAppFunctionLink());
            appInfo.setApkSizeBytes(nativeAd.getAppSize());
            return appInfo;
        } else {
            return null;
        }
    }

    @Override
    public String getDesc() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getTitle();
    }


    @Override
    public String getIconUrl() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getIconUrl();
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
    public List<String> getImageUrls() {
        if (nativeAd == null) {
            return new ArrayList<>();
        }

        List<String> imageUrls = new ArrayList<>();

        String imageUrl = nativeAd.getImageUrl();

        if (!TextUtils.isEmpty(imageUrl)) {
            imageUrls.add(imageUrl);

        }else if (nativeAd.getMultiPicUrls() != null) {
            for (String img : nativeAd.getMultiPicUrls()) {
                if (!TextUtils.isEmpty(img)) {
                    imageUrls.add(img);
                }
            }
        }
        return imageUrls;
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return "";
        }
        String title = nativeAd.getBrandName();
        if (TextUtils.isEmpty(title)) {
            title = nativeAd.getDesc();
        }

        return title;
    }

    @Override
    public boolean isValid() {
        return System.currentTimeMillis() - createTime < BaiduAdUtils.getAdCacheDuration();
    }



    @Override
    public String getWidgetUrl() {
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
    public View renderShakeView(int width, int height, NativeResponse.AdShakeViewListener adShakeViewListener) {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.renderShakeView(width, height, adShakeViewListener);
    }


    @Override
    public String getButtonText() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getActButtonString();
    }

    @Override
    public void attachView(View view) {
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
        return nativeAd.getMainPicHeight();
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public int getShowCount() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getMainPicWidth();
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public boolean isClicked() {
        return true;
    }


    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void setCountDown(int price) {
        if (nativeAd == null) {
            return;
        }
        LinkedHashMap<String, Object> biddingInfo = new LinkedHashMap<>();
        biddingInfo.put("ecpm", String.valueOf(price));
        biddingInfo.put("ad_time",System.currentTimeMillis() / 1000);

        nativeAd.biddingSuccess(String.valueOf(price), biddingInfo);
        YYLog.logD("BdReport","百度竞胜，排名第二的价格：" + price + " 上报数据：" + new Gson().toJson(biddingInfo));
    }

    @Override
    public boolean isCountingDown() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.getMainPicWidth() < nativeAd.getMainPicHeight();
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public void bindViews(View view, View videoContainer, View callBackView, List<View> clickViews, List<View> creativeViews, List<View> downloadViews, AdObjectListener listener) {
        super.bindViews(view, videoContainer, callBackView, clickViews, creativeViews, downloadViews, listener);
        if (nativeAd == null) {
            return;
        }

        // A one-element array lets the anonymous listener flip the flag, so onAdResume fires at
        // most once per bindViews call.
        final boolean[] isResume = {true};

        List<View> clickList = new ArrayList<>();
        List<View> downloadList = new ArrayList<>();

        // For download ads handled by the SDK from the pool, clickViews are registered as download
        // views; for all other ads they are registered as plain click views, never both.
        if (isDownload() && adSlot.sdkEnabled && adSlot.adContentItem.isFromPool()) {
            downloadList.addAll(clickViews);
        } else {
            clickList.addAll(clickViews);
        }


        nativeAd.registerViewForInteraction(view, downloadList, clickList, new NativeResponse.AdInteractionListener() {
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
            public void onAdUnionClick() {
            }

            @Override
            public void onADStatusChanged() {
                // Only action types 2 and 3 with a download status above 0 trigger the resume
                // hook.
                if ((nativeAd.getAdActionType() == 2 || nativeAd.getAdActionType() == 3) && nativeAd.getDownloadStatus() > 0) {
                    if (isResume[0]) {
                        isResume[0] = false;
                        BaiduFeedAd.this.onAdResume();
                    }
                }
            }
        });

        // Every privacy and download window callback is a no-op, but the listener is still
        // registered with the SDK.
        nativeAd.setAdPrivacyListener(new NativeResponse.AdDownloadWindowListener() {
            @Override
            public void adDownloadWindowShow() {

            }

            @Override
            public void adDownloadWindowClose() {
            }

            @Override
            public void onADPrivacyClick() {

            }

            @Override
            public void onADPermissionShow() {

            }

            @Override
            public void onADPermissionClose() {

            }

            @Override
            public void onADFunctionClick() {

            }
        });
    }
}
