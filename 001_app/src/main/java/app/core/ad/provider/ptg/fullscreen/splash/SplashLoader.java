/*
 * Loads one splash ad sized to the request's width and height and reports the outcome to a
 * SplashBindable. A timeout and an error both produce onShowFailed followed by onLoadFailed, and a
 * timeout always uses code 0 with an empty message. A loaded ad becomes a SplashAd carrying the
 * factory, fixed style and material type, behavior derived from the advert data, a fixed cp tag
 * and the advert price as ecpm. It is then passed to onAdReady and after that to onAdLoad.
 */
package app.core.ad.provider.ptg.fullscreen.splash;

import android.app.Activity;
import android.content.Context;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import app.card.item.factory.CardFactory;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import app.ad.ptg.PtgAdvertUtil;

public class SplashLoader {

    public void load(Context context, AdRequest adRequest, CardFactory factory,
                          SplashBindable spBindable) {
        // The request's width and height are given to the SDK as the accepted dp size of the
        // express view.
        AdSlot slot = new AdSlot.Builder().setPtgSlotId(adRequest.adContentItem.content.slotId)
                .setExpressViewAcceptedDpSize(adRequest.width, adRequest.height)
                .build();
        // The context is cast to Activity, so a context that is not an Activity throws
        // ClassCastException here.
        PtgAdSdk.get().loadSplashAd((Activity) context, slot, new PtgAdNative.SplashAdListener() {
            @Override public void onTimeout() {
                spBindable.onShowFailed(0, "", adRequest);
                spBindable.onLoadFailed(0, "", adRequest);
            }

            @Override public void onError(AdError adError) {
                int code = 0;
                String msg = "";
                if (adError != null){
                    code = adError.getErrorCode();
                    msg = adError.getMessage();
                }
                spBindable.onShowFailed(code, msg, adRequest);
                spBindable.onLoadFailed(code, msg, adRequest);
            }

            @Override
            public void onSplashAdLoad(PtgSplashAd ad) {
                SplashAd splashAd = new SplashAd(ad, adRequest);
                splashAd.setAdFactory(factory);
                splashAd.setAdStyle(10);
                splashAd.setMaterialType(4);
                splashAd.setBehavior(PtgAdvertUtil.getInteractionType(ad.getAdvertData()));
                splashAd.setCp("fanweisdk");
                splashAd.setAdRequestId("");
                // The ecpm falls back to 0 when the SDK supplied no advert data.
                splashAd.setEcpm(ad.getAdvertData() != null ? ad.getAdvertData().getPrice() : 0);
                spBindable.onAdReady(splashAd);
                spBindable.onAdLoad(splashAd);
            }
        });
    }
}
