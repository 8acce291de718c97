// Stand-in for the Baidu (mobads) ad SDK's MobRewardVideoActivity: a screen the SDK shows its pages and videos in.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class MobRewardVideoActivity extends Activity {
}
