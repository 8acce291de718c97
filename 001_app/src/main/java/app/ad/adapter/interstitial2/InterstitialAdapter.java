package app.ad.adapter.interstitial2;

import app.ad.lib.core.sdk.splash.RewardAdBase;

public class InterstitialAdapter extends RewardAdBase {
}
