// Stand-in for the vivo ad SDK's RewardVideoActivity: the screen the SDK plays rewarded videos in.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

public class RewardVideoActivity extends Activity {
}
