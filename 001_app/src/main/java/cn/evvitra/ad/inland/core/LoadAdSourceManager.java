/*
 * Starts ad loads for one placement and forwards show and win-price settlement calls to the ad
 * source that was finally selected. Each load method first calls prepareLoad, then passes the
 * request to bidAdSource with a format-specific bid callback. If there is no bid source, it
 * instead calls the matching static waterfall helper, which hands the request to waterfallAdSource
 * with a waterfall callback built from the manager and the request. Show and notify methods act
 * only on evvitraFinalAdSource and just log "not ready" when it is null. Every public entry point
 * catches Throwable and reports it to EvvitraSDkManager, so load, show and release errors never
 * reach the caller.
 */
package cn.evvitra.ad.inland.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfig;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public final class LoadAdSourceManager extends BaseLoadAdSourceManager {

    /**
     * The static helpers take the manager as an explicit argument and read its waterfallAdSource.
     * If that source is null they do nothing beyond logging, and the request's callback is never
     * created.
     */
    public static void loadBannerWaterfall(LoadAdSourceManager manager, AdLoadRequest request) {
        try {
            LogEvvitra.e("EvvitraLoadAdSourceManager isLoadBannerWaterfall  evvitraWaterfallAdSource=" + manager.waterfallAdSource);
            if (null != manager.waterfallAdSource) {
                // The callback keeps both the manager and the request, so results can be related
                // back to this placement and this banner request.
                manager.waterfallAdSource.loadBanner(request, new BannerWaterfallSourceCallback(manager, request));
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Same pattern as the banner helper, using the interstitial entry point and its own callback
     * type.
     */
    public static void loadInterstitialWaterfall(LoadAdSourceManager manager, AdLoadRequest request) {
        try {
            LogEvvitra.e("EvvitraLoadAdSourceManager isLoadInterstitialWaterfall  evvitraWaterfallAdSource=" + manager.waterfallAdSource);
            if (null != manager.waterfallAdSource) {
                manager.waterfallAdSource.loadInterstitial(request, new InterstitialWaterfallCallback(manager, request));
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Splash variant of the waterfall helper; when there is no waterfall source nothing is loaded
     * and nothing is reported here.
     */
    public static void loadSplashWaterfall(LoadAdSourceManager manager, AdLoadRequest request) {
        try {
            LogEvvitra.e("EvvitraLoadAdSourceManager isLoadSplashWaterfall  evvitraWaterfallAdSource=" + manager.waterfallAdSource);
            if (null != manager.waterfallAdSource) {
                manager.waterfallAdSource.loadSplash(request, new SplashWaterfallCallback(manager, request));
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Feed variant; like the others, it is reached from loadFeed only when no bid source exists.
     */
    public static void loadFeedWaterfall(LoadAdSourceManager manager, AdLoadRequest request) {
        try {
            LogEvvitra.e("EvvitraLoadAdSourceManager isLoadFeedWaterfall  evvitraWaterfallAdSource=" + manager.waterfallAdSource);
            if (null != manager.waterfallAdSource) {
                manager.waterfallAdSource.loadFeed(request, new FeedWaterfallCallback(manager, request));
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Unlike the other formats, the waterfall source's loadNativeAd receives only the callback.
     * The request, which from loadNative is the NativeRequestWrapper, reaches the source only
     * through that callback.
     */
    public static void loadNativeWaterfall(LoadAdSourceManager manager, AdLoadRequest request) {
        try {
            LogEvvitra.e("EvvitraLoadAdSourceManager isLoadNativeWaterfall  evvitraWaterfallAdSource=" + manager.waterfallAdSource);
            if (null != manager.waterfallAdSource) {
                manager.waterfallAdSource.loadNativeAd(new WaterfallSourceLoadCallback(manager, request));
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Takes a RewardAdLoadRequest; loadRewardVideo passes its RewardVideoRequest here, so that
     * type must be assignable to RewardAdLoadRequest.
     */
    public static void loadRewardVideoWaterfall(LoadAdSourceManager manager, RewardAdLoadRequest request) {
        try {
            LogEvvitra.e("EvvitraLoadAdSourceManager isLoadRewardVideoWaterfall  evvitraWaterfallAdSource=" + manager.waterfallAdSource);
            if (null != manager.waterfallAdSource) {
                manager.waterfallAdSource.loadRewardVideo(request, new RewardVideoWaterfallCallback(manager, request));
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Activity-based constructor; all state setup is delegated to the base manager.
     */
    public LoadAdSourceManager(Activity activity, AdSourceListener adSourceListener, EvvitraServiceConfig.DataBean.AdBean.PlacementBean placementBean) {
        super(activity, adSourceListener, placementBean);
    }

    /**
     * Context-based constructor for callers that have no Activity; it also delegates entirely to
     * the base manager.
     */
    public LoadAdSourceManager(Context context, AdSourceListener adSourceListener, EvvitraServiceConfig.DataBean.AdBean.PlacementBean placementBean) {
        super(context, adSourceListener, placementBean);
    }

    /**
     * Resource clearing
     */
    @Override
    public final void release() {
        try {
            // Wrapped so that a failure during base cleanup is reported instead of thrown to the
            // caller.
            super.release();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Load banner ad
     */
    public final void loadBanner(BannerRequest bannerRequest) {
        try {
            // prepareLoad runs before bidAdSource is checked, so the choice between bid and
            // waterfall uses the field's value as it stands after that call.
            prepareLoad();
            LogEvvitra.e("EvvitraLoadAdSourceManager loadBanner  evvitraBidAdSource=" + bidAdSource);
            // The bid path is preferred. In this method the waterfall runs only when no bid source
            // exists, never in addition to it.
            if (null != bidAdSource) {
                bidAdSource.loadBanner(bannerRequest, new BannerBidSourceCallback(this, bannerRequest));
            } else {
                loadBannerWaterfall(this, bannerRequest);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Load feed ads
     */
    public final void loadFeed(FeedRequest feedRequest) {
        try {
            prepareLoad();
            LogEvvitra.e("EvvitraLoadAdSourceManager loadFeed  evvitraBidAdSource=" + bidAdSource);
            if (null != bidAdSource) {
                // Feed bids use FeedBidCallback, which keeps the manager and the feed request
                // together just as the banner path does.
                bidAdSource.loadFeed(feedRequest, new FeedBidCallback(this, feedRequest));
            } else {
                loadFeedWaterfall(this, feedRequest);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Loading interstitial advertisements
     */
    public final void loadInterstitial(InterstitialRequest interstitialRequest) {
        try {
            prepareLoad();
            LogEvvitra.e("EvvitraLoadAdSourceManager loadInterstitial  evvitraBidAdSource=" + bidAdSource);
            if (null != bidAdSource) {
                // Interstitial bids use BidSourceLoadListener as their callback, while the
                // waterfall path uses InterstitialWaterfallCallback.
                bidAdSource.loadInterstitial(interstitialRequest, new BidSourceLoadListener(this, interstitialRequest));
            } else {
                loadInterstitialWaterfall(this, interstitialRequest);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Loading native ads
     */
    public final void loadNative(NativeRequest nativeRequest) {
        try {
            prepareLoad();
            LogEvvitra.e("EvvitraLoadAdSourceManager loadNative  evvitraBidAdSource=" + bidAdSource);
            // The wrapper is built once, before the branch, so the bid and waterfall paths both
            // carry the same manager and request pair.
            NativeRequestWrapper nativeRequestWrapper = new NativeRequestWrapper(this, nativeRequest);
            if (null != bidAdSource) {
                // As with the waterfall, the native bid load is passed only a callback; the
                // request travels inside it through the wrapper.
                bidAdSource.loadNative(new BidSourceLoadCallback(this, nativeRequestWrapper));
            } else {
                loadNativeWaterfall(this, nativeRequestWrapper);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * loading video ads
     */
    public final void loadRewardVideo(RewardVideoRequest rewardVideoRequest) {
        try {
            prepareLoad();
            LogEvvitra.e("EvvitraLoadAdSourceManager loadRewardVideo  evvitraBidAdSource=" + bidAdSource);
            if (null != bidAdSource) {
                // Reward video follows the same bid-first order, with RewardVideoBidSourceCallback
                // carrying the request.
                bidAdSource.loadRewardVideo(rewardVideoRequest, new RewardVideoBidSourceCallback(this, rewardVideoRequest));
            } else {
                loadRewardVideoWaterfall(this, rewardVideoRequest);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Load splash ads
     */
    public final void loadSplash(SplashRequest splashRequest) {
        try {
            prepareLoad();
            LogEvvitra.e("EvvitraLoadAdSourceManager loadSplash  evvitraBidAdSource=" + bidAdSource);
            if (null != bidAdSource) {
                // Splash loads use SplashBidCallback for the bid path and fall back to
                // loadSplashWaterfall otherwise.
                bidAdSource.loadSplash(splashRequest, new SplashBidCallback(this, splashRequest));
            } else {
                loadSplashWaterfall(this, splashRequest);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Show interstitial advertisements
     */
    public final void showInterstitial(Activity activity) {
        try {
            // When there is no final source the call only logs; no error is passed back, so
            // callers learn nothing about the missed show.
            if (null != evvitraFinalAdSource) {
                evvitraFinalAdSource.showInterstitial(activity);
            } else {
                LogEvvitra.e("showInterstitial ad is not ready");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Show splash ads
     */
    public final void showSplash(ViewGroup viewGroup) {
        try {
            LogEvvitra.e("showSplash (null != evvitraFinalAdSource)=" + (null != evvitraFinalAdSource) + " (null != viewGroup)=" + (null != viewGroup));
            if (null != evvitraFinalAdSource) {
                // A null container is ignored silently, with no log and no show attempt.
                if (null != viewGroup) {
                    // The container is cleared only when the final source holds end data, so
                    // existing views are kept when no ad was chosen. showSplash is still called
                    // either way.
                    if (null != evvitraFinalAdSource.getEndAdSourceData()) {
                        viewGroup.removeAllViews();
                    }
                    evvitraFinalAdSource.showSplash(viewGroup);
                }
            } else {
                LogEvvitra.e("showSplash ad is not ready");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * show video ads
     */
    public final void showRewardVideo(Activity activity) {
        try {
            // Same guard as the interstitial: a reward video can be shown only after a load has
            // set evvitraFinalAdSource.
            if (null != evvitraFinalAdSource) {
                evvitraFinalAdSource.showRewardVideo(activity);
            } else {
                LogEvvitra.e("showRewardVideo ad is not ready");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Advertising bidding result settlement
     */
    public final void notifyBannerWinPrice() {
        try {
            // Win-price settlement for banners is forwarded only to the final source. Calling this
            // before a load has set that source just logs.
            if (null != evvitraFinalAdSource) {
                evvitraFinalAdSource.notifyBannerWinPrice();
            } else {
                LogEvvitra.e("notifyBannerWinPrice ad is not ready");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Advertising bidding result settlement
     */
    public final void notifyFeedWinPrice() {
        try {
            // Feed settlement follows the same guard and forwarding as the banner version.
            if (null != evvitraFinalAdSource) {
                evvitraFinalAdSource.notifyFeedWinPrice();
            } else {
                LogEvvitra.e("notifyFeedWinPrice ad is not ready");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Advertising bidding result settlement
     */
    public final void notifyInterstitialWinPrice() {
        try {
            // Interstitial settlement uses the same guard; only the final source's own method is
            // called.
            if (null != evvitraFinalAdSource) {
                evvitraFinalAdSource.notifyInterstitialWinPrice();
            } else {
                LogEvvitra.e("notifyInterstitialWinPrice ad is not ready");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Advertising bidding result settlement
     */
    public final void notifyRewardVideoWinPrice() {
        try {
            // Reward video settlement is forwarded the same way and is ignored, apart from a log,
            // when no final source exists.
            if (null != evvitraFinalAdSource) {
                evvitraFinalAdSource.notifyRewardVideoWinPrice();
            } else {
                LogEvvitra.e("notifyRewardVideoWinPrice ad is not ready");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Advertising bidding result settlement
     */
    public final void notifySplashWinPrice() {
        try {
            // Splash settlement completes the set of per-format notifications, all handled
            // identically apart from the method called on the final source.
            if (null != evvitraFinalAdSource) {
                evvitraFinalAdSource.notifySplashWinPrice();
            } else {
                LogEvvitra.e("notifySplashWinPrice ad is not ready");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

}
