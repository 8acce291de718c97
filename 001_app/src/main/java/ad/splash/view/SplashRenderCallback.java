package ad.splash.view;

import ad.base.view.CardListener;

/**
 * Told when a splash card has been built for a splash ad, so the caller can place and show it.
 */
public interface SplashRenderCallback extends CardListener {
    void onRender(SplashAdInterface splashAd);
}
