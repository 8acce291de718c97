package cn.evvitra.ad.inland.base.bid;

/**
 * An adapter's load, display and playback events for reward video ads.
 */
public interface EvvitraBiddingRewardVideoListener {
    void onAdBiddingSuccess(double price);

    void onAdBiddingFailure(int code, String msg);

    void onAdRenderSuccess();

    void onAdRenderFailure(int code, String msg);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdShowFailure(int code, String msg);

    void onAdVideoStart();

    void onAdVideoPlaying(int current, int total);

    void onAdVideoSkip();

    void onAdVideoPlayComplete();

    void onAdReward();

    void onAdPlayFailure(int code, String msg);
}
