/*
 * Adds no members and behaves exactly as the inherited reward ad base.
 */
package app.ad.adapter.interstitial2;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;

public class InterstitialAdapter extends RewardAdBase {
}
