/*
 * Preloads one galtedor splash ad and connects its SDK callbacks to a GalteDorSplashAd kept in
 * splashAdWrapper. loadSplashAd builds the SDK listener, creates the SplashAd, and then creates
 * and tags the wrapper before starting the load. A successful load sets the wrapper's eCPM and
 * passes it to the SplashBindable, first through onAdReady and then through onAdLoad. A no-fill or
 * an error reports both a load failure and a show failure. Both public fields are replaced on
 * every call.
 */
package ad.partner.galtedor.splash;

import android.content.Context;

import com.galtedor.adsdk.splash.SplashAd;

import app.ad.request.AdRequest;
import ad.data.splash.SplashBindable;
import app.card.item.factory.CardFactory;

/**
 * Loads one galtedor splash ad without showing it and forwards SDK callbacks to a
 * GalteDorSplashAd wrapper.
 */
public class GalteDorSplashLoader {

    public SplashAd splashAd;
    public GalteDorSplashAd splashAdWrapper;

    public GalteDorSplashLoader() {
    }

    public void loadSplashAd(Context context, AdRequest adRequest, CardFactory adFactory, SplashBindable listener) {
        SplashAd.SplashAdListener adListener = new SplashAd.SplashAdListener() {
            @Override
            public void onADDismissed() {
                // The dismiss, present and click callbacks return quietly when no wrapper exists.
                if (splashAdWrapper == null)
                    return;
                splashAdWrapper.onAdClose();
            }

            @Override
            public void onNoAD() {
                // A no-fill has no SDK code, so both failures report 0 with an empty message.
                listener.onLoadFailed(0, "", adRequest);
                listener.onShowFailed(0, "", adRequest);
            }

            @Override
            public void onADPresent() {
                if (splashAdWrapper == null)
                    return;
                splashAdWrapper.onAdLoad();
            }

            @Override
            public void onADClicked() {
                if (splashAdWrapper == null)
                    return;
                splashAdWrapper.onAdShow2();
            }

            @Override
            public void onADLoaded(long l) {
                // This callback uses both fields without a null check, which is why they are
                // assigned before loadAdOnly is called.
                splashAdWrapper.setEcpm(splashAd.getEcpm());
                listener.onAdReady(splashAdWrapper);
                listener.onAdLoad(splashAdWrapper);
            }

            @Override
            public void onADError(int i) {
                listener.onLoadFailed(0, "", adRequest);
                // The SDK error code goes only to the show failure; the load failure reports 0.
                listener.onShowFailed(i, "", adRequest);
            }

            @Override
            public void onADTick(long l) {

            }
        };


        splashAd = new SplashAd(context, adRequest.adContentItem.content.codeId, adListener);

        // The wrapper takes the SDK object and the request, and the card factory is attached so
        // the ad carries it like the feed wrappers do.
        splashAdWrapper = new GalteDorSplashAd(splashAd, adRequest);
        splashAdWrapper.setAdFactory(adFactory);
        splashAdWrapper.setAdStyle(10);
        splashAdWrapper.setMaterialType(4);
        splashAdWrapper.setBehavior(0);
        splashAdWrapper.setCp("galtedor");
        splashAdWrapper.setAdRequestId("");
        // Fetches without displaying; GalteDorSplashAd.show2 later draws the ad into a container.
        splashAd.loadAdOnly();
    }

}
