// Stand-in for the Honor ads SDK's RewardActivity: the screen the SDK plays rewarded videos in.
package com.hihonor.adsdk.reward;

import android.app.Activity;

public class RewardActivity extends Activity {
}
