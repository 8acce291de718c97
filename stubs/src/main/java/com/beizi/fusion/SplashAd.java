// Stand-in for com.beizi.fusion.SplashAd.
package com.beizi.fusion;

public class SplashAd {
}
