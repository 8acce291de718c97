/*
 * Splash mix view that adds nothing to SplashMixAdView. It only fixes the ad type to SplashAd2 and
 * passes its arguments through.
 */
package adapter.vivo.other;

import android.content.Context;

import app.ad.view.splash.mix.SplashMixAdView;
import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;

public class VivoOtherAdAdapter  extends SplashMixAdView<SplashAd2> {
    public VivoOtherAdAdapter(Context context, SplashAd2 adBean, SplashRenderCallback listener) {
        super(context, adBean, listener);
    }
}
