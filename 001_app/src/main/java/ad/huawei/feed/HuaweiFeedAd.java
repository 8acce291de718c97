/*
 * Adapts an HMS native ad to the app's NativeAdObject contract, so the ad layer reads title, text,
 * images, button text and download details without touching the SDK. HuaweiFeedLoader creates one
 * instance per loaded ad. bindViews hands the ad and its media content to the SDK's NativeView.
 * Bidding results come back through two hooks: setCountDown fires the win-notice URL, and
 * reportEvent fires the loss-notice URL with the price and loss code filled in. Both send through
 * sendTrackingUrl, and most other hooks forward to AdTouchHelper or do nothing.
 */
package ad.huawei.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hms.ads.AppInfo;
import com.huawei.hms.ads.AppPermision;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import ad.core2.AdSdk;
import ad.sdk.api.core.net.AdRequestExecutor;
import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import app.ad.request.AdRequest;
import app.honor.NativeAdUtils;
import app.config.store.bidding.BidResult;

public class HuaweiFeedAd extends NativeAdObject<NativeAd, View> {

    private static final String TAG = "HWFeedObj";

    public HuaweiFeedAd(NativeAd nativeAd, AdRequest adReq) {
        super(nativeAd, adReq);
    }

    /**
     * Releases the SDK ad first, skipping it when none is held, then runs the base class cleanup.
     */
    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    /**
     * Returns null unless the ad is a download ad and both the SDK ad and its app info exist.
     * Permissions are stored either as the SDK's URL when it is non-empty, or as a map whose keys
     * and values are both the permission name, with blank names skipped. For example, "CAMERA" and
     * "" give {CAMERA=CAMERA}. A null permission list sets no permission data.
     */
    @Override
    public YYAdAppInfo getAppInfo() {
        if (!isDownload()) {
            return null;
        }
        if (nativeAd == null) {
            return null;
        }
        AppInfo appInfo = nativeAd.getAppInfo();
        if (appInfo == null) {
            return null;
        }
        YYAdAppInfo adAppInfo = new YYAdAppInfo(getAdProviderName(), appInfo.getAppName(),
                appInfo.getDeveloperName(), appInfo.getVersionName(), "");

        String permissionUrl = appInfo.getPermissionUrl();
        if (TextUtils.isEmpty(permissionUrl)) {
            List<AppPermision> permisions = appInfo.getAppPermissions();
            if (permisions != null) {
                HashMap<String, String> permisionsMap = new HashMap<>();
                for (AppPermision permission : permisions) {
                    String name = permission.getName();
                    if (TextUtils.isEmpty(name)) {
                        continue;
                    }
                    permisionsMap.put(name, name);
                }
                adAppInfo.setPermissionsMap(permisionsMap);
            }
        } else {
            adAppInfo.setPermissionsUrl(permissionUrl);
        }

        adAppInfo.setPrivacyAgreement(appInfo.getPrivacyLink());
        adAppInfo.setIntroduce(appInfo.getAppDetailUrl());
        adAppInfo.setApkSizeBytes(appInfo.getFileSize());
        return adAppInfo;
    }

    /**
     * The text getters return "" when no SDK ad is held and otherwise pass the SDK value through
     * unchanged, which may itself be null.
     */
    @Override
    public String getDesc() {
        if (nativeAd == null) return "";
        return nativeAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        if (nativeAd == null) return "";
        return NativeAdUtils.getIconUrl(nativeAd);
    }

