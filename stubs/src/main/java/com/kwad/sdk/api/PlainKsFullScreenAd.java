// Stand-in for the Kuaishou ad SDK: the plain rewarded/full-screen/interstitial ad; showing it plays through and closes at once.
package com.kwad.sdk.api;

import android.app.Activity;

class PlainKsFullScreenAd extends PlainKsAd implements KsRewardVideoAd, KsFullScreenVideoAd, KsInterstitialAd {
    private KsRewardVideoAd.RewardAdInteractionListener rewardListener;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;
    private KsInterstitialAd.AdInteractionListener interstitialListener;
    private boolean shown;

    PlainKsFullScreenAd(KsScene scene, int index) {
        super(scene, index);
    }

    @Override
    public boolean isAdEnable() {
        return !shown;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void setAdInteractionListener(KsInterstitialAd.AdInteractionListener listener) {
        interstitialListener = listener;
    }

    private boolean markShown() {
        if (shown) {
            return false;
        }
        shown = true;
        return true;
    }

    @Override
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (!markShown()) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (rewardListener == null) {
                    return;
                }
                rewardListener.onVideoPlayStart();
                rewardListener.onVideoPlayEnd();
                rewardListener.onRewardVerify();
                rewardListener.onPageDismiss();
            }
        });
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (!markShown()) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (fullScreenListener == null) {
                    return;
                }
                fullScreenListener.onVideoPlayStart();
                fullScreenListener.onVideoPlayEnd();
                fullScreenListener.onPageDismiss();
            }
        });
    }

    @Override
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (!markShown()) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener == null) {
                    return;
                }
                interstitialListener.onAdShow();
                interstitialListener.onVideoPlayStart();
                interstitialListener.onVideoPlayEnd();
                interstitialListener.onAdClosed();
                interstitialListener.onPageDismiss();
            }
        });
    }
}
