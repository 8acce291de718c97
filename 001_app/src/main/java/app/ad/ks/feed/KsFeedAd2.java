/*
 * A splash-slot mix view for SplashAd2 data that adds nothing to SplashMixAdView; its constructor
 * only forwards the context, the ad and the render callback.
 */
package app.ad.ks.feed;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

public class KsFeedAd2 extends SplashMixAdView<SplashAd2> {

    public KsFeedAd2(Context context, SplashAd2 nativeAd, SplashRenderCallback listener) {
        super(context, nativeAd, listener);
    }

}
