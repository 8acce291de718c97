package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * Handles the bidding-source result for a feed load. It continues into the waterfall when a waterfall
 * source may beat the bid, and otherwise reports to the request.
 */
public final class FeedBidCallback implements SignModelDelegate {
    public final LoadAdSourceManager waterfall;
    public final AdLoadRequest request;

    public FeedBidCallback(final LoadAdSourceManager waterfall, AdLoadRequest request) {
        this.waterfall = waterfall;
        this.request = request;
    }

    @Override
    public final void onTimeoutSuccess(double timeoutPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager EvvitraBidAdSource loadFeed  onAdLoadTimeoutSuccess:timeoutPrice=", timeoutPrice);
        waterfall.notifyLoadSuccess(request);
    }

    @Override
    public final void onTimeoutFailure(EvvitraAdError evvitraAdError) {
        LogEvvitra.e("EvvitraLoadAdSourceManager EvvitraBidAdSource loadFeed onAdLoadTimeoutFailure");
        waterfall.notifyLoadFailure(request, evvitraAdError);
    }

    @Override
    public final void onLoadSuccess(double bidPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager EvvitraBidAdSource loadFeed onAdLoadSuccess bidPrice=", bidPrice);
        if (waterfall.shouldLoadWaterfall(bidPrice)) {
            LoadAdSourceManager.loadFeedWaterfall(waterfall, request);
        } else {
            waterfall.notifyLoadSuccess(request);
        }
    }

    @Override
    public final void onAdLoadFailure(EvvitraAdError adError) {
        LogEvvitra.e("EvvitraLoadAdSourceManager EvvitraBidAdSource loadFeed onAdLoadFailure:" + adError.getFullErrorInfo());
        if (waterfall.shouldLoadWaterfall(0)) {
            LoadAdSourceManager.loadFeedWaterfall(waterfall, request);
        } else {
            waterfall.notifyLoadFailure(request, adError);
        }
    }
}
