/*
 * Adds no members and behaves exactly as the inherited reward ad adapter.
 */
package app.ad.adapter.splash2;

import ad.sdk.rewardad.RewardAdAdapter;

public class SplashAdapter extends RewardAdAdapter {
}
