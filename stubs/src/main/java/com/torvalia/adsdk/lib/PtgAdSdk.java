// Stand-in for com.torvalia.adsdk.lib.PtgAdSdk.
package com.torvalia.adsdk.lib;

public class PtgAdSdk {
}
