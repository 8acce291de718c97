package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * Callback for the splash waterfall stage, the last one: every outcome ends the load.
 */
public final class SplashWaterfallCallback implements SignModelDelegate {
    public final LoadAdSourceManager waterfall;
    public final AdLoadRequest request;

    public SplashWaterfallCallback(final LoadAdSourceManager waterfall, AdLoadRequest request) {
        this.waterfall = waterfall;
        this.request = request;
    }

    @Override
    public final void onTimeoutSuccess(double timeoutPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager isLoadSplashWaterfall  onAdLoadTimeoutSuccess timeoutPrice=", timeoutPrice);
        waterfall.notifyLoadSuccess(request);
    }

    @Override
    public final void onTimeoutFailure(EvvitraAdError evvitraAdError) {
        LogEvvitra.e("EvvitraLoadAdSourceManager isLoadSplashWaterfall  onAdLoadTimeoutFailure");
        waterfall.notifyLoadFailure(request, evvitraAdError);
    }

    @Override
    public final void onLoadSuccess(double bidPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager isLoadSplashWaterfall  onAdLoadSuccess bidPrice=", bidPrice);
        waterfall.notifyLoadSuccess(request);
    }

    @Override
    public final void onAdLoadFailure(EvvitraAdError adError) {
        LogEvvitra.e("EvvitraLoadAdSourceManager isLoadSplashWaterfall  onAdLoadFailure ");
        waterfall.notifyLoadFailure(request, adError);
    }
}
