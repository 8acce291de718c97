/*
 * Subclass of RewardAdBase that adds nothing and inherits every behavior.
 */
package app.ads.lenovo.bridge.splash;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;

public class SplashBridgeSlot extends RewardAdBase {
}
