/*
 * Splash mix ad view bound to SplashAd2 that adds nothing beyond passing the context, ad and
 * render callback to its base.
 */
package app.ad.render.express;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

public class ExpressRender extends SplashMixAdView<SplashAd2> {

    public ExpressRender(Context context, SplashAd2 nativeAd, SplashRenderCallback listener) {
        super(context, nativeAd, listener);
    }

}
