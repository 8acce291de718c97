/*
 * Reward-package type that adds no members to RewardAdBase.
 */
package app.ad.types.reward;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;

public class RewardAdType extends RewardAdBase {
}
