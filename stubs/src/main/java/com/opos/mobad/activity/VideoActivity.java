// Stand-in for the OPPO (opos) ad SDK's VideoActivity: a screen the SDK shows its pages and videos in.
package com.opos.mobad.activity;

import android.app.Activity;

public class VideoActivity extends Activity {
}
