// Stand-in for the ByteDance (Pangle) ad SDK's Stub_Standard_Activity: the screen the SDK shows its pages and videos in.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Standard_Activity extends Activity {
}
