// Stand-in for com.torvalia.adsdk.lib.provider.PtgAdNative.
package com.torvalia.adsdk.lib.provider;

public class PtgAdNative {
}
