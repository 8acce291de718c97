// Stand-in for com.torvalia.adsdk.lib.PtgSDKConfig.
package com.torvalia.adsdk.lib;

public class PtgSDKConfig {
}
