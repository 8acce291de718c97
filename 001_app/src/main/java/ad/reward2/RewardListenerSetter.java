package ad.reward2;

import ad.data.AdCallback;

/**
 * Reward ad setter interface
 * <p>
 * 激励广告设置器接口
 */
public interface RewardListenerSetter extends AdCallback {

    /**
     * Set reward ad
     * <p>
     * 设置激励广告
     *
     * @param rewardAdInterface Reward ad interface / 激励广告接口
     */
    void setRewardAd(RewardAdInterface rewardAdInterface);
}
