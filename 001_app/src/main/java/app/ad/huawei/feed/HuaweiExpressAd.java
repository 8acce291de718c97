/*
 * Shows a SplashAd2 through the mixed splash view with no overrides, forwarding the model and
 * render callback to it.
 */
package app.ad.huawei.feed;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

public class HuaweiExpressAd extends SplashMixAdView<SplashAd2> {

    public HuaweiExpressAd(Context context, SplashAd2 model, SplashRenderCallback listener) {
        super(context, model, listener);
    }
}
