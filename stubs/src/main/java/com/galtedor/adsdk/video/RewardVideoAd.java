// Stand-in for com.galtedor.adsdk.video.RewardVideoAd.
package com.galtedor.adsdk.video;

public class RewardVideoAd {
}
