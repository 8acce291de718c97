/*
 * Redeclares four inherited reward and ad callbacks. It marks onAdClose with @CallSuper, so any
 * implementation that overrides it is expected to call the super version.
 */
package ad.fullscreen;

import androidx.annotation.CallSuper;

import ad.data.AdSession;

public interface RewardEventListener extends RewardAdCallback {

    @Override
    @CallSuper
    void onAdClose(boolean rewardVerify, boolean rewardEarned);

    @Override
    void onAdExposed();

    @Override
    void onAdDismiss();

    @Override
    void onAdLoaded(AdSession ad);
}
