package app.core.ad.platform.yd.view.splash;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

/**
 * Splash view for a self-rendered SplashAd2; rendering comes from SplashMixAdView.
 */
public class SplashPlainNativeAd extends SplashMixAdView<SplashAd2> {

    public SplashPlainNativeAd(Context context, SplashAd2 nativeAd, SplashRenderCallback listener) {
        super(context, nativeAd, listener);
    }
}
