package sdk.core.ad.splash;

import ad.store.AdKvStore;

/**
 * Splash ad state: whether this launch is among the first splash loads, and whether the splash
 * site has an ad config.
 */
public class SplashState {
    private boolean splashAdConfigured;

    public static boolean isFirstSplashLoad() {
        return AdKvStore.isFirstSplashLoad();
    }

    public void setSplashAdConfigured(boolean splashAdConfigured) {
        this.splashAdConfigured = splashAdConfigured;
    }
}
