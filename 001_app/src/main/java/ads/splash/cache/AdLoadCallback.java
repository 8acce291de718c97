/*
 * Single-method callback that receives a loaded SplashAd2 object.
 */
package ads.splash.cache;

import ad.data.splash.SplashAd2;

public interface AdLoadCallback {
    void onAdLoaded(SplashAd2 ad);
}
