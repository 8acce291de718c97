/*
 * Ends a native load with the outcome of the waterfall stage. Both success callbacks call
 * notifyNativeLoadComplete, and both failure callbacks call handleNativeFailure on the shared
 * LoadAdSourceManager with the same AdLoadRequest. Unlike the bid-stage callback, it never
 * consults shouldLoadWaterfall or starts another stage, and prices are only logged.
 */
package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * 瀑布流源加载回调类
 */
public final class WaterfallSourceLoadCallback implements SignModelDelegate {
    public final LoadAdSourceManager waterfall;
    public final AdLoadRequest listener;

    public WaterfallSourceLoadCallback(LoadAdSourceManager waterfall, AdLoadRequest listener) {
        this.waterfall = waterfall;
        this.listener = listener;
    }

    @Override
    public final void onLoadSuccess(double bidPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager isLoadNativeWaterfall  onAdLoadSuccess bidPrice=", bidPrice);
        waterfall.notifyNativeLoadComplete(listener);
    }

    /**
     * A plain failure and a timeout failure take the same call, differing only in the error object
     * passed on.
     */
    @Override
    public final void onAdLoadFailure(EvvitraAdError failureMessage) {
        LogEvvitra.e("EvvitraLoadAdSourceManager isLoadNativeWaterfall  onAdLoadFailure ");
        waterfall.handleNativeFailure(listener, failureMessage);
    }

    @Override
    public final void onTimeoutFailure(EvvitraAdError timeoutFailureMessage) {
        LogEvvitra.e("EvvitraLoadAdSourceManager isLoadNativeWaterfall  onAdLoadTimeoutFailure");
        waterfall.handleNativeFailure(listener, timeoutFailureMessage);
    }

    @Override
    public final void onTimeoutSuccess(double timeoutPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager isLoadNativeWaterfall  onAdLoadTimeoutSuccess timeoutPrice=", timeoutPrice);
        waterfall.notifyNativeLoadComplete(listener);
    }
}
