/*
 * A splash mix view for a SplashAd2 that adds nothing of its own; all rendering and callbacks come
 * from SplashMixAdView.
 */
package app.ad.mix.express;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

public class ExpressAd extends SplashMixAdView<SplashAd2> {
    public ExpressAd(Context context, SplashAd2 splashAd2, SplashRenderCallback splashRenderCallback) {
        super(context, splashAd2, splashRenderCallback);
    }
}
