/*
 * Subclass of RewardAdBase that adds no members of its own.
 */
package app.ad.adapter.banner;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;

public class BannerAdapter extends RewardAdBase {
}
