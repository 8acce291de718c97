/*
 * Loads a single feed ad through the SDK for an AdSlot and hands it, wrapped in a NativeAdWrapper,
 * to an ActivityAdSetter. loadNativeAd builds the SDK request from the slot's placement config,
 * prepares a loader with it and starts loadFeedAd. Results arrive only through the anonymous
 * FeedAdLoadListener. On success the same wrapper goes to onAdCreated and then onAdLoaded. On
 * failure onLoadError is always called, and reportLoadError is called before it unless the code is
 * one of two excluded values.
 */
package app.ad.nativead;

import android.content.Context;

import com.google.gson.Gson;

import ad.manager2.AdManager;
import app.card.item.factory.CardFactory;
import ad.activity.ActivityAdSetter;
import ad.core.app.base.request.AdSlot;
import ads.nativead.bridge.AdHelper;
import ad.core2.AdSdk;
import ad.sdk.feedad.FeedAd;
import ad.sdk.feedad.FeedAdLoadListener;
import ad.core.sdk.api.request.AdRequest;

public class NativeAdLoader2 {

    public void loadNativeAd(Context context, final AdSlot adRequest, final CardFactory adFactory, final ActivityAdSetter listener) {
        // A requestCount of zero or below becomes 1; e.g. 0 is sent as 1, while 2 stays 2.
        int reqCount = adRequest.adConfig.placement.requestCount;
        if (reqCount <= 0) {
            reqCount = 1;
        }
        // dnsInfo is sent as JSON in extra2, or as an empty string when it is absent.
        final String dns = adRequest.dnsInfo != null ? new Gson().toJson(adRequest.dnsInfo) : "";
        // Unlike the list loader, sensitivity is fixed at 0.0, no trigger mode is set, the request
        // id goes to setAppRequestId and the request type is 7. Auto-download is the inverse of
        // isManualDownload.
        AdRequest request = new AdRequest.Builder()
                .setCp(adRequest.adConfig.placement.cp)
                .setAppId(adRequest.adConfig.placement.appId)
                .setPlaceId(adRequest.adConfig.placement.placeId)
                .setReqCount(reqCount)
                .setWidth(adRequest.width)
                .setHeight(adRequest.height)
                .setBidding(adRequest.adConfig.isBidding())
                .setBidFloor(adRequest.adConfig.getBidFloor())
                .setSiteId(adRequest.siteId)
                .setStyle(adRequest.adConfig.placement.style)
                .setExtras(adRequest.adConfig.placement.extras)
                .setAutoDownload(!adRequest.adConfig.isManualDownload())
                .setNight(AdManager.isNightMode())
                .setSensibility(0.0F)
                .setLocalOption(adRequest.localOption)
                .setSessionId(adRequest.sessionId)
                .setBookId(adRequest.bookId)
                .setAppRequestId(adRequest.requestId)
                .setChapterId(adRequest.chapterId)
                .setExtra2(dns)
                .setRequestType(7)

                .build();
        AdSdk.getApiManager()
                .prepare(request)
                .loadFeedAd(context,
                        request, new FeedAdLoadListener() {
                            @Override
                            public void onAdLoaded(FeedAd nativeAd) {
                                // A null ad is reported with code 0 to both error callbacks, and
                                // no wrapper is created.
                                if (nativeAd == null) {
                                    listener.reportLoadError(0, "obj is null", adRequest);
                                    listener.onLoadError(0, "obj is null", adRequest);
                                    return;
                                }
                                // The wrapper copies the factory, slot style, material and
                                // behavior codes, provider name, ad extra and eCPM from the SDK
                                // ad. The request id is left empty.
                                NativeAdWrapper ad = new NativeAdWrapper(nativeAd, adRequest);
                                ad.setAdFactory(adFactory);
                                ad.setAdStyle(adRequest.adStyle);
                                ad.setMaterialType(AdHelper.toMaterialCode(nativeAd));
                                ad.setBehavior(AdHelper.toBehaviorCode(nativeAd));
                                ad.setCp(nativeAd.getAdProviderName());
                                ad.setAdRequestId("");
                                ad.getExtra().adExtra = nativeAd.getAdExtra();
                                ad.setEcpm(nativeAd.getEcpm());
                                // onAdCreated runs before onAdLoaded, and both receive the same
                                // wrapper instance.
                                listener.onAdCreated(ad);
                                listener.onAdLoaded(ad);
                            }

                            @Override
                            public void onError(int code, String name) {
                                // -100810 and -100811 go to onLoadError only, without reportLoadError
                                if (code != -100810 && code != -100811) {
                                    listener.reportLoadError(code, name, adRequest);
                                }
                                listener.onLoadError(code, name, adRequest);
                            }
                        });
    }
}
