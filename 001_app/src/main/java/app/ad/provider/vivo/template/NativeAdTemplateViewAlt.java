/*
 * A splash mixed-screen view for a SplashAd2 with no overrides, so all of its behavior comes from
 * SplashMixAdView.
 */
package app.ad.provider.vivo.template;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

public class NativeAdTemplateViewAlt extends SplashMixAdView<SplashAd2> {
    public NativeAdTemplateViewAlt(Context context, SplashAd2 nativeAd, SplashRenderCallback listener) {
        super(context, nativeAd, listener);
    }

}
