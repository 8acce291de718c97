/*
 * Loads one native ad from the SDK for the request's code id and reports the result to the
 * framework listener, either as a failure or as a ready MimoNativeAd. Each call creates its own
 * SDK NativeAd and hands it to the wrapper, so bidding results, view registration and destruction
 * reach the same object that loaded the data.
 */
package adapter.mimo.load;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapter.mimo.MimoAdUtils;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.card.item.factory.CardFactory;
import app.ad.request.AdRequest;

public class MimoNativeLoader {

    public void load(AdRequest adSlot, CardFactory CardFactory, NativeAdLoadListener listener) {
        NativeAd sdkAd = new NativeAd();

        sdkAd.load(adSlot.adContentItem.content.codeId, new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadFailed(int code, String msg) {
                // Failures are reported twice, as a load failure and as a show failure, each
                // carrying the SDK's code and message.
                listener.onLoadFailed(code, msg, adSlot);
                listener.onShowFailed(code, msg, adSlot);
            }

            @Override
            public void onAdLoadSuccess(NativeAdData ad) {
                // Data that lacks the material its type needs, such as an image ad with an empty
                // image list, is treated as a failure with code 0.
                if (!MimoAdUtils.hasMaterial(ad)) {
                    listener.onLoadFailed(0, "type no content", adSlot);
                    listener.onShowFailed(0, "type no content", adSlot);
                    return;
                }

                List<NativeAd2> adList = new ArrayList<>();
                MimoNativeAd nativeAd = new MimoNativeAd(ad, adSlot);
                nativeAd.sdkAd = sdkAd;
                nativeAd.setAdFactory(CardFactory);
                nativeAd.setAdStyle(adSlot.requestAdType);
                nativeAd.setMaterialType(MimoAdUtils.getMaterialType(ad));
                nativeAd.setBehavior(MimoAdUtils.getBidType(ad));
                nativeAd.setCp("xiaomi");
                nativeAd.setAdRequestId("");
                nativeAd.setEcpm(parsePrice(ad));

                // onAdReady receives the wrapper before onAdLoaded receives the one-element list
                // that contains it.
                listener.onAdReady(nativeAd);
                adList.add(nativeAd);
                listener.onAdLoaded(adList);
            }
        });
    }


    private int parsePrice(NativeAdData nativeAd) {
        if (nativeAd == null) {
            return 0;
        }

        Map<String, Object> mediaExtraInfo = nativeAd.getMediaExtraInfo();
        if (mediaExtraInfo == null) {
            return 0;
        }

        Object price = mediaExtraInfo.get("price");
        if (price == null) {
            return 0;
        }
        try {
            // Casting an Object to long succeeds only for a Long. A Long of 1500 yields 1500,
            // while an Integer or a String throws, is caught and gives 0. Values outside the int
            // range are truncated by the int cast.
            return (int) ((long) price);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

}
