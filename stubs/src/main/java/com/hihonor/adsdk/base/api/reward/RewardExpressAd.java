// Stand-in for the Honor ads SDK's RewardExpressAd: a rewarded video ad.
package com.hihonor.adsdk.base.api.reward;

import android.app.Activity;

import com.hihonor.adsdk.base.api.BaseExpressAd;

public interface RewardExpressAd extends BaseExpressAd {
    void show(Activity activity, RewardAdStatusListener listener);

    interface RewardAdStatusListener {
        void onRewardAdOpened();

        void onRewarded(RewardItem item);

        void onRewardAdClosed();

        void onVideoError(int code);
    }
}
