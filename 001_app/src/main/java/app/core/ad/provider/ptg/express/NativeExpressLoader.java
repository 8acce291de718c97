/*
 * Requests one self-rendered express native ad for the request's slot id and turns the SDK
 * callbacks into listener events. On failure it reports show-failed and then load-failed. On
 * success it wraps the ad in NativeExpressAd and copies the factory, style, material type,
 * behavior, cp tag and price onto it. It then delivers the ad first through onAdReady and then as
 * a one-item list through onAdLoaded.
 */
package app.core.ad.provider.ptg.express;

import android.content.Context;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import java.util.ArrayList;
import java.util.List;

import app.card.item.factory.CardFactory;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import app.ad.ptg.PtgAdvertUtil;

public class NativeExpressLoader {

    public void load(Context context, AdRequest adRequest, CardFactory factory,
                     NativeAdLoadListener listener) {
        // The slot id is read through adContentItem.content, so both must be non-null on the
        // request or this line throws before any request is made.
        AdSlot slot = new AdSlot.Builder().setPtgSlotId(adRequest.adContentItem.content.slotId).setSelfRender(true).build();
        PtgAdSdk.get().loadNativeExpressAd(context, slot,
                new PtgAdNative.NativeExpressAdListener() {

            @Override
            public void onError(AdError adError) {
                // Failures go to both onShowFailed and onLoadFailed. A null error still reports, as
                // code 0 with an empty message.
                int code = 0;
                String msg = "";
                if (adError != null){
                    code = adError.getErrorCode();
                    msg = adError.getMessage();
                }
                listener.onShowFailed(code, msg, adRequest);
                listener.onLoadFailed(code, msg, adRequest);
            }

            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd ad) {

                // A null ad is reported the same way as an error, with code 0 and the message
                // "null", and nothing is delivered.
                if (ad== null) {
                    listener.onShowFailed(0, "null", adRequest);
                    listener.onLoadFailed(0, "null", adRequest);
                    return;
                }
                List<NativeAd2> list = new ArrayList<>();
                NativeExpressAd nativeAd = new NativeExpressAd(ad, adRequest);
                nativeAd.setAdFactory(factory);
                nativeAd.setAdStyle(adRequest.requestAdType);
                nativeAd.setMaterialType(PtgAdvertUtil.getMaterialType(ad.getAdvertData()));
                nativeAd.setBehavior(PtgAdvertUtil.getInteractionType(ad.getAdvertData()));
                nativeAd.setCp("fanweisdk");
                nativeAd.setAdRequestId("");
                // The advert price becomes the ecpm, or 0 when the SDK returned no advert data.
                nativeAd.setEcpm(ad.getAdvertData() != null ? ad.getAdvertData().getPrice() : 0);
                // onAdReady receives the single ad before the list is built and passed to
                // onAdLoaded.
                listener.onAdReady(nativeAd);
                list.add(nativeAd);
                listener.onAdLoaded(list);

            }
        });
    }

}
