/*
 * Splash view for a SplashAd2 that adds nothing to SplashMixAdView, only forwarding context, ad
 * and render callback.
 */
package app.core.ad.platform.partner.view.splash;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

public class PlainNativeAd extends SplashMixAdView<SplashAd2> {
    public PlainNativeAd(Context context, SplashAd2 ad, SplashRenderCallback callback) {
        super(context, ad, callback);
    }
}
