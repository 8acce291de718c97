/*
 * Binds a SplashAd2 to the shared splash mix view by passing the context, ad and render callback
 * straight to the parent, adding no behavior of its own.
 */
package ad.mix.basic;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

public class BasicMixAd extends SplashMixAdView<SplashAd2> {

    public BasicMixAd(Context mContext, SplashAd2 nativeAd, SplashRenderCallback splashRenderCallback) {
        super(mContext, nativeAd, splashRenderCallback);
    }
}
