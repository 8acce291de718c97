/*
 * Receives the bidding-stage outcome of a banner load and decides whether the waterfall stage runs
 * next or the request ends. Timeouts end the request directly. A normal bid result or a bid
 * failure goes through shouldLoadWaterfall, which starts loadBannerWaterfall for the same request
 * when it returns true.
 */
package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

public final class BannerBidSourceCallback implements SignModelDelegate {
    public final LoadAdSourceManager waterfall;
    public final AdLoadRequest callback;

    public BannerBidSourceCallback(final LoadAdSourceManager waterfall, AdLoadRequest callback) {
        this.waterfall = waterfall;
       this.callback = callback;
    }

    @Override
    public final void onTimeoutSuccess(double timeoutPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager EvvitraBidAdSource loadBanner  onAdLoadTimeoutSuccess:timeoutPrice=", timeoutPrice);
        waterfall.notifyBannerSuccess(callback);
    }

    @Override
    public final void onTimeoutFailure(EvvitraAdError evvitraAdError) {
        LogEvvitra.e("EvvitraLoadAdSourceManager EvvitraBidAdSource loadBanner onAdLoadTimeoutFailure");
        waterfall.notifyBannerFailure(callback, evvitraAdError);
    }

    @Override
    public final void onLoadSuccess(double bidPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager EvvitraBidAdSource loadBanner onAdLoadSuccess bidPrice=", bidPrice);
        // The waterfall manager alone decides from the bid price whether the waterfall still runs;
        // when it declines, the bid result completes the banner as a success.
        if (waterfall.shouldLoadWaterfall(bidPrice)) {
            LoadAdSourceManager.loadBannerWaterfall(waterfall, callback);
        } else {
            waterfall.notifyBannerSuccess(callback);
        }
    }

    @Override
    public final void onAdLoadFailure(EvvitraAdError adError) {
        LogEvvitra.e(new StringBuilder("EvvitraLoadAdSourceManager EvvitraBidAdSource loadBanner onAdLoadFailure:").append(adError.getFullErrorInfo()).toString());
        // A failed bid is checked with price 0, so the waterfall can still be tried as a fallback.
        // The bidding error is forwarded only when shouldLoadWaterfall returns false.
        double lowerBid = 0;
        if (waterfall.shouldLoadWaterfall(lowerBid)) {
            LoadAdSourceManager.loadBannerWaterfall(waterfall, callback);
        } else {
            waterfall.notifyBannerFailure(callback, adError);
        }
    }
}
