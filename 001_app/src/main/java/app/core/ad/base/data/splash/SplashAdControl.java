package app.core.ad.base.data.splash;

import ad.data.splash.SplashAd2;

/**
 * The splash ad contract of ad.data.splash under the name the GDT wrapper uses.
 */
public interface SplashAdControl extends SplashAd2 {
}
