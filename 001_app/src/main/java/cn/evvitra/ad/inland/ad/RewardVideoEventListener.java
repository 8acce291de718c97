/*
 * Declares the callbacks a rewarded-video ad reports through: progress, playback failure, clicks,
 * exposure, video start, playing position, completion, skip and reward.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;

public interface RewardVideoEventListener {
    void onAdProgress(int percent);

    void onAdPlayFailure(int code, String error);

    void onAdClick(EvvitraADClickType clickType);

    void onAdExposure();

    void onAdVideoStart();

    void onAdVideoPlaying(int current, int duration);

    void onAdVideoPlayComplete();

    void onAdSkipped(int skipTime);

    void onAdReward();
}
