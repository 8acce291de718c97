/*
 * Popup ad built on the mixed splash view base. Its only addition is to pass the intent and
 * activity given to handleIntent to the splash ad's startIntentAndFinish.
 */
package ad.mix.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

public class PopupAd extends SplashMixAdView<SplashAd2> {

    public PopupAd(Context context, SplashAd2 nativeAd2, SplashRenderCallback listener) {
        super(context, nativeAd2, listener);
    }

    @Override
    public void handleIntent(Intent intent, Activity activity) {
        nativeAd.startIntentAndFinish(intent, activity);
    }
}
