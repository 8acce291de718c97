// Stand-in for com.torvalia.adsdk.lib.interf.PtgRewardVideoAd.
package com.torvalia.adsdk.lib.interf;

public class PtgRewardVideoAd {
}
