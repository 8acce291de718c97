// Stand-in for com.torvalia.adsdk.lib.interf.PtgSplashAd.
package com.torvalia.adsdk.lib.interf;

public class PtgSplashAd {
}
