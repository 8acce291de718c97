/*
 * Loads one interaction ad for the request's slot id and reports the outcome to an InsertAdSetter.
 * Errors go to onShowFailed and then onLoadFailed, with code 0 and an empty message when the SDK
 * passes no error object. A loaded ad is wrapped in InteractionAd with fixed behavior, material
 * type and style values, a fixed cp tag, an empty request id and the advert price as ecpm. It is
 * then passed to onAdReady and to setInsertAd, in that order.
 */
package app.core.ad.provider.ptg.fullscreen.interaction;

import android.app.Activity;
import android.content.Context;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgInteractionAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import ad.insert.InsertAdSetter;
import app.ad.request.AdRequest;

public class InteractionLoader {

    public void load(Context context, AdRequest adRequest, InsertAdSetter setter) {
        AdSlot slot = new AdSlot.Builder().setPtgSlotId(adRequest.adContentItem.content.slotId).build();
        PtgAdSdk.get()
                .loadInteractionExpressAd((Activity) context, slot, new PtgAdNative.InteractionExpressAdListener() {

                    @Override
                    public void onError(AdError adError) {
                        int code = 0;
                        String msg = "";
                        if (adError != null){
                            code = adError.getErrorCode();
                            msg = adError.getMessage();
                        }
                        setter.onShowFailed(code, msg, adRequest);
                        setter.onLoadFailed(code, msg, adRequest);
                    }

                    @Override
                    public void onInteractionAdLoad(PtgInteractionAd interactionAd) {
                        InteractionAd nativeAd = new InteractionAd(interactionAd, adRequest);
                        nativeAd.setBehavior(0);
                        nativeAd.setMaterialType(4);
                        nativeAd.setAdStyle(13);
                        nativeAd.setCp("fanweisdk");
                        nativeAd.setAdRequestId("");
                        nativeAd.setEcpm(interactionAd.getAdvertData() != null ? interactionAd.getAdvertData().getPrice() : 0);
                        setter.onAdReady(nativeAd);
                        setter.setInsertAd(nativeAd);
                    }
                });
    }
}
