/*
 * Binds SplashMixAdView to the SplashAd2 type and passes the context, the ad and the render
 * callback unchanged to the base constructor.
 */
package app.ad.tanx.feed;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;

public class FeedAd extends app.ad.view.splash.mix.SplashMixAdView<SplashAd2> {
    public FeedAd(Context context, SplashAd2 nativeAd,
                  SplashRenderCallback listener) {
        super(context, nativeAd, listener);
    }
}
