// Stand-in for com.torvalia.adsdk.lib.interf.PtgInteractionAd.
package com.torvalia.adsdk.lib.interf;

public class PtgInteractionAd {
}
