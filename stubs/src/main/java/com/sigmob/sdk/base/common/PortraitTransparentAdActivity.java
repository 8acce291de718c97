// Stand-in for Sigmob's translucent full-screen ad page (interstitials); behaves like PortraitAdActivity.
package com.sigmob.sdk.base.common;

public class PortraitTransparentAdActivity extends PortraitAdActivity {
}
