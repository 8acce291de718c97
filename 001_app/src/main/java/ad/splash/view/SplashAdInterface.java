package ad.splash.view;

import android.view.ViewGroup;

import ad.data.splash.SplashAdListener;

/**
 * A rendered splash card: given its container, it shows the ad and reports to the listener.
 */
public interface SplashAdInterface {
    void setContainer(ViewGroup container);

    void loadSplashAd(boolean attach, SplashAdListener listener);

    void register();
}
