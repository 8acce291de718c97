package app.ad.tg.response.interstitial;

import app.ad.api.sdk.model.splashad.RewardAdBase;

public class TgInterstitialAd extends RewardAdBase {
}
