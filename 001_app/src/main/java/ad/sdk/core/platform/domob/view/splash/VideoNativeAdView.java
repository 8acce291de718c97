/*
 * Splash mix view for SplashAd2 that adds nothing of its own; its constructor and handleIntent
 * pass straight to SplashMixAdView.
 */
package ad.sdk.core.platform.domob.view.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;
import app.ad.view.splash.mix.SplashMixAdView;

public class VideoNativeAdView extends SplashMixAdView<SplashAd2> {

    public VideoNativeAdView(Context context, SplashAd2 splashAd2, SplashRenderCallback splashRenderCallback) {
        super(context, splashAd2, splashRenderCallback);
    }

    /**
     * Overrides only to delegate, so intent handling is wholly the base class's.
     */
    @Override
    public void handleIntent(Intent intent, Activity activity) {
        super.handleIntent(intent, activity);
    }
}
