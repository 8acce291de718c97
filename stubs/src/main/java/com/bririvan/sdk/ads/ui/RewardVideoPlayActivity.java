// Stand-in for com.bririvan.sdk.ads.ui.RewardVideoPlayActivity.
package com.bririvan.sdk.ads.ui;

public class RewardVideoPlayActivity {
}
