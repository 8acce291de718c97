package app.adapter.reward;

import app.ad.sdk.core.base.splash.RewardAdBase;

/**
 * Declares no members; all behaviour is inherited from RewardAdBase as is.
 */
public class RewardAdapter extends RewardAdBase {
}
