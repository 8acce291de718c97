// Stand-in for the Honor ads SDK's RewardAdLoadListener: told when a rewarded ad loads or fails.
package com.hihonor.adsdk.base.api.reward;

public interface RewardAdLoadListener {
    void onLoadSuccess(RewardExpressAd ad);

    void onFailed(String errorCode, String errorMsg);
}
