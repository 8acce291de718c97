/*
 * Turns an app-level ad request into an SDK request, loads a batch of native ads through the SDK,
 * and wraps each usable result in a NativeAdAdapter for the caller's NativeAdLoadListener.
 * loadListAd is the single entry point. It builds the request and starts the load, and all further
 * work happens inside the SDK's callback, so results arrive asynchronously. Every failure path
 * calls onShowFailed with the original request so the caller can match it, and most also call
 * onLoadFailed first.
 */
package app.ad.listad;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ad.manager2.AdManager;
import app.card.item.factory.CardFactory;
import ad.data.model.NativeAdLoadListener;
import ads.nativead.bridge.AdHelper;
import ads.nativead.bridge.loader.NativeAdAdapter;
import ad.core2.AdSdk;
import ad.sdk.nativead.NativeAd2;
import ad.core.callback.AdRequest;

public class ListAdLoader {

    /**
     * Loads a batch of native ads and delivers the usable ones as one list. onAdReady fires for
     * each kept ad before onAdLoaded receives the whole list.
     */
    public void loadListAd(final Context context, final app.ad.request.AdRequest adRequest, final CardFactory adAdFactory, final NativeAdLoadListener listener) {
        // A configured count of zero or below is raised to 1, so the SDK is always asked for at
        // least one ad; e.g. reqCount 0 becomes 1, while 3 stays 3.
        int reqCount = adRequest.adContentItem.content.reqCount;
        if (reqCount <= 0) {
            reqCount = 1;
        }
        // extraMap is serialized to JSON and sent as extra2; when it is absent the field is an
        // empty string, never null.
        final String dns = adRequest.extraMap != null ? new Gson().toJson(adRequest.extraMap) : "";
        // Most fields come straight from the content config. Auto-download is the inverse of
        // isCloseable, night mode is read from AdManager when the request is built, and the
        // request type is fixed at 4.
        AdRequest request = new AdRequest.Builder()
                .setCp(adRequest.adContentItem.content.cp)
                .setAppId(adRequest.adContentItem.content.appKey)
                .setPlaceId(adRequest.adContentItem.content.placeId)
                .setReqCount(reqCount)
                .setWidth(adRequest.width)
                .setHeight(adRequest.height)
                .setBidding(adRequest.adContentItem.isDynamicLevelValid())
                .setBidFloor(adRequest.adContentItem.getContentFlag())
                .setSiteId(adRequest.siteId)
                .setStyle(adRequest.adContentItem.content.style)
                .setExtras(adRequest.adContentItem.content.extra)
                .setAutoDownload(!adRequest.adContentItem.isCloseable())
                .setNight(AdManager.isNightMode())
                .setSensibility(adRequest.adContentItem.content.sensitivity)
                .setTriggerMode(adRequest.adContentItem.content.triggerMode)
                .setLocalOption(adRequest.localOption)
                .setSessionId(adRequest.sessionId)
                .setBookId(adRequest.bookId)
                .setChapterId(adRequest.chapterId)
                .setYyRequestId(adRequest.requestId)
                .setExtra2(dns)
                .setRequestType(4)
                .build();
        // The adapter obtained for this request is started through onAdSkipped, and the anonymous
        // listener below is where all results come back.
        AdSdk.getApiManager()
                .getAdapter(request)
                .onAdSkipped(context,
                        request, new ad.sdk.nativead.NativeAdLoadListener() {
                            @Override
                            public void onAdLoaded(List<NativeAd2> nativeAdList) {
                                // An empty list or a null first element counts as a failure with
                                // code 0, reported to both failure callbacks before any adapter is
                                // built.
                                if (nativeAdList == null || nativeAdList.isEmpty() || nativeAdList.get(0) == null) {
                                    listener.onLoadFailed(0, "list empty", adRequest);
                                    listener.onShowFailed(0, "list empty", adRequest);
                                    return;
                                }
                                // Adapters are collected in the SDK's order, so the list given to
                                // onAdLoaded matches the order of the onAdReady calls.
                                List<ad.data.model.NativeAd2> list = new ArrayList<ad.data.model.NativeAd2>();
                                for (NativeAd2 nativeAd : nativeAdList) {
                                    // ads without a material type are skipped
                                    if (nativeAd.getMaterialType() == 0) {
                                        continue;
                                    }
                                    // Each adapter keeps the SDK ad and the originating request.
                                    // The steps below copy onto it the card factory, the request's
                                    // ad type as style, the material and behavior codes, the DSP
                                    // name, eCPM, and the extra, source and type fields. The
                                    // request id is set to an empty string.
                                    NativeAdAdapter ad = new NativeAdAdapter(nativeAd, adRequest);
                                    ad.setAdFactory(adAdFactory);
                                    ad.setAdStyle(adRequest.requestAdType);
                                    ad.setMaterialType(AdHelper.toMaterialCode(nativeAd));
                                    ad.setBehavior(AdHelper.toBehaviorCode(nativeAd));
                                    ad.setCp(nativeAd.getDspName());
                                    ad.setAdRequestId("");
                                    ad.getExtra().extraInfo = nativeAd.getExtra();
                                    ad.setEcpm(nativeAd.getEcpm());
                                    ad.getExtra().subType = nativeAd.getAdSource();
                                    ad.getExtra().adType = nativeAd.getAdType();
                                    listener.onAdReady(ad);
                                    list.add(ad);
                                }
                                // If every ad was skipped for material type 0, the load fails with
                                // code 20009 and onAdLoaded is never called. The ads dropped here
                                // never reached onAdReady.
                                if (list.size() > 0) {
                                    listener.onAdLoaded(list);
                                } else {
                                    listener.onLoadFailed(20009, "invalid_ad", adRequest);
                                    listener.onShowFailed(20009, "invalid ad", adRequest);
                                }
                            }

                            @Override
                            public void onError(int code, String name) {
                                // -100810 and -100811 go to onShowFailed only, without onLoadFailed
                                if (code != -100810 && code != -100811) {
                                    listener.onLoadFailed(code, name, adRequest);
                                }
                                // Every other error code reaches both callbacks, with onLoadFailed
                                // first.
                                listener.onShowFailed(code, name, adRequest);
                            }
                        });
    }
}
