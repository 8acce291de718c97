/*
 * Reward adapter inheriting everything from RewardAdBase, with no members of its own.
 */
package app.adapter.reward;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;

public class RewardAdapter extends RewardAdBase {
}
