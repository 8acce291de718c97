/*
 * Splash adapter that is simply NativeAdView2, with no added members.
 */
package app.adapter.splash;

import ad.sdk.nativead.NativeAdView2;

public class SplashAdapter extends NativeAdView2 {
}
