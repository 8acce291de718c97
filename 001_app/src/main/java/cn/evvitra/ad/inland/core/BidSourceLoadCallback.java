/*
 * Decides from the bid source's outcome whether a native load moves on to the waterfall stage or
 * ends. Each result is passed to the shared LoadAdSourceManager with the same AdLoadRequest.
 * loadNativeWaterfall starts the next stage, notifyNativeLoadComplete ends the load with a fill,
 * and handleNativeFailure ends it with the error.
 */
package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * 竞价源加载回调类
 */
public final class BidSourceLoadCallback implements SignModelDelegate {
    /**
     * Shared manager that owns the native load. Every callback here ends in exactly one of its
     * three calls.
     */
    public final LoadAdSourceManager waterfall;
    public final AdLoadRequest listener;

    public BidSourceLoadCallback(LoadAdSourceManager waterfall, AdLoadRequest listener) {
        this.waterfall = waterfall;
        this.listener = listener;
    }

    @Override
    public final void onLoadSuccess(double bidPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager EvvitraBidAdSource loadNative onAdLoadSuccess bidPrice=", bidPrice);
        // The bid price goes to shouldLoadWaterfall. If it accepts, the waterfall runs with the
        // same request; otherwise the bid result alone completes the load.
        if (waterfall.shouldLoadWaterfall(bidPrice)) {
            LoadAdSourceManager.loadNativeWaterfall(waterfall, listener);
        } else {
            waterfall.notifyNativeLoadComplete(listener);
        }
    }

    @Override
    public final void onAdLoadFailure(EvvitraAdError failureMessage) {
        LogEvvitra.e(new StringBuilder("EvvitraLoadAdSourceManager EvvitraBidAdSource loadNative onAdLoadFailure:")
                .append(failureMessage.getFullErrorInfo()).toString());
        // A failed bid is checked as price 0.0, so the waterfall still runs whenever shouldLoadWaterfall
        // accepts that price.
        if (waterfall.shouldLoadWaterfall(0.0D)) {
            LoadAdSourceManager.loadNativeWaterfall(waterfall, listener);
        } else {
            waterfall.handleNativeFailure(listener, failureMessage);
        }
    }

    @Override
    public final void onTimeoutFailure(EvvitraAdError timeoutFailureMessage) {
        LogEvvitra.e("EvvitraLoadAdSourceManager EvvitraBidAdSource loadNative onAdLoadTimeoutFailure");
        // Timeouts end the load directly without consulting shouldLoadWaterfall.
        waterfall.handleNativeFailure(listener, timeoutFailureMessage);
    }

    @Override
    public final void onTimeoutSuccess(double timeoutPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager EvvitraBidAdSource loadNative  onAdLoadTimeoutSuccess:timeoutPrice=", timeoutPrice);
        // A timeout that still returned a price completes the load at once. Unlike onLoadSuccess,
        // the price is never checked against shouldLoadWaterfall.
        waterfall.notifyNativeLoadComplete(listener);
    }
}
