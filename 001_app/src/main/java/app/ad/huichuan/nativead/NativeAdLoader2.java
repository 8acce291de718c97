/*
 * Requests one native ad from the SDK for the request's placeId, wraps the result as a
 * HuichuanNativeAd and reports it through NativeAdLoadListener. On load it sets the wrapper's
 * style, type, id, price and ecpm, then asks the SDK for download info to fill appInfo. The ad
 * field keeps the last wrapped ad so the click and show callbacks can reach it.
 */
package app.ad.huichuan.nativead;

import android.content.Context;

import com.noah.api.AdError;
import com.noah.api.DownloadApkInfo;
import com.noah.api.NativeAd;
import com.noah.api.RequestInfo;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.ad.partner.huichuan.HCUtils;

import java.util.ArrayList;
import java.util.List;

import app.card.item.factory.CardFactory;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;

public class NativeAdLoader2 {

    /**
     * Written when a load succeeds; the SDK's click and show callbacks read it and check it for
     * null first.
     */
    public HuichuanNativeAd ad;

    // 汇川报价折算为 ecpm 的系数
    public final float priceRatio = 0.84f;

    /**
     * ctx is cast to Activity, so a context that is not an Activity throws ClassCastException
     * before any request is made.
     */
    public void loadAd(final Context ctx, final AdRequest adRequest, CardFactory styleFactory, final NativeAdLoadListener listener) {
        RequestInfo requestInfo = new RequestInfo();
        NativeAd.getAd((android.app.Activity) ctx, adRequest.adContentItem.content.placeId, requestInfo, new NativeAd.AdListener() {

            @Override
            public void onAdLoaded(NativeAd ad) {
                // A null ad is reported as both a load failure and a show failure, with code 0.
                if (ad == null) {
                    listener.onLoadFailed(0, "list empty", adRequest);
                    listener.onShowFailed(0, "list empty", adRequest);
                } else {
                    NativeAdLoader2.this.ad = new HuichuanNativeAd(ad, adRequest);
                    NativeAdLoader2.this.ad.setAdFactory(styleFactory);
                    NativeAdLoader2.this.ad.setAdStyle(adRequest.requestAdType);

                    NativeAdLoader2.this.ad.setMaterialType(HCUtils.getBiddingType(ad));
                    NativeAdLoader2.this.ad.setBehavior(HCUtils.getAdSourceType(ad));
                    NativeAdLoader2.this.ad.setCp("hcsdk");

                    NativeAdLoader2.this.ad.setAdRequestId(HCUtils.getAdIdString(ad));
                    NativeAdLoader2.this.ad.getExtra().adPrice = HCUtils.getAdPrice(ad);
                    // The ecpm is the SDK price times 0.84, truncated to int: a price of 100 gives
                    // 84, and 101 also gives 84 (84.84 truncated).
                    NativeAdLoader2.this.ad.setEcpm((int) (NativeAdLoader2.this.ad.getExtra().adPrice * priceRatio));
                    // appInfo is filled by an SDK callback; the listener calls below do not wait
                    // for it.
                    ad.fetchDownloadApkInfo(downloadApkInfo -> fillAppInfo(downloadApkInfo));
                    // onAdReady receives the wrapper first, then onAdLoaded receives it again as a
                    // one-element list.
                    listener.onAdReady(NativeAdLoader2.this.ad);
                    List<NativeAd2> list = new ArrayList<>();
                    list.add(NativeAdLoader2.this.ad);
                    listener.onAdLoaded(list);
                }
            }

            private void fillAppInfo(DownloadApkInfo downloadApkInfo) {
                // A null download info leaves appInfo unset; otherwise the fields are copied, with
                // "" as the last constructor argument.
                if (downloadApkInfo == null) return;
                NativeAdLoader2.this.ad.appInfo = new YYAdAppInfo(NativeAdLoader2.this.ad.getAdProviderName(),
                        downloadApkInfo.appName,
                        downloadApkInfo.authorName,
                        downloadApkInfo.versionName,
                        "");
                NativeAdLoader2.this.ad.appInfo.setPermissionsUrl(downloadApkInfo.permissionUrl);
                NativeAdLoader2.this.ad.appInfo.setPrivacyAgreement(downloadApkInfo.privacyAgreementUrl);
                NativeAdLoader2.this.ad.appInfo.setIntroduce(downloadApkInfo.functionDescUrl);
                NativeAdLoader2.this.ad.appInfo.setApkSizeBytes(downloadApkInfo.fileSize);
            }

            // The list form of the callback is left empty; only the single-ad form produces a
            // wrapper.
            @Override
            public void onAdLoaded(List<NativeAd> list) {

            }

            @Override
            public void onAdError(AdError adError) {
                // SDK errors, like a null ad, reach the listener as both a load failure and a show
                // failure, carrying the SDK's code and message.
                listener.onLoadFailed(adError.getErrorCode(), adError.getErrorMessage(), adRequest);
                listener.onShowFailed(adError.getErrorCode(), adError.getErrorMessage(), adRequest);
            }

            // An SDK click maps to onAdShow2 and an SDK show maps to onAdLoad on the wrapper; each
            // is skipped when no ad has been wrapped.
            @Override
            public void onAdClicked(NativeAd ad) {
                if (NativeAdLoader2.this.ad != null){
                    NativeAdLoader2.this.ad.onAdShow2();
                }

            }

            @Override
            public void onAdShown(NativeAd ad) {
                if (NativeAdLoader2.this.ad != null){
                    NativeAdLoader2.this.ad.onAdLoad();
                }

            }

            @Override
            public void onDownloadStatusChanged(NativeAd ad, int status) {

            }

            @Override
            public void onAdClosed(NativeAd ad) {

            }

            @Override
            public void onAdEvent(NativeAd nativeAd, int i, Object o) {

            }
        });
    }

}
