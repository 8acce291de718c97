package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * Handles the bidding-source result for a splash load. It continues into the waterfall when a waterfall
 * source may beat the bid, and otherwise reports to the request.
 */
public final class SplashBidCallback implements SignModelDelegate {
    public final LoadAdSourceManager waterfall;
    public final AdLoadRequest request;

    public SplashBidCallback(final LoadAdSourceManager waterfall, AdLoadRequest request) {
        this.waterfall = waterfall;
        this.request = request;
    }

    @Override
    public final void onTimeoutSuccess(double timeoutPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager EvvitraBidAdSource loadSplash  onAdLoadTimeoutSuccess:timeoutPrice=", timeoutPrice);
        waterfall.notifyLoadSuccess(request);
    }

    @Override
    public final void onTimeoutFailure(EvvitraAdError evvitraAdError) {
        LogEvvitra.e("EvvitraLoadAdSourceManager EvvitraBidAdSource loadSplash onAdLoadTimeoutFailure");
        waterfall.notifyLoadFailure(request, evvitraAdError);
    }

    @Override
    public final void onLoadSuccess(double bidPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager EvvitraBidAdSource loadSplash onAdLoadSuccess bidPrice=", bidPrice);
        if (waterfall.shouldLoadWaterfall(bidPrice)) {
            LoadAdSourceManager.loadSplashWaterfall(waterfall, request);
        } else {
            waterfall.notifyLoadSuccess(request);
        }
    }

    @Override
    public final void onAdLoadFailure(EvvitraAdError adError) {
        LogEvvitra.e("EvvitraLoadAdSourceManager EvvitraBidAdSource loadSplash onAdLoadFailure:" + adError.getFullErrorInfo());
        if (waterfall.shouldLoadWaterfall(0)) {
            LoadAdSourceManager.loadSplashWaterfall(waterfall, request);
        } else {
            waterfall.notifyLoadFailure(request, adError);
        }
    }
}
