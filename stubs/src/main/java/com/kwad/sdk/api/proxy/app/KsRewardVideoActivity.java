// Stand-in for the Kuaishou ad SDK's KsRewardVideoActivity: a screen the SDK shows its pages and videos in.
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class KsRewardVideoActivity extends Activity {
}
