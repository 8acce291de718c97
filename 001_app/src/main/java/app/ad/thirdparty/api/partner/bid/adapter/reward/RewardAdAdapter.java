/*
 * Empty subclass of RewardAdBase; every member is inherited without change.
 */
package app.ad.thirdparty.api.partner.bid.adapter.reward;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;

public class RewardAdAdapter extends RewardAdBase {
}
