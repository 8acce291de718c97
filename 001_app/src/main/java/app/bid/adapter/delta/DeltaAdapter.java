/*
 * Empty subclass of RewardAdBase that adds no members of its own.
 */
package app.bid.adapter.delta;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;

public class DeltaAdapter extends RewardAdBase {
}
