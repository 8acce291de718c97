/*
 * Requests one Ks interstitial ad for the position in an AdRequest and reports the outcome to an
 * InsertAdSetter. When the load manager is missing, the SDK returns an error or the list is empty,
 * the setter gets onLoadFailed followed by onShowFailed. On success, the first ad is wrapped in an
 * InterstitialAd, tagged with style, material type, behaviour, ecpm and source, and then passed to
 * onAdReady before setInsertAd.
 */
package ads.interstitial;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import ad.insert.InsertAdSetter;
import app.ad.request.AdRequest;

public class InterstitialLoader {
    public void loadInterstitialAd2(final AdRequest adSlot, final InsertAdSetter setter) {
        // posId must parse as a long, or NumberFormatException is thrown before any callback;
        // adNum(1) asks the SDK for one ad.
        KsScene scene = new KsScene.Builder(Long.parseLong(adSlot.adContentItem.content.posId))
                .adNum(1).build();
        // Here both the load failure and the show failure are reported.
        if (KsAdSDK.getLoadManager() == null) {
            // The message "null obj" tells this case apart from the empty-list case, which reports
            // "list null".
            setter.onLoadFailed(0, "null obj", adSlot);
            setter.onShowFailed(0, "null obj", adSlot);
            return;
        }
        // The SDK error code and message are passed through to both failure callbacks without
        // change.
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                setter.onLoadFailed(code, msg, adSlot);
                setter.onShowFailed(code, msg, adSlot);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                // A null list or a size of zero or below is treated as a failure with code 0.
                if (list == null || list.size() <= 0) {
                    setter.onLoadFailed(0, "list null", adSlot);
                    setter.onShowFailed(0, "list null", adSlot);
                    return;
                }
                // Only the first ad is used, which matches the single-ad request.
                KsInterstitialAd ad = list.get(0);
                InterstitialAd interstitialAd = new InterstitialAd(ad, adSlot);
                interstitialAd.setAdStyle(13);
                interstitialAd.setMaterialType(4);
                interstitialAd.setBehavior(0);
                // The SDK's ecpm fills the wrapper's ecpm field, which setCountDown later passes
                // back to the SDK as the bid price.
                interstitialAd.setEcpm(ad.getECPM());
                interstitialAd.setCp("kuaishou");
                interstitialAd.setAdRequestId("");
                // Readiness is announced before the ad is handed to setInsertAd.
                setter.onAdReady(interstitialAd);
                setter.setInsertAd(interstitialAd);
            }
        });
    }

}
