/*
 * Extends the base ad listener with two hooks. A reward hook receives a context and the ad
 * request, and a close hook reports two reward flags.
 */
package ad.fullscreen;

import android.content.Context;

import app.ad.request.AdRequest;

import ad.listener.AdListener2;

public interface RewardAdCallback extends AdListener2 {

    void onReward(Context context, AdRequest ad);

    void onAdClose(boolean rewardVerify, boolean rewardEarned);

}
