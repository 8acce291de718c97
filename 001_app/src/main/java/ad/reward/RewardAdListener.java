/*
 * Reward ad listener that adds close, reward and reward-ready callbacks, plus a getter for the
 * host container, to the base set.
 */
package ad.reward;

import android.view.ViewGroup;

import ad.listener.AdListener2;

public interface RewardAdListener extends AdListener2 {

    void onAdClose();

    void onReward();

    ViewGroup getContainer();

    void onRewardReady();
}
