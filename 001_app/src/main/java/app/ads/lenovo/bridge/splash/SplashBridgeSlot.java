package app.ads.lenovo.bridge.splash;

import com.adsdk.mediation.core.bridge.splash.RewardAdBase;

/**
 * Empty subclass that behaves exactly as RewardAdBase and overrides nothing.
 */
public class SplashBridgeSlot extends RewardAdBase {
}
