// Stand-in for the Xiaomi (Mimo) ad SDK's WebViewActivity: the screen the SDK opens ad pages in.
package com.miui.zeus.mimo.sdk.view;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
