// Stand-in for com.fl.saas.s2s.sdk.ad.video.reward.S2SRewardVideoActivity.
package com.fl.saas.s2s.sdk.ad.video.reward;

public class S2SRewardVideoActivity {
}
