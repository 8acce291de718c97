// Stand-in for Sigmob's full-screen ad page: shows the ad's title, a tap is the click, leaving the page is the close.
package com.sigmob.sdk.base.common;

import stubs.common.AdPageActivity;

public class PortraitAdActivity extends AdPageActivity {
}
