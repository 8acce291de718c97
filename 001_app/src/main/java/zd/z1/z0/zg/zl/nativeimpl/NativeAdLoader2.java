/*
 * Builds a third-party API ad request from the app's AdRequest and loads native ads through the
 * SDK's API manager. Each usable result is wrapped in a NativeAdWrapper before it is handed to the
 * caller's listener. Results arrive asynchronously. On success, each wrapper is reported through
 * onAdReady as it is built, and then the collected list is passed to onAdLoaded. On an error or an
 * empty response, the listener receives failure callbacks instead.
 */
package zd.z1.z0.zg.zl.nativeimpl;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ad.manager2.AdManager;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.card.item.factory.CardFactory;
import app.ad.request.AdRequest;
import ads.nativead.bridge.AdHelper;
import ad.core2.AdSdk;
import ads.sdk.thirdparty.api.feed.nativead.ApiNativeAd;
import ads.sdk.thirdparty.api.feed.nativead.ApiNativeAdLoadListener;
import ads.sdk.thirdparty.api.request.ApiAdRequest;

/**
 * 加载原生广告
 */
public class NativeAdLoader2 {



    public void loadAds(Context context, AdRequest request, CardFactory factory, NativeAdLoadListener listener){
        int reqCount = request.adContentItem.content.reqCount;

        // A non-positive requested count is raised to one, so a reqCount of 0 or -3 asks for a
        // single ad.
        if (reqCount <= 0) {
            reqCount = 1;
        }

        String extraJson = "";
        // The extra map is serialized with Gson only when present; when it is absent, an empty
        // string is sent as extra2.
        if (request.extraMap != null)
            extraJson = new Gson().toJson(request.extraMap);
        // Most fields are copied straight from the content config. Bidding follows
        // isDynamicLevelValid, auto-download is the inverse of isCloseable, and the request type
        // is fixed at 1.
        ApiAdRequest loadRequest = new ApiAdRequest.Builder()
                .setCp(request.adContentItem.content.cp)
                .setAppId(request.adContentItem.content.appKey)
                .setPlaceId(request.adContentItem.content.placeId)
                .setReqCount(reqCount)
                .setWidth(request.width)
                .setHeight(request.height)
                .setBidding(request.adContentItem.isDynamicLevelValid())
                .setBidFloor(request.adContentItem.getContentFlag())
                .setSiteId(request.siteId)
                .setStyle(request.adContentItem.content.style)
                .setExtras(request.adContentItem.content.extra)
                .setAutoDownload(!request.adContentItem.isCloseable())
                .setNight(AdManager.isNightMode())
                .setSensibility(request.adContentItem.content.sensitivity)
                .setTriggerMode(request.adContentItem.content.triggerMode)
                .setLocalOption(request.localOption)
                .setSessionId(request.sessionId)
                .setBookId(request.bookId)
                .setChapterId(request.chapterId)
                .setYyRequestId(request.requestId)
                .setExtra2(extraJson)
                .setRequestType(1)
                .build();

        AdSdk.getApiManager().setRequest(loadRequest)
                .load(context, loadRequest, new ApiNativeAdLoadListener() {
                    @Override
                    public void onAdLoaded(List<ApiNativeAd> adList) {
                        // A null or empty list, or a null first element, counts as a failure. Both
                        // load-failed and show-failed fire with code 0, and no wrapper is built.
                        if (adList == null || adList.isEmpty() || adList.get(0) == null
                        ) {
                            listener.onLoadFailed(0, "list empty", request);
                            listener.onShowFailed(0, "list empty", request);
                            return;
                        }
                        List<NativeAd2> list = new ArrayList<>();
                        for (ApiNativeAd nativeAd2 : adList) {
                            // Ads with material type 0 are skipped, so the delivered list can be
                            // empty after a non-empty response, and onAdLoaded is still called
                            // with it.
                            if (nativeAd2.getMaterialType() == 0) {
                                continue;
                            }
                            NativeAdWrapper nativeAdWrapper = new NativeAdWrapper(nativeAd2, request);
                            nativeAdWrapper.setAdFactory(factory);
                            nativeAdWrapper.setAdStyle(request.requestAdType);
                            nativeAdWrapper.setMaterialType(AdHelper.toMaterialCode(nativeAd2));
                            nativeAdWrapper.setBehavior(AdHelper.toBehaviorCode(nativeAd2));
                            nativeAdWrapper.setCp(nativeAd2.getCp());
                            nativeAdWrapper.setAdRequestId("");
                            nativeAdWrapper.getExtra().touchLevel = nativeAd2.getTouchLevel();
                            nativeAdWrapper.setEcpm(nativeAd2.getEcpm());
                            // onAdReady fires for each wrapper as soon as it is configured, before
                            // the aggregated onAdLoaded call.
                            listener.onAdReady(nativeAdWrapper);
                            list.add(nativeAdWrapper);
                        }
                        listener.onAdLoaded(list);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Error codes -100810 and -100811 skip onLoadFailed but still trigger
                        // onShowFailed; every other code fires both callbacks.
                        if (code != -100810 && code != -100811){
                            listener.onLoadFailed(code, message, request);
                        }
                        listener.onShowFailed(code, message, request);
                    }
                });
    }


}
