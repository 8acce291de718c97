/*
 * Starts a Sigmob interstitial load for each requestAd call and turns the SDK's callbacks into
 * calls on the app's InsertAdSetter and on the wrapper ad. The request is configured, a listener
 * is attached, the bid floor is set, and loadAd runs. When the load succeeds, the SDK ad is
 * wrapped in a SigmobInterstitialAd, priced from the SDK's eCPM string and handed to the setter.
 * The SDK ad and the wrapper are both held only through weak references. Later show, close and
 * error callbacks therefore reach the wrapper only while it has not been collected.
 */
package adn.sigmob.interstitial;

import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ad.insert.InsertAdSetter;
import ad.manager2.AdManager;
import app.ad.request.AdRequest;

public class SigmobInterstitialLoader {

    /**
     * Replaced on every requestAd call and read by the load-success callback.
     */
    public WeakReference<WindNewInterstitialAd> sdkAd;

    /**
     * Null until a load succeeds. The event callbacks drop events while this is null or its
     * referent has been collected.
     */
    public WeakReference<SigmobInterstitialAd> adWrapper;

    private SigmobInterstitialAd getAdWrapper() {
        return adWrapper == null ? null : adWrapper.get();
    }


    public void requestAd(AdRequest adRequest,  InsertAdSetter loadingSetter) {

        // Built from the content item's slot id, with an empty string and an empty map for the
        // other two arguments.
        WindNewInterstitialAdRequest windNewInterstitialAdRequest = new WindNewInterstitialAdRequest(adRequest.adContentItem.content.slotId,
                "", new HashMap<>());

        windNewInterstitialAdRequest.setEnableScreenLockDisPlayAd(false);
        windNewInterstitialAdRequest.setEnableKeepOn(true);

        WindNewInterstitialAd ad = new WindNewInterstitialAd(windNewInterstitialAdRequest);
        ad.setWindNewInterstitialAdListener(new WindNewInterstitialAdListener() {
            @Override
            public void onInterstitialAdClicked(String placementId) {
                if (adWrapperOf(SigmobInterstitialLoader.this) != null)
                    adWrapperOf(SigmobInterstitialLoader.this).onAdShow2();
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
                if (AdManager.getInstance().getConfigManager().isDebug() && windAdError != null) {
                    String info = "onInterstitialAdLoadError msg: " + windAdError.getMessage() + " code: " + windAdError.getErrorCode() + " s: " + placementId;
                }
                // A load error is reported to the setter as both a load failure and a show
                // failure, with code 0 and the placement id.
                loadingSetter.onLoadFailed(0, placementId, adRequest);
                loadingSetter.onShowFailed(0, placementId, adRequest);
            }

            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
            }

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {

                WindNewInterstitialAd interstitialAd = sdkAd == null ? null : sdkAd.get();

                // The SDK ad is reachable only weakly. If it has been collected, the load is
                // reported as failed with the message "null obj" and no wrapper is built.
                if (interstitialAd == null) {
                    loadingSetter.onLoadFailed(0, "null obj", adRequest);
                    loadingSetter.onShowFailed(0, "null obj", adRequest);
                    return;
                }
                SigmobInterstitialAd wrapper = new SigmobInterstitialAd( interstitialAd, adRequest);

                wrapper.setAdStyle(13);
                wrapper.setMaterialType(4);
                wrapper.setBehavior(0);

                // The SDK gives its eCPM as a string. For example, "120" yields 120, and null or
                // empty keeps 0. A non-integer such as "12.5" throws inside the try, is printed,
                // and also leaves 0.
                int price = 0;
                try {
                    String ecpm = interstitialAd.getEcpm();
                    if (!TextUtils.isEmpty(ecpm))
                        price = Integer.parseInt(ecpm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                wrapper.setEcpm(price);
                wrapper.setCp("sigmobsdk");
                wrapper.setAdRequestId("");
                // The wrapper is stored before the setter is notified, so callbacks that arrive
                // after this point can find it.
                adWrapper = new WeakReference<>(wrapper);

                loadingSetter.onAdReady(wrapper);
                loadingSetter.setInsertAd(wrapper);
            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                loadingSetter.onLoadFailed(0, placementId, adRequest);
                loadingSetter.onShowFailed(0, placementId, adRequest);
            }

            @Override
            public void onInterstitialAdShow(String placementId) {
                if (adWrapperOf(SigmobInterstitialLoader.this) != null)
                    adWrapperOf(SigmobInterstitialLoader.this).onAdLoad();
            }

            @Override
            public void onInterstitialAdShowError(WindAdError windAdError, String placementId) {
                // The setter hears of the show error even if the wrapper is gone. The wrapper
                // itself is told only while it is still reachable.
                loadingSetter.onShowFailed(0, placementId, adRequest);
                if (adWrapperOf(SigmobInterstitialLoader.this) != null)
                    adWrapperOf(SigmobInterstitialLoader.this).onAdError2(0, placementId);
            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                if (adWrapperOf(SigmobInterstitialLoader.this) != null)
                    adWrapperOf(SigmobInterstitialLoader.this).onAdClose();
            }
        });

        ad.setBidFloor(adRequest.adContentItem.content.bidFloor);
        // The success callback reads this reference, so it is assigned before loading starts.
        sdkAd = new WeakReference<>(ad);
        ad.loadAd();
    }


    /**
     * Static accessor used by the anonymous listener. It returns null when no load has succeeded
     * yet or the wrapper has been collected.
     */
    public static SigmobInterstitialAd adWrapperOf(SigmobInterstitialLoader loader) {
        return loader.getAdWrapper();
    }
}
