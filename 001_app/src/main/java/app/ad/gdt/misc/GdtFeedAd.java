package app.ad.gdt.misc;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

/**
 * GDT feed ad shown in the splash; all behaviour comes from SplashMixAdView.
 */
public class GdtFeedAd extends SplashMixAdView<SplashAd2> {

    public GdtFeedAd(Context context, SplashAd2 splashAd2, SplashRenderCallback callback) {
        super(context, splashAd2, callback);
    }
}
