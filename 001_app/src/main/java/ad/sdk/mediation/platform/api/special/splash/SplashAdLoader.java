package ad.sdk.mediation.platform.api.special.splash;

import android.content.Context;

import java.util.List;

import ad.core2.AdSdk;
import ad.data.splash.SplashBindable;
import ad.sdk.mediation.platform.api.ApiLoadRequests;
import app.ad.request.AdRequest;
import app.ad.thirdparty.api.bridge.splash.RewardAdBase;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import app.card.item.factory.CardFactory;

/**
 * Loads one splash ad from an API source (request type 5) and hands it to the listener.
 */
public class SplashAdLoader {

    public void load(Context context, AdRequest adRequest, CardFactory factory, SplashBindable listener) {
        ad.core.callback.AdRequest request = ApiLoadRequests.build(adRequest, 5);

        AdSdk.getApiManager().getAdapter(request).onAdProgress(context, request, adRequest.adContentItem.content.timeout,
                new SplashAdListener() {
            @Override
            public void onAdLoaded(List<RewardAdBase> adList) {
                if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                    listener.onLoadFailed(0, "list empty", adRequest);
                    listener.onShowFailed(0, "list empty", adRequest);
                    return;
                }
                RewardAdBase splashAd = adList.get(0);
                ApiSplashAd ad = new ApiSplashAd(splashAd, adRequest);
                ad.setAdFactory(factory);
                ad.setAdStyle(adRequest.requestAdType);
                ad.setMaterialType(splashAd.getMaterialType());
                ad.setBehavior(splashAd.getBehavior());
                ad.setCp(splashAd.getDspName());
                ad.setAdRequestId("");
                ad.setEcpm(splashAd.getEcpm());
                listener.onAdReady(ad);
                listener.onAdLoad(ad);
            }

            @Override
            public void onLoadSuccess(List<RewardAdBase> ads) {
                onAdLoaded(ads);
            }

            @Override
            public void onError(int code, String message) {
                if (code != -100810 && code != -100811) {
                    listener.onLoadFailed(code, message, adRequest);
                }
                listener.onShowFailed(code, message, adRequest);
            }
        });
    }
}
