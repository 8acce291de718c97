/*
 * Receives the waterfall-stage outcome of a banner load and ends the banner request. Both success
 * paths call notifyBannerSuccess, and both failure paths call notifyBannerFailure with the error
 * received. Unlike the bidding-stage callback, it starts no further stage.
 */
package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

public final class BannerWaterfallSourceCallback implements SignModelDelegate {
    public final LoadAdSourceManager waterfall;
    public final AdLoadRequest callback;

    public BannerWaterfallSourceCallback(final LoadAdSourceManager waterfall, AdLoadRequest callback) {
        this.waterfall = waterfall;
        this.callback = callback;
    }

    @Override
    public final void onTimeoutSuccess(double timeoutPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager isLoadBannerWaterfall  onAdLoadTimeoutSuccess timeoutPrice=", timeoutPrice);
        waterfall.notifyBannerSuccess( callback);
    }

    @Override
    public final void onTimeoutFailure(EvvitraAdError evvitraAdError) {
        LogEvvitra.e("EvvitraLoadAdSourceManager isLoadBannerWaterfall  onAdLoadTimeoutFailure");
        waterfall.notifyBannerFailure(callback, evvitraAdError);
    }

    @Override
    public final void onLoadSuccess(double bidPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager isLoadBannerWaterfall  onAdLoadSuccess bidPrice=", bidPrice);
        // The reported price is only logged; no comparison follows, and the request completes as a
        // success.
        waterfall.notifyBannerSuccess( callback);
    }

    @Override
    public final void onAdLoadFailure(EvvitraAdError adError) {
        LogEvvitra.e("EvvitraLoadAdSourceManager isLoadBannerWaterfall  onAdLoadFailure ");
        waterfall.notifyBannerFailure(callback, adError);
    }
}
