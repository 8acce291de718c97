// Stand-in for com.galtedor.adsdk.nativ.NativeAdData.
package com.galtedor.adsdk.nativ;

public class NativeAdData {
}
