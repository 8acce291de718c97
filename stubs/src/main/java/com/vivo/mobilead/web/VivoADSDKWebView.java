// Stand-in for the vivo ad SDK's VivoADSDKWebView: the screen the SDK opens ad pages in.
package com.vivo.mobilead.web;

import android.app.Activity;

public class VivoADSDKWebView extends Activity {
}
