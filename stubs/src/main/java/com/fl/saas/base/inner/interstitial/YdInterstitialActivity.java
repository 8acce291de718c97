// Stand-in for the Yd SDK's full-screen ad page: shows the ad's title, a tap is the click, leaving the page is the close.
package com.fl.saas.base.inner.interstitial;

import stubs.common.AdPageActivity;

public class YdInterstitialActivity extends AdPageActivity {
}
