/*
 * Loads a Baidu express interstitial for one ad request and routes the SDK's callbacks into the
 * InterstitialAd wrapper and the InsertAdSetter. The wrapper is created and given fixed style,
 * material type, behavior and provider values before loading, so every callback closure can refer
 * to it. Both listeners, the dialog frame and the bid floor are set before load(), which starts
 * the request. Success arrives in onADLoaded, and each failure path reports to the setter as both
 * a load failure and a show failure.
 */
package app.ad.baidu.interstitial;

import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

import ad.insert.InsertAdSetter;
import app.ad.request.AdRequest;
import ad.platform.baidu.BaiduAdUtils;

public class InterstitialAdLoader {
    public void loadInterstitialAd(Context activity, AdRequest adSlot, InsertAdSetter listener) {
        ExpressInterstitialAd expressInterstitialAd = new ExpressInterstitialAd(activity, adSlot.adContentItem.content.placementId);
        InterstitialAd ad = new InterstitialAd(expressInterstitialAd, adSlot);
        ad.setAdStyle(13);
        ad.setMaterialType(4);
        ad.setBehavior(0);
        ad.setCp("baidu");
        ad.setAdRequestId("");
        // 加载广告
        ExpressInterstitialListener expressInterstitialListener = new ExpressInterstitialListener() {
            @Override
            public void onADExposed() {
                // Exposure is forwarded to the wrapper's onAdLoad, and a click below to onAdShow2.
                ad.onAdLoad();
            }

            @Override
            public void onAdFailed(int code, String s) {
                listener.onLoadFailed(code, s, adSlot);
                listener.onShowFailed(code, s, adSlot);
            }

            @Override
            public void onADLoaded() {
                // The SDK gives its price as a level string. It is parsed into an int eCPM and
                // stored before the ad is handed on, so the receiver already sees the bid.
                // onAdReady then runs before setInsertAd.
                int ecpm = BaiduAdUtils.parseEcpm(expressInterstitialAd.getECPMLevel());
                ad.setEcpm(ecpm);
                listener.onAdReady(ad);
                listener.setInsertAd(ad);
            }

            @Override
            public void onADExposureFailed() {
                // The SDK gives no code for an exposure failure, so 0 is reported with the
                // callback's name as the message.
                listener.onLoadFailed(0, "onADExposureFailed", adSlot);
                listener.onShowFailed(0, "onADExposureFailed", adSlot);
            }

            @Override
            public void onAdClick() {
                ad.onAdShow2();
            }

            @Override
            public void onAdClose() {
                ad.onAdClose();
            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNoAd(int code, String s) {
                listener.onLoadFailed(code, s, adSlot);
                listener.onShowFailed(code, s, adSlot);
            }
        };
        ExpressInterstitialAd.InterAdDownloadWindowListener downloadWindowListener = new ExpressInterstitialAd.InterAdDownloadWindowListener() {
            @Override
            public void onADPermissionShow() {

            }

            @Override
            public void onADPermissionClose() {

            }

            @Override
            public void onADPrivacyClick() {

            }

            @Override
            public void onADPrivacyClose() {

            }

            @Override
            public void adDownloadWindowShow() {
                // The wrapper is paused while the SDK's download window is open, and closing that
                // window calls onAdDestroy.
                ad.onAdPause();
            }

            @Override
            public void adDownloadWindowClose() {
                ad.onAdDestroy();
            }
        };
        expressInterstitialAd.setLoadListener(expressInterstitialListener);
        expressInterstitialAd.setDownloadListener(downloadWindowListener);
        expressInterstitialAd.setDialogFrame(true);
        expressInterstitialAd.setBidFloor(adSlot.adContentItem.getBidFloor());
        expressInterstitialAd.load();
    }

}
