package sdk.ad.core.channel.vlion.view.splash;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

/**
 * The Evvitra splash card. All of its behaviour comes from SplashMixAdView.
 */
public class VlionSplashMixAd extends SplashMixAdView<SplashAd2> {
    public VlionSplashMixAd(Context context, SplashAd2 nativeAd, SplashRenderCallback listener) {
        super(context, nativeAd, listener);
    }
}
