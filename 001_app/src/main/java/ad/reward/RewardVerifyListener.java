/*
 * Reward listener that can also report whether the earned reward is valid.
 */
package ad.reward;

public interface RewardVerifyListener extends RewardAdListener {
    boolean isRewardValid();
}
