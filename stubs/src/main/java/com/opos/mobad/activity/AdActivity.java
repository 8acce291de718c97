// Stand-in for the OPPO (opos) ad SDK's AdActivity: a screen the SDK shows its pages and videos in.
package com.opos.mobad.activity;

import android.app.Activity;

public class AdActivity extends Activity {
}
