package ad.reward2;

import ad.data.listener.AdObjectListener;

/**
 * Reward ad event listener
 * <p>
 * 激励广告事件监听器
 * <p>
 * Callback interface for reward ad playback events
 * <p>
 * 激励广告播放事件的回调接口
 */
public interface RewardListener extends AdObjectListener {

    /**
     * Called from loadReward when the ad is ready
     * <p>
     * 加载激励广告时，广告可用则调用
     */
    void onPlayStart();

    /**
     * Called when reward is earned
     * <p>
     * 获得奖励时调用
     */
    void onReward();

    /**
     * Called when video playback error occurs
     * <p>
     * 广告视频播放失败时调用
     */
    void onVideoError(int error, String message);
}
