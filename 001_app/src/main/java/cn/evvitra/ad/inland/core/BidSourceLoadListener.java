package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * EvvitraBidAdSource 的加载监听器
 */
public final class BidSourceLoadListener implements SignModelDelegate {
    /**
     * Receives the result of the third-party bid and decides whether the interstitial waterfall
     * runs.
     */
    public final LoadAdSourceManager bidLoader;
    public final AdLoadRequest listener;

    public BidSourceLoadListener(LoadAdSourceManager bidLoader, AdLoadRequest listener) {
        this.bidLoader = bidLoader;
        this.listener = listener;
    }

    /**
     * 三方竞价成功回调
     */
    @Override
    public void onLoadSuccess(double price) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager EvvitraBidAdSource loadInterstitial onAdLoadSuccess bidPrice=", price);
        // A bid the waterfall may beat continues into the waterfall; otherwise the stage ends
        // through notifyInterstitialFailure with no error object, where a filled bid still wins.
        if (bidLoader.shouldLoadWaterfall(price)) {
            LoadAdSourceManager.loadInterstitialWaterfall(bidLoader, listener);
        } else {
            bidLoader.notifyInterstitialFailure(listener);
        }
    }

    /**
     * 三方竞价超时成功回调
     */
    @Override
    public void onTimeoutSuccess(double timeoutPrice) {
        BidPriceLogger.logPrice("EvvitraLoadAdSourceManager EvvitraBidAdSource loadInterstitial  onAdLoadTimeoutSuccess:timeoutPrice=", timeoutPrice);
        // A late success ends the stage like a failure, whatever the timeout price.
        bidLoader.notifyInterstitialFailure(listener);
    }

    /**
     * 三方竞价失败回调
     */
    @Override
    public void onAdLoadFailure(EvvitraAdError error) {
        LogEvvitra.e(new StringBuilder("EvvitraLoadAdSourceManager EvvitraBidAdSource loadInterstitial onAdLoadFailure:")
                .append(error.getFullErrorInfo())
                .toString());
        // A failed bid is checked as price 0, so the waterfall still runs only if shouldLoadWaterfall
        // accepts 0.
        double validBidPrice = 0;
        if (bidLoader.shouldLoadWaterfall(validBidPrice)) {
            LoadAdSourceManager.loadInterstitialWaterfall(bidLoader, listener);
        } else {
            bidLoader.failInterstitial(listener, error);
        }
    }

    @Override
    public void onTimeoutFailure(EvvitraAdError error) {
        LogEvvitra.e("EvvitraLoadAdSourceManager EvvitraBidAdSource loadInterstitial onAdLoadTimeoutFailure");
        // A timeout failure passes the error on without any price check.
        bidLoader.failInterstitial(listener, error);
    }

}
