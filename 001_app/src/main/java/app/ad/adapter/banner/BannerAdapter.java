package app.ad.adapter.banner;

import ad.sdk.thirdparty.api.bridge.splash.RewardAdBase;

/**
 * Declares no members, so every behaviour comes from RewardAdBase.
 */
public class BannerAdapter extends RewardAdBase {
}
