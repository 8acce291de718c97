/*
 * Mixed-feed ad view that reuses the splash mix view unchanged for a SplashAd2 and its render
 * callback.
 */
package app.ad.mix.feed;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

public class MixFeedAd extends SplashMixAdView<SplashAd2> {

    public MixFeedAd(Context context, SplashAd2 nativeAd, SplashRenderCallback adListener) {
        super(context, nativeAd, adListener);
    }

}
