// Stand-in for com.galtedor.adsdk.splash.SplashAd.
package com.galtedor.adsdk.splash;

public class SplashAd {
}
