package app.ads.sdk.partner.beizi.mixvideo.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

/**
 * Splash mix view whose only addition is passing each intent, with its activity, on to the
 * ad, which starts it and finishes the activity.
 */
public class IntentNativeAdAdapter extends SplashMixAdView<SplashAd2> {

    public IntentNativeAdAdapter(Context context, SplashAd2 splashAd, SplashRenderCallback adListener) {
        super(context, splashAd, adListener);
    }

    @Override
    public void handleIntent(Intent intent, Activity activity) {
        nativeAd.startIntentAndFinish(intent, activity);
    }
}
