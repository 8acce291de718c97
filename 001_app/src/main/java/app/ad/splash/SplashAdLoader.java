/*
 * Loads a splash ad from the beizi fusion SDK and reports the outcome to a SplashBindable. The
 * anonymous AdListener reads and writes the loader's two public fields, so a second load on the
 * same loader replaces splashAd at once and adWrapper once it loads. After a load, the wrapper
 * receives show, click and close events until closeAd clears it.
 */
package app.ad.splash;

import android.content.Context;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.evveza.common.YYUtils;

import ad.config.AdConfig;
import ad.data.splash.SplashBindable;
import ad.manager2.AdManager;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

public class SplashAdLoader {

    /**
     * Set by loadSplash and cleared on load failure; onAdLoaded reads it to build the wrapper and
     * its eCPM.
     */
    public SplashAd splashAd;

    /**
     * Null until the SDK reports a load and again after a close; the shown and clicked callbacks
     * do nothing while it is null.
     */
    public SplashAdWrapper adWrapper;

    /**
     * Every failure path calls onShowFailed and then onLoadFailed, always with code 0. Any SDK error
     * code is passed only as the message text.
     */
    public void loadSplash(Context context, AdRequest ad, CardFactory factory, SplashBindable callback){
        if (context == null) {
            callback.onShowFailed(0, "context is null", ad);
            callback.onLoadFailed(0, "context is null", ad);
            return;
        }
        int w = ad.width;
        int h = ad.height;
        AdConfig conf = ad.adContentItem.content;
        // A non-positive loadTimeout falls back to 3000: 0 gives 3000, while 5000 stays 5000. The
        // value is passed to the SplashAd constructor after the listener.
        int timeout = conf.loadTimeout > 0 ? conf.loadTimeout : 3000;
        try {
            splashAd = new SplashAd(context, null, conf.placeId, new AdListener() {
                @Override
                public void onAdTick(long millisUntilFinished) {

                }

                @Override
                public void onAdShown() {
                    if (adWrapper == null) {
                        return;
                    }
                    adWrapper.onAdLoad();
                }

                @Override
                public void onAdFailedToLoad(int errCode) {
                    // Cancels and drops the failed SDK ad before reporting the error code as text.
                    if (splashAd != null) {
                        splashAd.cancel(context);
                        splashAd = null;
                    }
                    callback.onShowFailed(0, String.valueOf(errCode), ad);
                    callback.onLoadFailed(0, String.valueOf(errCode), ad);
                }

                @Override
                public void onAdLoaded() {
                    // Wrapper metadata is fixed (style 10, material type 4, behavior 0, cp "SHBZ",
                    // empty request id); only the eCPM comes from the SDK. onAdReady is called
                    // before onAdLoad.
                    adWrapper = new SplashAdWrapper(splashAd, ad);
                    adWrapper.setAdFactory(factory);
                    adWrapper.setAdStyle(10);
                    adWrapper.setMaterialType(4);
                    adWrapper.setBehavior(0);
                    adWrapper.setCp("SHBZ");
                    adWrapper.setAdRequestId("");
                    adWrapper.setEcpm(splashAd.getECPM());
                    callback.onAdReady(adWrapper);
                    callback.onAdLoad(adWrapper);
                }

                @Override
                public void onAdClicked() {
                    if (adWrapper == null) {
                        return;
                    }
                    adWrapper.onAdShow2();
                }

                @Override
                public void onAdClosed() {
                    closeAd(SplashAdLoader.this);
                }
            }, timeout);
            // Exceptions from loadAd or the constructor above land in the catch below.
            splashAd.loadAd(YYUtils.px2dp(AdManager.getContext2(), w), YYUtils.px2dp(AdManager.getContext2(), h));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onShowFailed(0, "exception", ad);
            callback.onLoadFailed(0, "exception", ad);
        }
    }

    /**
     * Called from onAdClosed. It notifies at most once per loaded wrapper, because notifyClosed
     * nulls adWrapper.
     */
    public static void closeAd(SplashAdLoader s2) {
        s2.notifyClosed();
    }

    private void notifyClosed() {
        if (adWrapper == null) {
            return;
        }
        adWrapper.onAdClose();
        adWrapper = null;
    }
}
