// Stand-in for com.galtedor.adsdk.nativ.NativeAd.
package com.galtedor.adsdk.nativ;

public class NativeAd {
}
