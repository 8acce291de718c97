/*
 * Splash render for a SplashAd2 that only forwards the context, ad and render callback to
 * SplashMixAdView and overrides nothing.
 */
package app.ad.oppo.base;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

public class OppoDefaultRender extends SplashMixAdView<SplashAd2> {
    public OppoDefaultRender(Context context, SplashAd2 nativeAd, SplashRenderCallback renderCallback) {
        super(context, nativeAd, renderCallback);
    }
}
