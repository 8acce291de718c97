/*
 * An ad type whose behavior comes entirely from RewardAdBase, with nothing added.
 */
package ad.response.draw;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;

public class HmsInterstitialAd extends RewardAdBase {
}
