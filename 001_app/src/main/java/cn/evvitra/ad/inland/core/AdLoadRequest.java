package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * One load of a banner, interstitial, splash, feed or native ad: it gets the display events and,
 * once bidding and waterfall are done, the load's result.
 */
public abstract class AdLoadRequest implements AdLoadCallback {

    public abstract void onAdLoadSuccess(double price);

    public abstract void onAdLoadFailure(EvvitraAdError error);
}
