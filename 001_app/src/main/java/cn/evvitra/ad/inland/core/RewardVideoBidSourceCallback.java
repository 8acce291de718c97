/*
 * Handles the bidding-stage result of a reward video load for one request object. Timeouts finish
 * the request immediately. A normal bid result or a bid failure is checked with
 * shouldLoadWaterfall to decide whether loadRewardVideoWaterfall runs next for the same request.
 */
package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

public final class RewardVideoBidSourceCallback implements SignModelDelegate {
    public final LoadAdSourceManager waterfall;
    public final RewardVideoRequest slot;

    public RewardVideoBidSourceCallback(final LoadAdSourceManager waterfall, RewardVideoRequest slot) {
        this.waterfall = waterfall;
        this.slot = slot;
    }

    @Override
    public final void onTimeoutSuccess(double timeoutPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager EvvitraBidAdSource loadRewardVideo  onAdLoadTimeoutSuccess:timeoutPrice=", timeoutPrice);
        waterfall.notifyRewardVideoSuccess(slot);
    }

    @Override
    public final void onTimeoutFailure(EvvitraAdError evvitraAdError) {
        LogEvvitra.e("EvvitraLoadAdSourceManager EvvitraBidAdSource loadRewardVideo onAdLoadTimeoutFailure");
        waterfall.notifyRewardVideoFailure(slot, evvitraAdError);
    }

    @Override
    public final void onLoadSuccess(double bidPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager EvvitraBidAdSource loadRewardVideo onAdLoadSuccess bidPrice=", bidPrice);
        // The waterfall starts when shouldLoadWaterfall accepts the bid price; when it returns
        // false, the bid result alone completes the request as a success.
        if (waterfall.shouldLoadWaterfall(bidPrice)) {
            LoadAdSourceManager.loadRewardVideoWaterfall(waterfall, slot);
        } else {
            waterfall.notifyRewardVideoSuccess(slot);
        }
    }

    @Override
    public final void onAdLoadFailure(EvvitraAdError adError) {
        LogEvvitra.e(new StringBuilder("EvvitraLoadAdSourceManager EvvitraBidAdSource loadRewardVideo onAdLoadFailure:").append(adError.getFullErrorInfo()).toString());
        // A failed bid is evaluated as price 0, so the waterfall may still supply an ad. The
        // bidding error becomes the request's failure only if the manager declines.
        double lowerBid = 0;
        if (waterfall.shouldLoadWaterfall(lowerBid)) {
            LoadAdSourceManager.loadRewardVideoWaterfall(waterfall, slot);
        } else {
            waterfall.notifyRewardVideoFailure(slot, adError);
        }
    }
}
