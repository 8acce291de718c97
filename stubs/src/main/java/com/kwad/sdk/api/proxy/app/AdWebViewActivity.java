// Stand-in for the Kuaishou ad SDK's AdWebViewActivity: a screen the SDK shows its pages and videos in.
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class AdWebViewActivity extends Activity {
}
