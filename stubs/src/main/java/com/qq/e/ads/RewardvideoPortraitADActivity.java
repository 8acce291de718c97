// Stand-in for the Tencent (GDT) ad SDK's RewardvideoPortraitADActivity: the screen the SDK plays full-screen ads in.
package com.qq.e.ads;

import android.app.Activity;

public class RewardvideoPortraitADActivity extends Activity {
}
