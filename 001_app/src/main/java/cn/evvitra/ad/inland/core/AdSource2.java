package cn.evvitra.ad.inland.core;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * What LoadAdSourceManager asks of the source that won a load: show its ad, report its win, and
 * release.
 */
public interface AdSource2 {
    void notifyBannerWinPrice();

    void notifyInterstitialWinPrice();

    void notifySplashWinPrice();

    void notifyFeedWinPrice();

    void notifyRewardVideoWinPrice();

    void showInterstitial(Activity activity);

    void showSplash(ViewGroup viewGroup);

    void showRewardVideo(Activity activity);

    void destroy();
}
