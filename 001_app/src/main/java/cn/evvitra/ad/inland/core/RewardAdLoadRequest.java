package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * One reward video load: it gets the playback events and, at the end, the load's result.
 */
public abstract class RewardAdLoadRequest implements RewardVideoLoadCallback {

    public abstract void onAdLoadSuccess(double price);

    public abstract void onAdLoadFailure(EvvitraAdError error);
}
