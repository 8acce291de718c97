// Stand-in for com.noah.api.RewardedVideoAd.
package com.noah.api;

public class RewardedVideoAd {
}
