package cn.evvitra.ad.inland.base.natives;

/**
 * Playback events of a native video ad.
 */
public interface EvvitraNativesAdVideoListener {
    void onVideoLoad();

    void onVideoError(int errorCode, int extra);

    void onVideoAdStartPlay();

    void onVideoAdPaused();

    void onVideoAdContinuePlay();

    void onProgressUpdate(int currentPosition, int duration);

    void onVideoAdComplete();

    void onAdVideoPlayError(String errorMsg);
}
