/*
 * Binds a SplashAd2 slot to the splash mix view, passing the context, ad and render callback
 * straight to the base class with no overrides.
 */
package app.ad.nativefeed;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

public class NativeFeedAd extends SplashMixAdView<SplashAd2> {
    public NativeFeedAd(Context context, SplashAd2 adSpace, SplashRenderCallback listener) {
        super(context, adSpace, listener);
    }
}
