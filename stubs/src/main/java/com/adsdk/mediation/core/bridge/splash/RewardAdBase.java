// Stand-in for com.adsdk.mediation.core.bridge.splash.RewardAdBase.
package com.adsdk.mediation.core.bridge.splash;

public class RewardAdBase {
}
