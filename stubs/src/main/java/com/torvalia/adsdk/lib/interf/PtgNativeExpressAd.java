// Stand-in for com.torvalia.adsdk.lib.interf.PtgNativeExpressAd.
package com.torvalia.adsdk.lib.interf;

public class PtgNativeExpressAd {
}
