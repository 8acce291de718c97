/*
 * Binds a SplashAd2 and render callback to the mix splash view for the Honor source, adding
 * nothing beyond the base constructor.
 */
package app.feed.honor;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

public class HonorFeedAd extends SplashMixAdView<SplashAd2> {
    public HonorFeedAd(Context context, SplashAd2 data, SplashRenderCallback listener) {
        super(context, data, listener);
    }
}
