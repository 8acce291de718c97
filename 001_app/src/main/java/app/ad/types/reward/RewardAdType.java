package app.ad.types.reward;

import ad.sdk.base.RewardAdBase;

/**
 * Adds no members; all behaviour comes from RewardAdBase.
 */
public class RewardAdType extends RewardAdBase {
}
