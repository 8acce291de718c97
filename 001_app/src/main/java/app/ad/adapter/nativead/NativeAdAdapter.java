/*
 * Extends RewardAdAdapter without adding members, so it behaves exactly like its parent.
 */
package app.ad.adapter.nativead;

import ad.sdk.rewardad.RewardAdAdapter;

public class NativeAdAdapter extends RewardAdAdapter {
}
