package app.ad.listad;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ad.manager2.AdManager;
import app.card.item.factory.CardFactory;
import ad.core.app.base.data.model.NativeAdLoadListener;
import ad.core.app.base.data.model.NativeAdModel;
import ad.core.app.base.request.AdSlot;
import ads.nativead.bridge.AdHelper;
import ads.nativead.bridge.loader.NativeAdAdapter;
import ad.core2.AdSdk;
import ad.core.sdk.api.ads.nativead.NativeAd2;
import ad.core.sdk.api.ads.nativead.NativeAd2LoadListener;
import ad.core.sdk.api.request.AdRequest;

public class ListAdLoader {

    /**
     * Loads a batch of native ads and delivers the usable ones as one list. onAdCreated fires for
     * each kept ad before onAdLoaded receives the whole list.
     */
    public void loadListAd(final Context context, final AdSlot adRequest, final CardFactory adAdFactory, final NativeAdLoadListener listener) {
        // A requestCount of zero or below is sent as 1, e.g. 0 becomes 1.
        int reqCount = adRequest.adConfig.placement.requestCount;
        if (reqCount <= 0) {
            reqCount = 1;
        }
        // Without dnsInfo the extra field is sent as an empty string rather than as JSON.
        final String dns = adRequest.dnsInfo != null ? new Gson().toJson(adRequest.dnsInfo) : "";
        // Unlike NativeAdLoader2, this request takes sensibility and trigger mode from the
        // placement and uses request type 4 instead of 7.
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
                .setNight(AdManager.isAdEnabled())
                .setSensibility(adRequest.adConfig.placement.sensibility)
                .setTriggerMode(adRequest.adConfig.placement.triggerMode)
                .setLocalOption(adRequest.localOption)
                .setSessionId(adRequest.sessionId)
                .setBookId(adRequest.bookId)
                .setChapterId(adRequest.chapterId)
                .setAppRequestId(adRequest.requestId)
                .setExtra2(dns)
                .setRequestType(4)
                .build();
        AdSdk.getApiManager()
                .prepare(request)
                .loadNativeAds(context,
                        request, new NativeAd2LoadListener() {
                            @Override
                            public void onAdLoaded(List<NativeAd2> nativeAdList) {
                                // A null or empty list, or a null first entry, fails with code 0
                                // before any adapter is built.
                                if (nativeAdList == null || nativeAdList.isEmpty() || nativeAdList.get(0) == null) {
                                    listener.reportLoadError(0, "list empty", adRequest);
                                    listener.onLoadError(0, "list empty", adRequest);
                                    return;
                                }
                                List<NativeAdModel> list = new ArrayList<NativeAdModel>();
                                for (NativeAd2 nativeAd : nativeAdList) {
                                    // ads without a material type are skipped
                                    if (nativeAd.getMaterialType() == 0) {
                                        continue;
                                    }
                                    // Each kept ad gets the same setup as the feed path, plus
                                    // subType and adType in its extra.
                                    NativeAdAdapter ad = new NativeAdAdapter(nativeAd, adRequest);
                                    ad.setAdFactory(adAdFactory);
                                    ad.setAdStyle(adRequest.adStyle);
                                    ad.setMaterialType(AdHelper.toMaterialCode(nativeAd));
                                    ad.setBehavior(AdHelper.toBehaviorCode(nativeAd));
                                    ad.setCp(nativeAd.getAdProviderName());
                                    ad.setAdRequestId("");
                                    ad.getExtra().adExtra = nativeAd.getAdExtra();
                                    ad.setEcpm(nativeAd.getEcpm());
                                    ad.getExtra().subType = nativeAd.getSubType();
                                    ad.getExtra().adType = nativeAd.getAdType();
                                    listener.onAdCreated(ad);
                                    list.add(ad);
                                }
                                // If every ad was skipped for material type 0, the load fails with
                                // code 20009 and onAdLoaded is never called. The ads dropped here
                                // never reached onAdCreated.
                                if (list.size() > 0) {
                                    listener.onAdLoaded(list);
                                } else {
                                    listener.reportLoadError(20009, "invalid_ad", adRequest);
                                    listener.onLoadError(20009, "invalid ad", adRequest);
                                }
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
