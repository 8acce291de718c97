/*
 * Loads a Baidu splash ad for an AdRequest and connects the SDK's interaction callbacks to a
 * SplashAdWrapper and a SplashBindable listener. load() checks the context and builds request
 * parameters with a timeout and a dialog-frame flag. It then creates the SDK SplashAd with an
 * anonymous listener, creates and configures the wrapper, and starts loading. A null context, an
 * SDK failure or a thrown exception is reported to the listener as both a load failure and a show
 * failure. Both closing paths, landing-page close and dismissal, go through dismiss(), which
 * closes the wrapper and then drops it.
 */
package ad.baidu.splash;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.evveza.common.YYUtils;

import app.card.item.factory.CardFactory;
import ad.config.AdConfig;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import ad.platform.baidu.BaiduAdUtils;

public class SplashAdLoader {

    /**
     * Kept in a field so onADLoaded can read the ECPM level from it. onAdFailed destroys it and
     * sets it to null.
     */
    public com.baidu.mobads.sdk.api.SplashAd splashAd;
    /**
     * Set in load() before splashAd.load() runs, and cleared to null by onDismissed.
     */
    public SplashAdWrapper wrapper;

    public void load(Context context, AdRequest adContentItem, CardFactory adFactory, SplashBindable splashAdListener) {
        // On a null context, no SDK object or wrapper is created. The failure is reported both
        // ways and load returns.
        if (context == null) {
            splashAdListener.onLoadFailed(0, "context is null", adContentItem);
            splashAdListener.onShowFailed(0, "context is null", adContentItem);
            return;
        }
        AdConfig config = adContentItem.adContentItem.content;
        // A non-positive timeout falls back to 3000 ms, so 0 gives "3000" while 5000 stays "5000".
        // The SDK receives the value as a string extra.
        int timeout = (config.loadTimeout <= 0) ? 3000 : config.loadTimeout;
        try {
            RequestParameters.Builder builder = new RequestParameters.Builder()
                    .addExtra("timeout", "" + timeout)
                    .addExtra("displayDownloadInfo", "true");
            // use_dialog_frame mirrors the request's sdkEnabled flag.
            if (adContentItem.sdkEnabled) {
                builder.addExtra("use_dialog_frame","true");
            } else {
                builder.addExtra("use_dialog_frame","false");
            }
            // The request's siteId and bidding readiness complete the parameters built on this
            // builder.
            RequestParameters requestParameters = BaiduAdUtils.buildRequestParameters(builder, adContentItem.siteId, adContentItem.adContentItem.isBiddingReady());
            splashAd = new com.baidu.mobads.sdk.api.SplashAd(context, config.placeId, requestParameters, new SplashInteractionListener() {

                @Override
                public void onLpClosed() {
                    dismiss(SplashAdLoader.this);
                }

                @Override
                public void onADLoaded() {
                    String ecpmLevel = splashAd.getECPMLevel();
                    int ecpm = 0;
                    // A missing or non-numeric level leaves the ECPM at 0. For example, "120"
                    // gives 120, while "" or "abc" give 0.
                    if (!TextUtils.isEmpty(ecpmLevel) && YYUtils.isCanParseInt(ecpmLevel)) {
                        ecpm = Integer.parseInt(ecpmLevel);
                    }

                    // The ECPM is set before onAdReady, so listeners already see it there.
                    wrapper.setEcpm(ecpm);
                    splashAdListener.onAdReady(wrapper);
                    splashAdListener.onAdLoad(wrapper);
                }

                @Override
                public void onAdFailed(String s) {
                    // The SDK ad is destroyed and cleared before failures are reported. The
                    // wrapper still holds its own reference to that ad.
                    if (splashAd != null) {
                        splashAd.destroy();
                        splashAd = null;
                    }
                    splashAdListener.onLoadFailed(0, s, adContentItem);
                    splashAdListener.onShowFailed(0, s, adContentItem);
                }

                @Override
                public void onAdExposed() {
                    // This guard covers events that arrive after onDismissed has cleared the
                    // wrapper.
                    if (wrapper == null) return;
                    wrapper.onAdLoad();
                }

                @Override
                public void onAdSkip() {

                }

                @Override
                public void onAdCacheFailed() {

                }

                @Override
                public void onAdCacheSuccess() {

                }

                @Override
                public void onAdClick() {
                    if (wrapper == null) return;
                    wrapper.onAdShow2();
                }

                @Override
                public void onAdDismissed() {
                    dismiss(SplashAdLoader.this);
                }

                @Override
                public void onAdPresent() {

                }

            });

            // Built after the SDK ad, which it wraps, and before splashAd.load(), so the callbacks
            // find it set.
            wrapper = new SplashAdWrapper(splashAd, adContentItem);
            wrapper.setAdFactory(adFactory);

            wrapper.setAdStyle(10);
            wrapper.setMaterialType(4);
            wrapper.setBehavior(0);
            wrapper.setCp("baidu");
            wrapper.setAdRequestId("");

            splashAd.setBidFloor(adContentItem.adContentItem.getBidFloor());
            splashAd.load();
        } catch (Exception e) {
            e.printStackTrace();
            splashAdListener.onLoadFailed(0, "exception", adContentItem);
            splashAdListener.onShowFailed(0, "exception", adContentItem);
        }
    }

    /**
     * The wrapper is cleared after onAdClose. A second close event, such as dismissal after the
     * landing page closes, therefore does not close it again.
     */
    private void onDismissed() {
        if (wrapper == null) return;
        wrapper.onAdClose();
        wrapper = null;
    }
    /**
     * Static entry used by the anonymous listener, which passes the loader explicitly.
     */
    public static void dismiss(SplashAdLoader loader) {
        loader.onDismissed();
    }

}
