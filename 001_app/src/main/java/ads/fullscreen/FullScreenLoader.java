/*
 * Requests one Ks full-screen video ad for the position in an AdRequest and reports the outcome to
 * a FullScreenAdSetter. A missing load manager, an SDK error or an empty list each lead to both
 * onLoadFailed and onShowFailed. On success, the first ad is wrapped in a FullScreenAd, tagged
 * with style, material type, behaviour, source and ecpm, and then given to onAdReady before
 * setFullScreenAd.
 */
package ads.fullscreen;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import ad.fullscreen2.FullScreenAdSetter;
import app.ad.request.AdRequest;

public class FullScreenLoader {
    public void loadFullScreenAd(final AdRequest adSlot, final FullScreenAdSetter setter) {
        // posId must parse as a long, or NumberFormatException is thrown before any callback;
        // adNum(1) requests a single ad.
        KsScene scene = new KsScene.Builder(Long.parseLong(adSlot.adContentItem.content.posId)).adNum(1).build();
        // Without a load manager, the failure pair is reported at once with code 0 and no request
        // is sent.
        if (KsAdSDK.getLoadManager() == null) {
            setter.onLoadFailed(0, "null", adSlot);
            setter.onShowFailed(0, "null", adSlot);
            return;
        }
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                setter.onLoadFailed(code, msg, adSlot);
                setter.onShowFailed(code, msg, adSlot);
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                // A null or empty list counts as a failure with code 0, reported the same way as
                // an SDK error.
                if (list == null || list.isEmpty()) {
                    setter.onLoadFailed(0, "null", adSlot);
                    setter.onShowFailed(0, "null", adSlot);
                    return;
                }
                // Only the first ad is used, matching the single-ad request.
                KsFullScreenVideoAd ad = list.get(0);
                FullScreenAd fullScreenAd = new FullScreenAd(ad, adSlot);
                fullScreenAd.setAdStyle(12);
                fullScreenAd.setMaterialType(4);
                fullScreenAd.setBehavior(0);
                fullScreenAd.setCp("kuaishou");
                fullScreenAd.setAdRequestId("");
                // The SDK's ecpm becomes the wrapper's bid price, which reportEvent and
                // setCountDown read later.
                fullScreenAd.setEcpm(ad.getECPM());
                setter.onAdReady(fullScreenAd);
                setter.setFullScreenAd(fullScreenAd);
            }
        });
    }
}
