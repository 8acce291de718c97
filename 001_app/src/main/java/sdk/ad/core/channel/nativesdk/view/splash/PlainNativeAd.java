/*
 * Splash mix view for SplashAd2 that adds nothing to SplashMixAdView; the constructor only passes
 * on the context, ad and render callback.
 */
package sdk.ad.core.channel.nativesdk.view.splash;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

public class PlainNativeAd extends SplashMixAdView<SplashAd2> {
    public PlainNativeAd(Context context, SplashAd2 nativeAd, SplashRenderCallback listener) {
        super(context, nativeAd, listener);
    }

}
