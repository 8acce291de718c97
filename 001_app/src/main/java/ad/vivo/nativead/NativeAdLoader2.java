/*
 * Requests native ads from the vivo SDK for one AdRequest slot, using the slot's AdConfig for
 * place id and request count and its content item for the floor price, then reports results to a
 * NativeAdLoadListener. A single NativeAdData2 is created before the request. The SDK callback
 * fills it from the first response whose material mode is not -1, so at most one ad is delivered
 * however many were asked for. Later SDK click and show events go to that same wrapper.
 */
package ad.vivo.nativead;

import android.app.Activity;
import android.content.Context;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.ArrayList;
import java.util.List;

import app.card.item.factory.CardFactory;
import ad.config.AdConfig;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import app.ad.provider.vivo.VivoAdUtils;

public class NativeAdLoader2 {
    /**
     * context must be an Activity, because the SDK constructor below casts it and throws
     * ClassCastException otherwise.
     */
    public void load(final Context context, final AdRequest adSlot, final CardFactory adFactory,
                          final NativeAdLoadListener listener) {
        AdConfig config = adSlot.adContentItem.content;
        int reqCount = config.reqCount;
        // A count of zero or less becomes 1; for example, a configured reqCount of -1 requests one
        // ad.
        if (reqCount <= 0) {
            reqCount = 1;
        }

        NativeAdParams adParams = new NativeAdParams.Builder(config.placeId)
                .setAdCount(reqCount)
                .setFloorPrice(adSlot.adContentItem.getFloorPrice())
                .build();
        VivoAdUtils.logFloorPrice(adParams, adSlot.adContentItem.content);

        NativeResponse response = null;

        // The wrapper starts with no response so the listener can hold it; setNativeAd fills it
        // once ads arrive.
        NativeAdData2 adData = new NativeAdData2(response, adSlot);
        VivoNativeAd ad = new VivoNativeAd((Activity) context, adParams, new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) {
                if (list != null && list.size() > 0) {
                    NativeResponse ad = null;
                    for (NativeResponse nativeResponse : list) {
                        if (nativeResponse.getMaterialMode() != -1) {
                            ad = nativeResponse;
                            break;
                        }
                    }

                    // If every response has material mode -1, both failure callbacks get code
                    // 20009.
                    if (ad == null) {
                        listener.onLoadFailed(20009, "invalid_ad", adSlot);
                        listener.onShowFailed(20009, "invalid ad", adSlot);
                        return;
                    }

                    List<NativeAd2> adList = new ArrayList<>();
                    adData.setNativeAd(ad);
                    adData.setAdFactory(adFactory);
                    adData.setAdStyle(adSlot.requestAdType);
                    adData.setMaterialType(VivoAdUtils.getMaterialType(ad));
                    adData.setBehavior(VivoAdUtils.getAdTypeCode(ad));
                    adData.setCp("vivo");
                    adData.setAdRequestId("");
                    // The wrapper's ecpm is the selected response's SDK price.
                    adData.setEcpm(ad.getPrice());
                    adList.add(adData);
                    listener.onAdReady(adData);
                    listener.onAdLoaded(adList);
                } else {
                    // A null or empty list reports code 0 with an empty message to both failure
                    // callbacks.
                    listener.onLoadFailed(0, "", adSlot);
                    listener.onShowFailed(0, "", adSlot);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                listener.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg(), adSlot);
                listener.onShowFailed(adError.getErrorCode(), adError.getErrorMsg(), adSlot);
            }

            @Override
            public void onClick(NativeResponse nativeResponse) {
                // An SDK click is forwarded as the wrapper's onAdShow2, and an SDK show below as
                // its onAdLoad.
                adData.onAdShow2();
            }

            @Override
            public void onAdShow(NativeResponse nativeResponse) {
                adData.onAdLoad();
            }
        });
        // loadAd starts the request; results arrive only through the listener above.
        ad.loadAd();
    }
}
