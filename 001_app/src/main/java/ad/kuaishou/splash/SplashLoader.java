/*
 * Requests a splash ad from KsAdSDK for the request's codeId. On success it wraps the ad in
 * SplashAd2 with the card factory, fixed tags and the SDK's ecpm, then calls onAdReady and then
 * onAdLoad. Failures call onLoadFailed and then onShowFailed.
 */
package ad.kuaishou.splash;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import ad.data.splash.SplashBindable;
import app.card.item.factory.CardFactory;
import app.ad.request.AdRequest;

public class SplashLoader {
    public void loadSplash(AdRequest request, CardFactory cardFactory, SplashBindable listener) {
        // No ad count is set, and a non-numeric codeId throws before any listener call.
        KsScene scene = new KsScene.Builder(Long.parseLong(request.adContentItem.content.codeId)).build();
        // A missing load manager fails with code 0 and "null".
        if (KsAdSDK.getLoadManager() == null) {
            listener.onLoadFailed(0, "null", request);
            listener.onShowFailed(0, "null", request);
            return;
        }
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                listener.onLoadFailed(errCode, errMsg, request);
                listener.onShowFailed(errCode, errMsg, request);
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                SplashAd2 ad = new SplashAd2(splashScreenAd, request);
                ad.setAdFactory(cardFactory);
                // Style 10, material type 4 and behavior 0 are fixed here, and the request id is
                // left empty.
                ad.setAdStyle(10);
                ad.setMaterialType(4);
                ad.setBehavior(0);
                ad.setCp("kuaishou");
                ad.setAdRequestId("");
                ad.setEcpm(splashScreenAd.getECPM());
                // onAdReady runs before onAdLoad on the same wrapper.
                listener.onAdReady(ad);
                listener.onAdLoad(ad);
            }
        });
    }
}
