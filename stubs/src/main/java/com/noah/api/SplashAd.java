// Stand-in for com.noah.api.SplashAd.
package com.noah.api;

public class SplashAd {
}
