/*
 * One shared callback handed to the reward load in RewardTipManager.preload; a state change is
 * passed on to AdHelper.dispatch, and a reset calls RewardTipManager.warmUp, which is empty.
 */
package app.ads.core.strategy.rewardtip;

import ad.fullscreen.AdHelper;
import ad.fullscreen.AdStateCallback;

public final class RewardTipCallback implements AdStateCallback {

    public static final RewardTipCallback instance = new RewardTipCallback();

    @Override
    public void onStateChanged() {
        AdHelper.dispatch(this);
    }

    @Override
    public final void onStateReset() {
        RewardTipManager.warmUp();
    }
}
