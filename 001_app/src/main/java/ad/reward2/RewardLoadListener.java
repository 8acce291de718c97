package ad.reward2;

import app.ad.request.AdRequest;

/**
 * Callbacks of a reward loader: a failed load (with its report) and each loaded ad (with its
 * report). Adapter hands them on to a RewardListenerSetter.
 */
public interface RewardLoadListener {
    void onLoadError(int code, String message, AdRequest request);

    void reportLoadError(int code, String message, AdRequest request);

    void reportLoaded(RewardAdInterface rewardAd);

    void onRewardLoaded(RewardAdInterface rewardAd);

    class Adapter implements RewardLoadListener {
        private final RewardListenerSetter setter;

        public Adapter(RewardListenerSetter setter) {
            this.setter = setter;
        }

        @Override
        public void onLoadError(int code, String message, AdRequest request) {
            setter.onLoadFailed(code, message, request);
        }

        @Override
        public void reportLoadError(int code, String message, AdRequest request) {
            setter.onShowFailed(code, message, request);
        }

        @Override
        public void reportLoaded(RewardAdInterface rewardAd) {
            setter.onAdReady(rewardAd);
        }

        @Override
        public void onRewardLoaded(RewardAdInterface rewardAd) {
            setter.setRewardAd(rewardAd);
        }
    }
}
