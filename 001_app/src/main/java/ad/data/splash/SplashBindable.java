/*
 * Callback that receives a splash ad when it loads and when it is shown.
 */
package ad.data.splash;

import ad.data.AdCallback;

public interface SplashBindable extends AdCallback {

    void onAdLoad(SplashAd2 ad);

    void onAdShow(SplashAd2 ad);
}