    /**
     * Holds exactly one entry from NativeAdUtils.getImageUrl when an ad is held, even though the
     * loader requests multiple images.
     */
    @Override
    public List<String> getImageUrls() {
        if (nativeAd == null) return new ArrayList<>();
        List<String> images = new ArrayList<>();
        images.add(NativeAdUtils.getImageUrl(nativeAd));
        return images;
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) return "";
        return nativeAd.getTitle();
    }

    @Override
    public String getWidgetUrl() {
        return null;
    }

    /**
     * Valid while less than the NativeAdUtils cache lifetime has passed since createTime. With a
     * lifetime of 1800000 ms, an age of 1799999 ms is valid and an age of 1800000 ms is not.
     */
    @Override
    public boolean isValid() {
        long current = System.currentTimeMillis();
        return current - createTime < NativeAdUtils.getCacheExpireMillis();
    }

    @Override
    public String getButtonText() {
        if (nativeAd == null) return "";
        return nativeAd.getCallToAction();
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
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
    public View createView(Context context) {
        return null;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    /**
     * Returns the second element of the array NativeAdUtils.getImageSize computes from the ad's
     * images, or 0 with no ad. getShowCount returns the first element, and isCountingDown compares
     * the two.
     */
    @Override
    public int getSourceType() {
        if (nativeAd == null) return 0;
        int[] size = NativeAdUtils.getImageSize(nativeAd.getImages());
        return size[1];
    }

    @Override
    public void attachView(View viewGroup) {
        AdTouchHelper.onAdViewClicked(this, viewGroup);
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
        if (nativeAd == null) return 0;
        int[] size = NativeAdUtils.getImageSize(nativeAd.getImages());
        return size[0];
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    /**
     * countDown is ignored. The bidding win-notice URL (nurl) is fired as "biddingSuccess" only
     * when an ad, its bidding info and a non-empty URL all exist.
     */
    @Override
    public void setCountDown(int countDown) {

        YYLog.logD(TAG, "biddingSuccess: ");
        if (nativeAd != null && nativeAd.getBiddingInfo() != null && !TextUtils.isEmpty(nativeAd.getBiddingInfo().getNurl())) {
            YYLog.logD(TAG, "biddingSuccess url: " + nativeAd.getBiddingInfo().getNurl());
            sendTrackingUrl(nativeAd.getBiddingInfo().getNurl(), "biddingSuccess", new HashMap<>());
        }
    }

    @Override
    public boolean isCountingDown() {
        if (nativeAd == null) return false;
        int[] size = NativeAdUtils.getImageSize(nativeAd.getImages());
        // For example, {720, 1280} gives true and {1280, 720} gives false.
        return size[0] <= size[1];
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    /**
     * Every AUCTION_PRICE in the loss-notice URL becomes the price in whole units as a float: 1234
     * cents gives "12.34" and 500 gives "5.0". Every AUCTION_LOSS becomes
     * NativeAdUtils.getErrorCode(lossCode). lossReason and biddingReportBean are unused.
     */
    @Override
    public void reportEvent(int highestLossPriceCents, int lossCode, String lossReason, BidResult biddingReportBean) {
        YYLog.logD(TAG, "biddingFail: ");
        if (nativeAd != null && nativeAd.getBiddingInfo() != null) {
            String url = nativeAd.getBiddingInfo().getLurl();
            YYLog.logD(TAG, "biddingFail url: " + url);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            float f = highestLossPriceCents / 100f;
            url = url.replace("AUCTION_PRICE", "" + f)
                    .replace("AUCTION_LOSS", NativeAdUtils.getErrorCode(lossCode));
            YYLog.logD(TAG, "biddingFail after url: " + url);
            sendTrackingUrl(url, "biddingFail", new HashMap<>());
        }
    }

    /**
     * The base binding always runs, even with no SDK ad. Other container types get only that base
     * binding. When the container is an SDK NativeView, a MediaView is registered and given the
     * ad's media content before setNativeAd runs.
     */
    @Override
    public void bindViews(View adContainer, View mediaView, View nativeClickView, List<View> clickViews, List<View> creativeViews,
                                     List<View> downloadButtonViews, AdObjectListener listener) {
        super.bindViews(adContainer, mediaView, nativeClickView, clickViews, creativeViews, downloadButtonViews, listener);
        if (nativeAd == null) {
            return;
        }

        nativeAd.getVideoOperator().mute(true);
        if (adContainer instanceof NativeView) {
            NativeView nativeView = (NativeView) adContainer;
            if (mediaView instanceof MediaView) {
                MediaView mediaView1 = (MediaView) mediaView;
                nativeView.setMediaView(mediaView1);
                mediaView1.setMediaContent(nativeAd.getMediaContent());
            }
            nativeView.setNativeAd(nativeAd);
        }

    }

    /**
     * Sends an HTTP GET with the given headers and ignores the response body; outcomes are logged
     * only when AdSdk.config.debug is on. An empty or null URL sends nothing, and exceptions
     * raised while starting the request are caught and printed.
     */
    public void sendTrackingUrl(String tracerUrl, String eventTag, Map<String, String> headers) {
        if (TextUtils.isEmpty(tracerUrl)) {
            return;
        }
        try {
            AdRequestExecutor.get(AdSdk.getContext(), tracerUrl, headers, new AdRequestExecutor.HttpCallback() {

                @Override
                public void onFailure(int code, String message) {
                    if (AdSdk.config.debug) {
                        YYLog.logD(TAG, "Get 返回数据失败" +
                                " 事件Tag: " + eventTag +
                                " Get方式" +
                                " 错误码: " + code +
                                " 错误信息: " + message);
                    }
                }

                @Override
                public void onSuccess(ResponseBody responseBody) {
                    if (AdSdk.config.debug) {
                        YYLog.logD(TAG, "返回数据成功" +
                                " 事件Tag: " + eventTag +
                                " Get方式");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
