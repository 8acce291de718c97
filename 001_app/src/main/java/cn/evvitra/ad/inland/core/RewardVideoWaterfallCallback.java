package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * Callback for the reward video waterfall stage, the last one: every outcome ends the load.
 */
public final class RewardVideoWaterfallCallback implements SignModelDelegate {
    public final LoadAdSourceManager waterfall;
    public final RewardAdLoadRequest request;

    public RewardVideoWaterfallCallback(final LoadAdSourceManager waterfall, RewardAdLoadRequest request) {
        this.waterfall = waterfall;
        this.request = request;
    }

    @Override
    public final void onTimeoutSuccess(double timeoutPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager isLoadRewardVideoWaterfall  onAdLoadTimeoutSuccess timeoutPrice=", timeoutPrice);
        waterfall.notifyRewardVideoSuccess(request);
    }

    @Override
    public final void onTimeoutFailure(EvvitraAdError evvitraAdError) {
        LogEvvitra.e("EvvitraLoadAdSourceManager isLoadRewardVideoWaterfall  onAdLoadTimeoutFailure");
        waterfall.notifyRewardVideoFailure(request, evvitraAdError);
    }

    @Override
    public final void onLoadSuccess(double bidPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager isLoadRewardVideoWaterfall  onAdLoadSuccess bidPrice=", bidPrice);
        waterfall.notifyRewardVideoSuccess(request);
    }

    @Override
    public final void onAdLoadFailure(EvvitraAdError adError) {
        LogEvvitra.e("EvvitraLoadAdSourceManager isLoadRewardVideoWaterfall  onAdLoadFailure ");
        waterfall.notifyRewardVideoFailure(request, adError);
    }
}
