/*
 * Empty subclass of RewardAdAdapter that adds no members of its own.
 */
package app.bid.adapter.gamma;

import ad.sdk.rewardad.RewardAdAdapter;

public class GammaAdapter extends RewardAdAdapter {
}
