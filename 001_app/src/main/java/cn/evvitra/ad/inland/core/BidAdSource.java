/*
 * Runs one bidding round: each usable source in the inherited adSourceList is initialized and
 * asked to load in one pass, without waiting for any result. Per-source listeners record a load
 * state (0 counts as pending, 1 filled, 2 failed) and a price, submit events through
 * EvvitraADEventManager, and send successes to selectMaxPriceAdapter and failures to
 * onAdapterFailure. Both paths end in hasUnfinishedAdapter, and once no source is left at state 0
 * the base class is marked finished and checkLoadResultCallback runs. Bid results count only while
 * isLoading() holds, while exposure, render, click and close events are acted on only when
 * isLoadAllFinished2() holds. The notify*WinPrice and show* methods act on the stored winner
 * alone.
 */
package cn.evvitra.ad.inland.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingRewardVideoListener;
import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeADSourceLoadListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.event.EvvitraADEventManager;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

import java.util.ArrayList;

/**
 * 请求竞价广告源
 */
public final class BidAdSource extends BaseAdSource {

    /**
     * tag is the fully qualified class name, cn.evvitra.ad.inland.core.BidAdSource. Every source in
     * the list is requested in one pass, and the best bid kept in endAdSourceData is the one
     * notified and shown.
     */
    public final String tag = BidAdSource.class.getName();
    /**
     * Starts false and is written only by selectMaxPriceAdapter. It is public and not final, so
     * code outside this class can also change it. The notify*WinPrice methods read it only when
     * endAdSourceData is set, which means at least one bid succeeded and this flag has been
     * written at least once.
     */
    public boolean isMaxPrice = false;

    /**
     * @param activity       Activity
     * @param adSources      广告源
     */
    public BidAdSource(Context context, Activity activity, ArrayList<AdSourceData> adSources) {
        // The load methods read the inherited fields context, activity and adSourceList, none of
        // which is declared in this class. The list is read by index on every pass and in
        // hasUnfinishedAdapter, so its order sets both the request order and the scan order of the
        // finished check.
        super(context, activity, adSources);
    }

    /**
     * Static accessor used by the anonymous listeners, which reach the outer instance through
     * BidAdSource.this. A null argument throws NullPointerException, and inside those listeners
     * that exception lands in their catch blocks and is passed to upLoadCatchException instead of
     * reaching the adapter.
     */
    public static String getTag(BidAdSource bidAdSource) {
        return bidAdSource.tag;
    }

    /**
     * Starts a banner bid round: for each usable source it initializes the adapter, submits a
     * request event and calls loadBannerAD with a listener bound to that source and its config.
     * The method returns once every request is issued, and results arrive later through the
     * listeners. adLoadCallback must be a BannerRequest; any other AdLoadCallback type throws
     * ClassCastException inside the per-source try, which reports it and moves on to the next
     * source.
     */
    public final void loadBanner(AdLoadCallback adLoadCallback, SignModelDelegate signModelDelegate) {
        // Stored in the inherited listener field before any request is issued, so it is already in
        // place when the first result comes back. Each call to a load method replaces whatever
        // delegate an earlier call stored.
        listener = signModelDelegate;
        // Index loop over the live list. Each iteration has its own try, so an exception thrown by
        // one source's adapter is reported through upLoadCatchException and the sources after it
        // are still requested in this pass.
        for (int i = 0; i < adSourceList.size(); i++) {
            try {
                final AdSourceData adSource = adSourceList.get(i);
                // A null entry, a null adapter or a missing source config is skipped, and the loop
                // moves to the next entry, so sources later in the list are still requested in
                // this pass.
                if (adSource == null) {
                    continue;
                }
                final BaseAdAdapter adapter = adSource.getAdapter();
                if (adapter == null) {
                    continue;
                }
                if (adSource.getAdSourceConfig() == null) {
                    continue;
                }
                // config identifies this slot and source in every event submitted below, from the
                // request through fill, render, impression, click and close. initConfig is used
                // only for the initialize call.
                final EvvitraAdapterADConfig config = adSource.getAdapterADConfig();
                final EvvitraAdapterInitConfig initConfig = adSource.getAdapterInitConfig();
                LogEvvitra.e(tag + " loadBanner load  plat=" + adSource.getPlatName() + " " + adSource);
                // initialize receives the application from EvvitraSDkManager rather than the
                // activity. loadBannerAD is called as soon as initialize returns and does not wait
                // for onSuccess, which is empty. An init failure is only logged and leaves the
                // source's load state unchanged.
                adapter.initialize(EvvitraSDkManager.getInstance().getApplication(), initConfig, new EvvitraMediaInitCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail(String msg) {
                        try {
                            // Logging only: this callback does not touch the load state, the
                            // winner or the events, so this source's part of the round is still
                            // settled through the bidding callbacks of the load listener.
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadBanner plat=" + adSource.getPlatName() + " init adapter " + adapter.getNetworkName() + " fail:" + msg);
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }
                });
                //上报请求
                EvvitraADEventManager.submitReq(config);
                // The cast runs after submitReq and before loadBannerAD. If it throws, the outer
                // catch reports it and this source gets no load call. A null adLoadCallback casts
                // to null, and the null checks in the listener then skip every forward to the
                // caller.
                final BannerRequest bannerLoadCallback = (BannerRequest) adLoadCallback;
                // The listener captures adSource, config and bannerLoadCallback, so each source's
                // events stay tied to its own entry, while all the listeners share this instance's
                // winner, flag and finished state.
                adapter.loadBannerAD(activity, config, new EvvitraBiddingListener() {

                    @Override
                    public void onAdBiddingFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadBanner plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "   onAdBiddingFailure  isNotFinished=" + isLoading());
                            // A failure that arrives after isLoading() turns false is logged and
                            // dropped: no fill-fail event is submitted and the source's state and
                            // error fields stay as they were.
                            if (isLoading()) {
                                EvvitraADEventManager.submitFillFail(config, String.valueOf(code));
                                // State 2 has to be set before onAdapterFailure runs, because
                                // hasUnfinishedAdapter treats any source still at state 0 as
                                // pending. Without it this source would keep the round open. The
                                // code and message are kept on the entry together with the state.
                                adSource.setLoadSuccessState(2);
                                adSource.setErrorCode(code);
                                adSource.setErrorMessage(msg);
                                onAdapterFailure(adSource);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdBiddingSuccess(double price) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadBanner plat=" + adSource.getPlatName() + "  onAdBiddingSuccess isNotFinished=" + isLoading() + " price=" + (adSource.getPriceRatio() * price));
                            // A bid that arrives after loading has ended is ignored, so it can
                            // neither replace the winner nor reopen the round.
                            if (isLoading()) {
                                // State 1 and the price are recorded before selectMaxPriceAdapter,
                                // which compares getPrice() values and then scans for pending
                                // sources. The stored price is the raw network price. Only the log
                                // line above shows the priceRatio product, so a bid of 10.0 with
                                // ratio 0.9 is logged as 9.0 but stored and compared as 10.0.
                                adSource.setLoadSuccessState(1);
                                adSource.setPrice(price);
                                // The fill-success event goes out before the comparison, so every
                                // successful source reports a fill, whether or not it ends up as
                                // the winner.
                                EvvitraADEventManager.submitFillSuccess(config, adSource.getEventParam());
                                selectMaxPriceAdapter(adSource);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdExposure() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadBanner plat=" + adSource.getPlatName() + "  onAdExposure  isFinished()" + isLoadAllFinished2());
                            // Events received before the round finishes are logged and dropped.
                            // The check does not look at which source won, so after the round any
                            // source's listener that reports exposure passes this gate.
                            if (isLoadAllFinished2()) {
                                // Banner exposure submits a trigger as well as an impression,
                                // since this class has no banner show method that would send the
                                // trigger. The impression carries the raw price stored when the
                                // bid succeeded.
                                EvvitraADEventManager.submitTrigger(config);
                                EvvitraADEventManager.submitImp(config, adSource.getPrice(), adSource.getEventParam());
                                if (null != bannerLoadCallback) {
                                    bannerLoadCallback.onAdExposure();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdRenderFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadBanner plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "  onAdRenderFailure  isFinished()" + isLoadAllFinished2());
                            // The caller receives AD_RENDER_ERROR's code and message as the first
                            // two fields, then the network code turned into a string and the
                            // network message, so a network code of 500 arrives as "500".
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitRenderFail(config);
                                if (null != bannerLoadCallback) {
                                    bannerLoadCallback.onAdRenderFailure(new EvvitraAdError(EvvitraAdBaseError.AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(code), msg));
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " " + "loadBanner" + " plat=" + adSource.getPlatName() + "  onAdRenderSuccess  (null == view)=" + (null == view) + " isFinished()" + isLoadAllFinished2());
                            // The network's view is passed on as given, and may be null; the null
                            // test appears only in the log line above.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitRenderSuccess(config);
                                if (null != bannerLoadCallback) {
                                    bannerLoadCallback.onAdRenderSuccess(view);
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadBanner plat=" + adSource.getPlatName() + "  onAdClick  isFinished()" + isLoadAllFinished2());
                            if (isLoadAllFinished2()) {
                                // The click event also carries the click type taken from this
                                // source's config.
                                EvvitraADEventManager.submitClick(config, config.getEvvitraADClickType());
                                if (null != bannerLoadCallback) {
                                    bannerLoadCallback.onAdClick();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadBanner plat=" + adSource.getPlatName() + "  onAdClose  isFinished()" + isLoadAllFinished2());
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitClose(config);
                                if (null != bannerLoadCallback) {
                                    bannerLoadCallback.onAdClose();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    // Banner skips are neither reported as events nor forwarded to the caller.
                    @Override
                    public void onAdSkip() {

                    }

                    @Override
                    public void onAdShowFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadBanner plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "  onAdShowFailure isFinished()" + isLoadAllFinished2());
                            // Unlike render failure, a show failure submits no event. The caller
                            // gets the fixed code 10027 paired with AD_RENDER_ERROR's message,
                            // followed by the network code and message.
                            if (isLoadAllFinished2()) {
                                if (null != bannerLoadCallback) {
                                    bannerLoadCallback.onAdShowFailure(new EvvitraAdError(10027, EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(code), msg));
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                });
            } catch (Throwable e) {
                // Catches anything thrown while setting up this source, including the cast and the
                // adapter calls, so one bad source does not stop the loop.
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }
    }

    /**
     * Interstitial request round. It differs from the banner flow in three ways: the callback is
     * cast to InterstitialRequest, the adapter receives the activity, and exposure submits only an
     * impression, because showInterstitial submits the trigger itself. The log lines label this
     * flow getInterstitialAdData.
     */
    public final void loadInterstitial(AdLoadCallback adLoadCallback, SignModelDelegate signModelDelegate) {
        // Same flow as loadBanner, with interstitial callbacks. A null entry, adapter or config
        // is skipped, and the remaining sources are still requested.
        listener = signModelDelegate;
        for (int i = 0; i < adSourceList.size(); i++) {
            try {
                final AdSourceData adSource = adSourceList.get(i);
                if (adSource == null) {
                    continue;
                }
                final BaseAdAdapter adapter = adSource.getAdapter();
                if (adapter == null) {
                    continue;
                }
                if (adSource.getAdSourceConfig() == null) {
                    continue;
                }
                // The same config is captured by the listener below and also read back through
                // endAdSourceData.getAdapterADConfig() by notifyInterstitialWinPrice and
                // showInterstitial if this source wins.
                final EvvitraAdapterADConfig config = adSource.getAdapterADConfig();
                final EvvitraAdapterInitConfig initConfig = adSource.getAdapterInitConfig();
                LogEvvitra.e(tag + " getInterstitialAdData load  plat=" + adSource.getPlatName() + " " + adSource);
                // loadInterstitialAD is issued straight after this call and does not wait for the
                // init callback; an init failure only produces a log line.
                adapter.initialize(EvvitraSDkManager.getInstance().getApplication(), initConfig, new EvvitraMediaInitCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail(String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " getInterstitialAdData plat=" + adSource.getPlatName() + "  init adapter " + adapter.getNetworkName() + " fail:" + msg);
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }
                });
                //上报请求
                EvvitraADEventManager.submitReq(config);
                // A callback of any other type throws here, after the request event has been
                // submitted; the outer catch reports it and this source is not loaded.
                final InterstitialRequest interstitialLoadCallback = (InterstitialRequest) adLoadCallback;
                // The activity handed over here is the inherited one. showInterstitial later
                // receives its own activity argument, which can differ from it.
                adapter.loadInterstitialAD(activity, config, new EvvitraBiddingListener() {
                    @Override
                    public void onAdBiddingFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " getInterstitialAdData plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "  onAdBiddingFailure  isNotFinished=" + isLoading());
                            // Late failures are dropped, and only failures inside the loading
                            // window mark the source as state 2 and run the completion check.
                            if (isLoading()) {
                                EvvitraADEventManager.submitFillFail(config, String.valueOf(code));
                                adSource.setLoadSuccessState(2);
                                adSource.setErrorCode(code);
                                adSource.setErrorMessage(msg);
                                onAdapterFailure(adSource);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdBiddingSuccess(double price) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " getInterstitialAdData plat=" + adSource.getPlatName() + "  onAdBiddingSuccess isNotFinished=" + isLoading() + " price=" + (adSource.getPriceRatio() * price));
                            // Only bids within the loading window count. Recording state 1 before
                            // the comparison lets hasUnfinishedAdapter see this source as done
                            // during the same call.
                            if (isLoading()) {
                                adSource.setLoadSuccessState(1);
                                adSource.setPrice(price);
                                EvvitraADEventManager.submitFillSuccess(config, adSource.getEventParam());
                                selectMaxPriceAdapter(adSource);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdExposure() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " getInterstitialAdData plat=" + adSource.getPlatName() + "  onAdExposure    isFinished()" + isLoadAllFinished2());
                            // No trigger here, because showInterstitial submits one before asking
                            // the adapter to show. Exposure therefore adds only the impression,
                            // with the stored raw price.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitImp(config, adSource.getPrice(), adSource.getEventParam());
                                if (null != interstitialLoadCallback) {
                                    interstitialLoadCallback.onAdExposure();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdRenderFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " getInterstitialAdData plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "  onAdRenderFailure   isFinished()" + isLoadAllFinished2());
                            // A render failure submits an event and is forwarded with
                            // AD_RENDER_ERROR's code and message plus the network's own code as a
                            // string.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitRenderFail(config);
                                if (null != interstitialLoadCallback) {
                                    interstitialLoadCallback.onAdRenderFailure(new EvvitraAdError(EvvitraAdBaseError.AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(code), msg));
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " " + "getInterstitialAdData" + " plat=" + adSource.getPlatName() + "  onAdRenderSuccess  (null == view)=" + (null == view) + " isFinished()" + isLoadAllFinished2());
                            // The render success event goes out before the caller is told, with
                            // the network view passed along as received.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitRenderSuccess(config);
                                if (null != interstitialLoadCallback) {
                                    interstitialLoadCallback.onAdRenderSuccess(view);
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " getInterstitialAdData plat=" + adSource.getPlatName() + "  onAdClick    isFinished()" + isLoadAllFinished2());
                            // As in the other flows, the click event carries the click type taken
                            // from this source's config.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitClick(config, config.getEvvitraADClickType());
                                if (null != interstitialLoadCallback) {
                                    interstitialLoadCallback.onAdClick();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " getInterstitialAdData plat=" + adSource.getPlatName() + "  onAdClose   isFinished()" + isLoadAllFinished2());
                            // A close is reported and forwarded only after the round has finished;
                            // earlier closes are only logged.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitClose(config);
                                if (null != interstitialLoadCallback) {
                                    interstitialLoadCallback.onAdClose();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    // Skips for interstitials are ignored completely.
                    @Override
                    public void onAdSkip() {

                    }

                    @Override
                    public void onAdShowFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " getInterstitialAdData plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "  onAdShowFailure isFinished()" + isLoadAllFinished2());
                            // The fixed code 10027 is used with AD_RENDER_ERROR's message, and no
                            // event is submitted for a show failure.
                            if (isLoadAllFinished2()) {
                                if (null != interstitialLoadCallback) {
                                    interstitialLoadCallback.onAdShowFailure(new EvvitraAdError(10027, EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(code), msg));
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                });
            } catch (Throwable e) {
                // Per-source catch: the error is reported and the loop moves on to the next entry.
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }
    }

    /**
     * Reward-video request round. The callback parameter has its own type,
     * RewardVideoLoadCallback, and is cast to RewardVideoRequest. The adapter receives the context
     * rather than the activity. The listener type adds video start, progress, skip, completion,
     * reward and play-failure callbacks, and its render success carries no view.
     */
    public final void loadRewardVideo(RewardVideoLoadCallback rewardVideoLoadCallback, SignModelDelegate signModelDelegate) {
        // Set before the loop, as in the other load methods, and overwritten by every later load
        // call on this instance.
        listener = signModelDelegate;
        for (int i = 0; i < adSourceList.size(); i++) {
            try {
                final AdSourceData adSource = adSourceList.get(i);
                if (adSource == null) {
                    continue;
                }
                final BaseAdAdapter adapter = adSource.getAdapter();
                if (adapter == null) {
                    continue;
                }
                if (adSource.getAdSourceConfig() == null) {
                    continue;
                }
                // config is shared by every event from this source's listener, and it is the one
                // notifyRewardVideoWinPrice and showRewardVideo read from the winning entry.
                final EvvitraAdapterADConfig config = adSource.getAdapterADConfig();
                final EvvitraAdapterInitConfig initConfig = adSource.getAdapterInitConfig();
                LogEvvitra.e(tag + " loadRewardVideo load  plat=" + adSource.getPlatName() + " " + adSource);
                // No ordering between init and load: loadRewardVideoAD runs whether or not
                // initialization has reported back.
                adapter.initialize(EvvitraSDkManager.getInstance().getApplication(), initConfig, new EvvitraMediaInitCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail(String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadRewardVideo plat=" + adSource.getPlatName() + "  init adapter " + adapter.getNetworkName() + " fail:" + msg);
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }
                });
                //上报请求
                EvvitraADEventManager.submitReq(config);
                // A null rewardVideoLoadCallback becomes a null rewardVideoLoadCallback1, and each
                // forward below then checks for null and skips the call.
                final RewardVideoRequest rewardVideoLoadCallback1 = (RewardVideoRequest) rewardVideoLoadCallback;
                // Reward video is loaded with the inherited context, while banner and interstitial
                // loads are given the activity.
                adapter.loadRewardVideoAD(context, config, new EvvitraBiddingRewardVideoListener() {
                    @Override
                    public void onAdBiddingFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadRewardVideo plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "  onAdBiddingFailure  isNotFinished=" + isLoading());
                            // Only failures inside the loading window set state 2 and feed
                            // onAdapterFailure; late ones are logged and dropped.
                            if (isLoading()) {
                                EvvitraADEventManager.submitFillFail(config, String.valueOf(code));
                                adSource.setLoadSuccessState(2);
                                adSource.setErrorCode(code);
                                adSource.setErrorMessage(msg);
                                onAdapterFailure(adSource);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdBiddingSuccess(double price) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadRewardVideo plat=" + adSource.getPlatName() + "  onAdBiddingSuccess isNotFinished=" + isLoading() + " price=" + (adSource.getPriceRatio() * price));
                            // State and price are stored first because selectMaxPriceAdapter reads
                            // both: the price for the comparison and the state for the finished
                            // scan.
                            if (isLoading()) {
                                adSource.setLoadSuccessState(1);
                                adSource.setPrice(price);
                                EvvitraADEventManager.submitFillSuccess(config, adSource.getEventParam());
                                selectMaxPriceAdapter(adSource);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdExposure() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadRewardVideo plat=" + adSource.getPlatName() + "  onAdExposure    isFinished()" + isLoadAllFinished2());
                            // Exposure submits only the impression here, because showRewardVideo
                            // submits the trigger when the ad is shown.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitImp(config, adSource.getPrice(), adSource.getEventParam());
                                if (null != rewardVideoLoadCallback1) {
                                    rewardVideoLoadCallback1.onAdExposure();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdRenderFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadRewardVideo plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "  onAdRenderFailure  isFinished()" + isLoadAllFinished2());
                            // Forwarded with AD_RENDER_ERROR's code and message, followed by the
                            // network code turned into a string and the network message.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitRenderFail(config);
                                if (null != rewardVideoLoadCallback1) {
                                    rewardVideoLoadCallback1.onAdRenderFailure(new EvvitraAdError(EvvitraAdBaseError.AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(code), msg));
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    // The reward-video listener's render success has no view parameter, so the
                    // caller gets only the signal, after the render success event is submitted.
                    @Override
                    public void onAdRenderSuccess() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadRewardVideo plat=" + adSource.getPlatName() + "  onAdRenderSuccess    isFinished()" + isLoadAllFinished2());
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitRenderSuccess(config);
                                if (null != rewardVideoLoadCallback1) {
                                    rewardVideoLoadCallback1.onAdRenderSuccess();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadRewardVideo plat=" + adSource.getPlatName() + "  onAdClick    isFinished()" + isLoadAllFinished2());
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitClick(config, config.getEvvitraADClickType());
                                if (null != rewardVideoLoadCallback1) {
                                    rewardVideoLoadCallback1.onAdClick();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadRewardVideo plat=" + adSource.getPlatName() + "  onAdClose    isFinished()" + isLoadAllFinished2());
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitClose(config);
                                if (null != rewardVideoLoadCallback1) {
                                    rewardVideoLoadCallback1.onAdClose();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdShowFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadRewardVideo plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "  onAdShowFailure isFinished()" + isLoadAllFinished2());
                            // A show failure submits no event; the caller gets code 10027 with
                            // AD_RENDER_ERROR's message and the network details.
                            if (isLoadAllFinished2()) {
                                if (null != rewardVideoLoadCallback1) {
                                    rewardVideoLoadCallback1.onAdShowFailure(new EvvitraAdError(10027, EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(code), msg));
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdVideoSkip() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadRewardVideo plat=" + adSource.getPlatName() + "  onAdVideoSkip    isFinished()" + isLoadAllFinished2());
                            // Skip, start, reward and completion are forwarded only after the
                            // round has finished, and none of them submits an event through
                            // EvvitraADEventManager.
                            if (isLoadAllFinished2()) {
                                if (null != rewardVideoLoadCallback1) {
                                    rewardVideoLoadCallback1.onAdVideoSkip();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdVideoPlaying(int current, int total) {
                        try {
                            // Progress is only logged, with no finished check and no forward, so
                            // the caller never receives current and total positions.
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadRewardVideo plat=" + adSource.getPlatName() + "  onAdVideoPlaying  current=" + current + " total=" + total);
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdVideoStart() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadRewardVideo plat=" + adSource.getPlatName() + "  onAdVideoStart    isFinished()" + isLoadAllFinished2());
                            if (isLoadAllFinished2()) {
                                if (null != rewardVideoLoadCallback1) {
                                    rewardVideoLoadCallback1.onAdVideoStart();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    // The reward is forwarded to the caller with no reward event submitted from
                    // this class.
                    @Override
                    public void onAdReward() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadRewardVideo plat=" + adSource.getPlatName() + "  onAdReward    isFinished()" + isLoadAllFinished2());
                            if (isLoadAllFinished2()) {
                                if (null != rewardVideoLoadCallback1) {
                                    rewardVideoLoadCallback1.onAdReward();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdVideoPlayComplete() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadRewardVideo plat=" + adSource.getPlatName() + "  onAdVideoPlayComplete    isFinished()" + isLoadAllFinished2());
                            if (isLoadAllFinished2()) {
                                if (null != rewardVideoLoadCallback1) {
                                    rewardVideoLoadCallback1.onAdVideoPlayComplete();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdPlayFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadRewardVideo plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "  onAdPlayFailure isFinished()" + isLoadAllFinished2());
                            // Play failures use AD_REWARD_VIDEO_PLAY_ERROR's code and message, not
                            // the render error pair used by the show and render failure callbacks.
                            if (isLoadAllFinished2()) {
                                if (null != rewardVideoLoadCallback1) {
                                    rewardVideoLoadCallback1.onAdPlayFailure(new EvvitraAdError(EvvitraAdBaseError.AD_REWARD_VIDEO_PLAY_ERROR.getErrorCode(), EvvitraAdBaseError.AD_REWARD_VIDEO_PLAY_ERROR.getErrorMessage(), String.valueOf(code), msg));
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }
                });
            } catch (Throwable e) {
                // Catches setup errors for this one source, such as a failed cast, and keeps the
                // loop going.
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }
    }

    /**
     * Splash request round. The callback is cast to SplashRequest and the adapter is given the
     * context. Exposure submits only the impression, because showSplash submits the trigger, and
     * skip, which is ignored in the banner, interstitial and feed flows, is forwarded here.
     */
    public final void loadSplash(AdLoadCallback adLoadCallback, SignModelDelegate signModelDelegate) {
        listener = signModelDelegate;
        for (int i = 0; i < adSourceList.size(); i++) {
            try {
                final AdSourceData adSource = adSourceList.get(i);
                if (adSource == null) {
                    continue;
                }
                final BaseAdAdapter adapter = adSource.getAdapter();
                if (adapter == null) {
                    continue;
                }
                if (adSource.getAdSourceConfig() == null) {
                    continue;
                }
                // The config captured here is also the one notifySplashWinPrice and showSplash
                // read back if this source ends up as endAdSourceData.
                final EvvitraAdapterADConfig config = adSource.getAdapterADConfig();
                final EvvitraAdapterInitConfig initConfig = adSource.getAdapterInitConfig();
                LogEvvitra.e(tag + " loadSplashload  plat=" + adSource.getPlatName() + " " + adSource);
                // The splash load is issued right after this call and does not wait on the init
                // result.
                adapter.initialize(EvvitraSDkManager.getInstance().getApplication(), initConfig, new EvvitraMediaInitCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail(String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadSplash plat=" + adSource.getPlatName() + "  init adapter " + adapter.getNetworkName() + " fail:" + msg);
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }
                });
                //上报请求
                EvvitraADEventManager.submitReq(config);
                // The cast comes after the request event is submitted; a wrong callback type ends
                // this source's setup in the outer catch.
                final SplashRequest splashLoadCallback = (SplashRequest) adLoadCallback;
                adapter.loadSplashAD(context, config, new EvvitraBiddingListener() {
                    @Override
                    public void onAdBiddingFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadSplash plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "  onAdBiddingFailure  isNotFinished=" + isLoading());
                            // Only failures inside the loading window change state or trigger the
                            // completion check.
                            if (isLoading()) {
                                EvvitraADEventManager.submitFillFail(config, String.valueOf(code));
                                adSource.setLoadSuccessState(2);
                                adSource.setErrorCode(code);
                                adSource.setErrorMessage(msg);
                                onAdapterFailure(adSource);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdBiddingSuccess(double price) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadSplash plat=" + adSource.getPlatName() + "  onAdBiddingSuccess isNotFinished=" + isLoading() + " price=" + (adSource.getPriceRatio() * price));
                            // Only bids inside the loading window are recorded and compared.
                            if (isLoading()) {
                                adSource.setLoadSuccessState(1);
                                adSource.setPrice(price);
                                EvvitraADEventManager.submitFillSuccess(config, adSource.getEventParam());
                                selectMaxPriceAdapter(adSource);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdExposure() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadSplash plat=" + adSource.getPlatName() + "  onAdExposure   isFinished()" + isLoadAllFinished2());
                            // Exposure adds only the impression, because the trigger was already
                            // submitted by showSplash.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitImp(config, adSource.getPrice(), adSource.getEventParam());
                                if (null != splashLoadCallback) {
                                    splashLoadCallback.onAdExposure();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdRenderFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadSplash plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "  onAdRenderFailure  isFinished()" + isLoadAllFinished2());
                            // Render failure is reported as an event and forwarded with the render
                            // error pair plus the network's code and message.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitRenderFail(config);
                                if (null != splashLoadCallback) {
                                    splashLoadCallback.onAdRenderFailure(new EvvitraAdError(EvvitraAdBaseError.AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(code), msg));
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " " + "loadSplash" + " plat=" + adSource.getPlatName() + "  onAdRenderSuccess  (null == view)=" + (null == view) + " isFinished()" + isLoadAllFinished2());
                            // The network view is forwarded after the render success event, and it
                            // may be null.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitRenderSuccess(config);
                                if (null != splashLoadCallback) {
                                    splashLoadCallback.onAdRenderSuccess(view);
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadSplash plat=" + adSource.getPlatName() + "  onAdClick   isFinished()" + isLoadAllFinished2());
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitClick(config, config.getEvvitraADClickType());
                                if (null != splashLoadCallback) {
                                    splashLoadCallback.onAdClick();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadSplash plat=" + adSource.getPlatName() + "  onAdClose   isFinished()" + isLoadAllFinished2());
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitClose(config);
                                if (null != splashLoadCallback) {
                                    splashLoadCallback.onAdClose();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    // Unlike the banner, interstitial and feed listeners, the splash listener
                    // forwards skips, once the round has finished, without submitting an event.
                    @Override
                    public void onAdSkip() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadSplash plat=" + adSource.getPlatName() + "  onAdSkip   isFinished()" + isLoadAllFinished2());
                            if (isLoadAllFinished2()) {
                                if (null != splashLoadCallback) {
                                    splashLoadCallback.onAdSkip();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdShowFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadSplash plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "  onAdShowFailure isFinished()" + isLoadAllFinished2());
                            // Code 10027 with AD_RENDER_ERROR's message, and no event for show
                            // failures.
                            if (isLoadAllFinished2()) {
                                if (null != splashLoadCallback) {
                                    splashLoadCallback.onAdShowFailure(new EvvitraAdError(10027, EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(code), msg));
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                });
            } catch (Throwable e) {
                // Errors for one source are reported here and do not stop the loop.
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }
    }

    /**
     * Feed request round. The callback is cast to FeedRequest and the adapter gets the context. As
     * with banner, exposure submits both trigger and impression, since this class has no feed show
     * method.
     */
    public final void loadFeed(AdLoadCallback adLoadCallback, SignModelDelegate signModelDelegate) {
        listener = signModelDelegate;
        for (int i = 0; i < adSourceList.size(); i++) {
            try {
                final AdSourceData adSource = adSourceList.get(i);
                if (adSource == null) {
                    continue;
                }
                final BaseAdAdapter adapter = adSource.getAdapter();
                if (adapter == null) {
                    continue;
                }
                if (adSource.getAdSourceConfig() == null) {
                    continue;
                }
                // This config goes into every feed event below and is read again by
                // notifyFeedWinPrice if this source wins.
                final EvvitraAdapterADConfig config = adSource.getAdapterADConfig();
                final EvvitraAdapterInitConfig initConfig = adSource.getAdapterInitConfig();
                LogEvvitra.e(tag + " loadFeed load  plat=" + adSource.getPlatName() + " " + adSource);
                // loadFeedAD follows immediately after this call; init failure is only logged.
                adapter.initialize(EvvitraSDkManager.getInstance().getApplication(), initConfig, new EvvitraMediaInitCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail(String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadFeed plat=" + adSource.getPlatName() + "  init adapter " + adapter.getNetworkName() + " fail:" + msg);
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }
                });
                //上报请求
                EvvitraADEventManager.submitReq(config);
                // Setup for this source stops in the outer catch if adLoadCallback is not a
                // FeedRequest.
                final FeedRequest feedLoadCallback = (FeedRequest) adLoadCallback;
                adapter.loadFeedAD(context, config, new EvvitraBiddingListener() {

                    @Override
                    public void onAdBiddingFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadFeed plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "  onAdBiddingFailure  isNotFinished=" + isLoading());
                            // A failure inside the loading window marks state 2 before the
                            // completion check, so this source no longer counts as pending.
                            if (isLoading()) {
                                EvvitraADEventManager.submitFillFail(config, String.valueOf(code));
                                adSource.setLoadSuccessState(2);
                                adSource.setErrorCode(code);
                                adSource.setErrorMessage(msg);
                                onAdapterFailure(adSource);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdBiddingSuccess(double price) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadFeed plat=" + adSource.getPlatName() + "  onAdBiddingSuccess isNotFinished=" + isLoading() + " price=" + (adSource.getPriceRatio() * price));
                            // Recording the state and raw price first lets selectMaxPriceAdapter
                            // compare this bid and see that the source is done.
                            if (isLoading()) {
                                adSource.setLoadSuccessState(1);
                                adSource.setPrice(price);
                                EvvitraADEventManager.submitFillSuccess(config, adSource.getEventParam());
                                selectMaxPriceAdapter(adSource);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdExposure() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadFeed plat=" + adSource.getPlatName() + "  onAdExposure  isLoadAdCallback=" + isLoadAllFinished2());
                            if (isLoadAllFinished2()) {
                                // Both trigger and impression go out on exposure, matching the
                                // banner flow, because no show method here submits the trigger for
                                // feed ads.
                                EvvitraADEventManager.submitTrigger(config);
                                EvvitraADEventManager.submitImp(config, adSource.getPrice(), adSource.getEventParam());
                                if (null != feedLoadCallback) {
                                    feedLoadCallback.onAdExposure();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdRenderFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadFeed plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "  onAdRenderFailure   isFinished()" + isLoadAllFinished2());
                            // Render failure submits an event and forwards the render error pair
                            // with the network details appended.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitRenderFail(config);
                                if (null != feedLoadCallback) {
                                    feedLoadCallback.onAdRenderFailure(new EvvitraAdError(EvvitraAdBaseError.AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(code), msg));
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " " + "loadFeed" + " plat=" + adSource.getPlatName() + "  onAdRenderSuccess  (null == view)=" + (null == view) + " isFinished()" + isLoadAllFinished2());
                            // The render success event is submitted before the view is handed to
                            // the caller.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitRenderSuccess(config);
                                feedLoadCallback.onAdRenderSuccess(view);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadFeed plat=" + adSource.getPlatName() + "  onAdClick  isLoadAdCallback=" + isLoadAllFinished2());
                            if (isLoadAllFinished2()) {
                                // Click events carry the click type taken from config.
                                EvvitraADEventManager.submitClick(config, config.getEvvitraADClickType());
                                if (null != feedLoadCallback) {
                                    feedLoadCallback.onAdClick();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadFeed plat=" + adSource.getPlatName() + "  onAdClose  isLoadAdCallback=" + isLoadAllFinished2());
                            if (isLoadAllFinished2()) {
                                // A close is reported and forwarded only after the round has
                                // finished.
                                EvvitraADEventManager.submitClose(config);
                                if (null != feedLoadCallback) {
                                    feedLoadCallback.onAdClose();
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    // Feed skips are ignored.
                    @Override
                    public void onAdSkip() {

                    }

                    @Override
                    public void onAdShowFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadFeed plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "  onAdShowFailure isFinished()" + isLoadAllFinished2());
                            // Show failure submits no event and forwards code 10027 with
                            // AD_RENDER_ERROR's message.
                            if (isLoadAllFinished2()) {
                                if (null != feedLoadCallback) {
                                    feedLoadCallback.onAdShowFailure(new EvvitraAdError(10027, EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(code), msg));
                                }
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }
                });
            } catch (Throwable e) {
                // One source's setup error is reported and the loop continues.
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }
    }

    /**
     * Native request round. There is no caller callback: listeners only record state and submit
     * events, and the loaded EvvitraNativeAdvert is stored on the source entry. Win and loss
     * notices arrive through the listener itself as notifyWinPrice and notifyWinPriceFailure, and
     * are reported as bid events only once the round has finished.
     */
    public final void loadNative(SignModelDelegate signModelDelegate) {
        // The delegate is stored before the loop, just as in the load methods that take a caller
        // callback.
        listener = signModelDelegate;
        for (int i = 0; i < adSourceList.size(); i++) {
            try {
                final AdSourceData adSource = adSourceList.get(i);
                if (adSource == null) {
                    continue;
                }
                final BaseAdAdapter adapter = adSource.getAdapter();
                if (adapter == null) {
                    continue;
                }
                if (adSource.getAdSourceConfig() == null) {
                    continue;
                }
                final EvvitraAdapterADConfig config = adSource.getAdapterADConfig();
                final EvvitraAdapterInitConfig initConfig = adSource.getAdapterInitConfig();
                LogEvvitra.e(tag + " loadNative load  plat=" + adSource.getPlatName() + " " + adSource);
                // loadNativeAD runs right after this call, and an init failure only logs.
                adapter.initialize(EvvitraSDkManager.getInstance().getApplication(), initConfig, new EvvitraMediaInitCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFail(String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadNative plat=" + adSource.getPlatName() + "  init adapter " + adapter.getNetworkName() + " fail:" + msg);
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }
                });
                //上报请求
                EvvitraADEventManager.submitReq(config);
                // Native loads get the context. The listener handles load results, rendering,
                // exposure, click and close, plus win and loss notices from the adapter.
                adapter.loadNativeAD(context, config, new EvvitraNativeADSourceLoadListener() {

                    @Override
                    public void notifyWinPrice() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadNative plat=" + adSource.getPlatName() + "  notifyWinPrice isNotFinished=" + isLoading());
                            // The log line prints isLoading(), but the gate is
                            // isLoadAllFinished2(). On success it submits a bid-success event with
                            // the raw price stored on this source.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitBidSuccess(config, adSource.getPrice(), adSource.getEventParam());
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void notifyWinPriceFailure(double price) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadNative plat=" + adSource.getPlatName() + "  notifyWinPriceFailure isNotFinished=" + isLoading() + " price=" + (adSource.getPriceRatio() * price));
                            // The bid-fail event carries the price passed in by the adapter, not
                            // the price stored on this source.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitBidFail(config, price, adSource.getEventParam());
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdLoadFailure(int code, String msg) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadNative plat=" + adSource.getPlatName() + " code=" + code + " desc=" + msg + "  onAdBiddingFailure  isNotFinished=" + isLoading());
                            // Same failure handling as the other flows: state 2, error fields,
                            // then the completion check, all inside the loading window only.
                            if (isLoading()) {
                                EvvitraADEventManager.submitFillFail(config, String.valueOf(code));
                                adSource.setLoadSuccessState(2);
                                adSource.setErrorCode(code);
                                adSource.setErrorMessage(msg);
                                onAdapterFailure(adSource);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdLoadSuccess(EvvitraNativeAdvert nativeAdvert) {
                        try {
                            // Stays -1 when the advert or its ad data is null. That -1 is still
                            // stored as the source's price below and compared as a bid.
                            double price = -1;
                            if (null != nativeAdvert && null != nativeAdvert.getEvvitraNativeAdData()) {
                                price = nativeAdvert.getEvvitraNativeAdData().getPrice();
                                // The ad data's price is replaced by the ratio-scaled value
                                // truncated to int: 12.7 with ratio 0.8 gives 10.16, stored as 10.
                                // The source's own price keeps the unscaled 12.7, which is what
                                // the comparison and the impression and bid events use.
                                int s2sPrice = (int) (price * adSource.getPriceRatio());
                                nativeAdvert.getEvvitraNativeAdData().setPrice(s2sPrice);
                            }
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadNative plat=" + adSource.getPlatName() + "  onAdBiddingSuccess isNotFinished=" + isLoading() + " price=" + (adSource.getPriceRatio() * price));
                            // A success with a null advert still sets state 1 and price -1. If it
                            // comes first it becomes the winner, and any later bid above -1
                            // replaces it.
                            if (isLoading()) {
                                adSource.setLoadSuccessState(1);
                                // The advert is stored before selectMaxPriceAdapter, so when this
                                // entry becomes endAdSourceData it already holds its loaded ad.
                                adSource.setNativeAdvert(nativeAdvert);
                                adSource.setPrice(price);
                                EvvitraADEventManager.submitFillSuccess(config, adSource.getEventParam());
                                selectMaxPriceAdapter(adSource);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdRenderFailure(EvvitraAdBaseError evvitraAdError) {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadNative plat=" + adSource.getPlatName() + " code=" + evvitraAdError.getErrorCode() + " desc=" + evvitraAdError.getErrorCode() + "  onAdRenderFailure   isFinished()" + isLoadAllFinished2());
                            // Render outcomes are reported as events only once the round has
                            // finished; nothing is forwarded, because this flow has no caller
                            // callback.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitRenderFail(config);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onAdRenderSuccess() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadNative plat=" + adSource.getPlatName() + "  onAdRenderSuccess  isFinished()" + isLoadAllFinished2());
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitRenderSuccess(config);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onExposure() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadNative plat=" + adSource.getPlatName() + "  onExposure  isLoadAdCallback=" + isLoadAllFinished2());
                            // Native exposure submits both a trigger and an impression, since no
                            // show method in this class covers native ads.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitTrigger(config);
                                EvvitraADEventManager.submitImp(config, adSource.getPrice(), adSource.getEventParam());
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onClick() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadNative plat=" + adSource.getPlatName() + "  onClick  isLoadAdCallback=" + isLoadAllFinished2());
                            // The click event uses the click type from config.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitClick(config, config.getEvvitraADClickType());
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                    @Override
                    public void onClose() {
                        try {
                            LogEvvitra.e(BidAdSource.getTag(BidAdSource.this) + " loadNative plat=" + adSource.getPlatName() + "  onClose  isLoadAdCallback=" + isLoadAllFinished2());
                            // The close event is submitted only after the round has finished.
                            if (isLoadAllFinished2()) {
                                EvvitraADEventManager.submitClose(config);
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }
                });
            } catch (Throwable e) {
                // A failure while setting up one native source is reported, and the remaining
                // sources are still requested.
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }
    }


    /**
     * 某个适配器加载失败后，检查是否所有适配器都已结束
     */
    public final void onAdapterFailure(AdSourceData adSource) {
        // Trace with sources A, B, C all at state 0: B fails, so it is stored as the failed source
        // and A and C are still pending. Then C fails, and A is still pending. When A fails last,
        // the scan finds no state 0, marks the round finished, and runs the result callback with
        // false, false.
        try {
            //设置当前失败的
            setFailAdSourceData(adSource);
            // When this returns false, hasUnfinishedAdapter has already called
            // setLoadAllFinished(), so the finished mark is set before checkLoadResultCallback
            // runs.
            boolean isNotFinishedAdapter = hasUnfinishedAdapter();
            // The second argument of checkLoadResultCallback is false on this path, where the last
            // source to finish failed, and true in checkAdaptersFinished, which is reached after a
            // success.
            if (!isNotFinishedAdapter) {//所有都结束了
                LogEvvitra.e(tag + " checkAdapterIsFinished  currentProxy loadFinishedAdapter=" + true + " isTimeOut=" + isTimeOut2());
                //执行回调
                checkLoadResultCallback(false, false);
            } else {
                LogEvvitra.e(tag + " checkAdapterIsFinished  currentProxy loadFinishedAdapter=" + false);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }

    /**
     * 从请求成功的适配器中选择价格最高的
     *
     * @param adSource 成功的适配器
     */
    public final void selectMaxPriceAdapter(AdSourceData adSource) {
        // A null entry returns before the winner or the completion check is touched.
        if (null == adSource) {
            return;
        }
        try {
            LogEvvitra.e(tag + " setMaxPriceAdAdapter (null == endBaseAdSourceData)=" + (null == endAdSourceData));
            // The first success of the round becomes the winner without any comparison, whatever
            // its price, including the -1 recorded for an empty native load.
            if (null == endAdSourceData) {
                //进入，设置临时最高价格适配器
                endAdSourceData = adSource;
                isMaxPrice = true;
            } else {
                // The replace test below is a strict greater-than, so a tie keeps the earlier
                // source. Example: 3.0 then 2.5 keeps 3.0, and 3.0 then 4.5 switches to 4.5.
                LogEvvitra.e(tag + " setMaxPriceAdAdapter currentProxy.getPrice()=" + adSource.getPrice() + " endBaseAdSourceData.getPrice()=" + endAdSourceData.getPrice());
                //高于当前选中的适配器
                if (adSource.getPrice() > endAdSourceData.getPrice()) {
                    LogEvvitra.e(tag + " setMaxPriceAdAdapter exchange currentProxy.getPrice()=" + adSource.getPrice() + " endBaseAdSourceData.getPrice()=" + endAdSourceData.getPrice());
                    endAdSourceData = adSource;
                }
                // Once a second bid has arrived, isMaxPrice is false whether or not the new bid
                // won, and nothing in this class sets it back to true. With bids 5, 8, 8 the
                // winner is the 8 that arrived first, with isMaxPrice false. With a single bidder
                // it stays true. This flag is what the notify*WinPrice methods hand to the
                // winning adapter.
                isMaxPrice = false;
            }
            // Runs after every success, whether the new bid won or lost, so the last source to
            // finish closes the round through this path.
            checkAdaptersFinished();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }

    /**
     * Does nothing when there is no winner or its adapter is null. Otherwise it submits a
     * bid-success event with the winner's raw price and config, then passes isMaxPrice to the
     * winner's adapter. Sources that lost get no call from this method.
     */
    @Override
    public final void notifyInterstitialWinPrice() {
        try {
            LogEvvitra.e(tag + " notifyInterstitialWinPrice (null != endBaseAdSourceData)=" + (null != endAdSourceData));
            if (null != endAdSourceData && null != endAdSourceData.getAdapter()) {
                LogEvvitra.e(tag + " notifyInterstitialWinPrice AdAdapter");
                EvvitraADEventManager.submitBidSuccess(endAdSourceData.getAdapterADConfig(), endAdSourceData.getPrice(), endAdSourceData.getEventParam());
                endAdSourceData.getAdapter().notifyInterstitialWinPrice(isMaxPrice);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Same steps for feed: bid-success event for the stored winner, then the adapter is told with
     * isMaxPrice.
     */
    @Override
    public final void notifyFeedWinPrice() {
        try {
            LogEvvitra.e(tag + " notifyFeedWinPrice (null != endBaseAdSourceData)=" + (null != endAdSourceData));
            if (null != endAdSourceData && null != endAdSourceData.getAdapter()) {
                LogEvvitra.e(tag + " notifyFeedWinPrice AdAdapter");
                EvvitraADEventManager.submitBidSuccess(endAdSourceData.getAdapterADConfig(), endAdSourceData.getPrice(), endAdSourceData.getEventParam());
                endAdSourceData.getAdapter().notifyFeedWinPrice(isMaxPrice);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Splash version: a winner with a non-null adapter is required, otherwise nothing is sent.
     */
    @Override
    public final void notifySplashWinPrice() {
        try {
            LogEvvitra.e(tag + " notifySplashWinPrice (null != endBaseAdSourceData)=" + (null != endAdSourceData));
            if (null != endAdSourceData && null != endAdSourceData.getAdapter()) {
                LogEvvitra.e(tag + " notifySplashWinPrice AdAdapter");
                EvvitraADEventManager.submitBidSuccess(endAdSourceData.getAdapterADConfig(), endAdSourceData.getPrice(), endAdSourceData.getEventParam());
                endAdSourceData.getAdapter().notifySplashWinPrice(isMaxPrice);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Banner version: the event carries the winner's stored raw price, not the ratio-scaled one.
     */
    @Override
    public final void notifyBannerWinPrice() {
        try {
            LogEvvitra.e(tag + " notifyBannerWinPrice (null != endBaseAdSourceData)=" + (null != endAdSourceData));
            if (null != endAdSourceData && null != endAdSourceData.getAdapter()) {
                LogEvvitra.e(tag + " notifyBannerWinPrice AdAdapter");
                EvvitraADEventManager.submitBidSuccess(endAdSourceData.getAdapterADConfig(), endAdSourceData.getPrice(), endAdSourceData.getEventParam());
                endAdSourceData.getAdapter().notifyBannerWinPrice(isMaxPrice);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Reward-video version; like the others it reads isMaxPrice as it stands when this method is
     * called.
     */
    @Override
    public final void notifyRewardVideoWinPrice() {
        try {
            LogEvvitra.e(tag + " notifyRewardVideoWinPrice (null != endBaseAdSourceData)=" + (null != endAdSourceData));
            if (null != endAdSourceData && null != endAdSourceData.getAdapter()) {
                LogEvvitra.e(tag + " notifyRewardVideoWinPrice AdAdapter");
                EvvitraADEventManager.submitBidSuccess(endAdSourceData.getAdapterADConfig(), endAdSourceData.getPrice(), endAdSourceData.getEventParam());
                endAdSourceData.getAdapter().notifyRewardVideoWinPrice(isMaxPrice);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Submits a trigger for the winner's config and then asks its adapter to show, using the
     * activity passed here. Without a winner nothing happens, and no error reaches the caller.
     */
    @Override
    public final void showInterstitial(Activity activity) {
        try {
            LogEvvitra.e(tag + " showInterstitial ");
            if (null != endAdSourceData && null != endAdSourceData.getAdapter()) {
                LogEvvitra.e(tag + " showInterstitial AdAdapter");
                EvvitraADEventManager.submitTrigger(endAdSourceData.getAdapterADConfig());
                endAdSourceData.getAdapter().showInterstitialAD(activity);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * The trigger event precedes the show call. parentView is passed straight to the winning
     * adapter's showSplashAD.
     */
    @Override
    public final void showSplash(ViewGroup parentView) {
        try {
            LogEvvitra.e(tag + " showSplash");
            if (null != endAdSourceData && null != endAdSourceData.getAdapter()) {
                LogEvvitra.e(tag + " showSplash Adapter");
                EvvitraADEventManager.submitTrigger(endAdSourceData.getAdapterADConfig());
                endAdSourceData.getAdapter().showSplashAD(parentView);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Like showInterstitial: the trigger goes out first, then the winner's adapter shows the video
     * in the given activity.
     */
    @Override
    public final void showRewardVideo(Activity activity) {
        try {
            LogEvvitra.e(tag + " showRewardVideo");
            if (null != endAdSourceData && null != endAdSourceData.getAdapter()) {
                LogEvvitra.e(tag + " showRewardVideo Adapter");
                EvvitraADEventManager.submitTrigger(endAdSourceData.getAdapterADConfig());
                endAdSourceData.getAdapter().showRewardVideoAD(activity);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Only delegates to the base class; no field of this class, such as isMaxPrice, is reset here.
     */
    @Override
    public final void destroy() {
        super.destroy();
    }

    /**
     * 检查适配器是否全部执行完毕，全部结束时执行回调
     */
    public final void checkAdaptersFinished() {
        // Called from selectMaxPriceAdapter after each success. The result callback fires only
        // when no source is still at state 0.
        try {
            boolean isNotFinishedAdapter = hasUnfinishedAdapter();
            // A false result means hasUnfinishedAdapter has already marked the round finished, so
            // checkLoadResultCallback runs after that mark, with true as the second argument on
            // this success path.
            if (!isNotFinishedAdapter) {//所有都结束了
                LogEvvitra.e(tag + " checkAdapterIsFinished !isNotFinishedAdapter=" + true);
                LogEvvitra.e(tag + " checkAdapterIsFinished !isNotFinishedAdapter=" + true + "  = isTimeOut=" + isTimeOut2());
                //执行回调
                checkLoadResultCallback(false, true);
            } else {
                LogEvvitra.e(tag + " checkAdapterIsFinished !isNotFinishedAdapter=" + false);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 检查是否还有未完成的适配器
     *
     * @return true-有未结束的适配器,false-没有未结束的适配器(所有适配器均已结束)
     */
    public final synchronized boolean hasUnfinishedAdapter() {
        // Synchronized on this instance, so two of these scans cannot run at once. The other
        // methods that touch the round's state are not synchronized.
        LogEvvitra.e(tag + " isNotFinishedAdapter  currentProxy");
        try {
            // A null or empty list falls through to setLoadAllFinished() and returns false, so a
            // round with no sources counts as finished as soon as this is called.
            if (null != adSourceList) {
                LogEvvitra.e(tag + " isNotFinishedAdapter  baseAdSourceDataList.size()=" + adSourceList.size());
                if (adSourceList.size() > 0) {
                    for (int y = 0; y < adSourceList.size(); y++) {
                        final AdSourceData currentProxy = adSourceList.get(y);
                        // Null entries are skipped here, just as they are skipped when requests
                        // are sent.
                        if (null != currentProxy) {
                            LogEvvitra.e(tag + " isNotFinishedAdapter  baseAdSourceData=" + currentProxy.getPlatName() + " getLoadSuccessState()=" + currentProxy.getLoadSuccessState());
                            // Returns at the first pending entry without looking at the rest, so
                            // the finished mark is set only when a full scan finds no state 0.
                            if (currentProxy.getLoadSuccessState() == 0) {//当前有一个请求中
                                return true;
                            }
                        }
                    }
                }
            }
            LogEvvitra.e(tag + " isNotFinishedAdapter  setLoadAllFinished true");
            // This is a side effect of the query: any caller that gets false has already moved the
            // base class into its finished state.
            setLoadAllFinished();
        } catch (Throwable e) {
            // If the scan throws, the error is reported and the method returns false, possibly
            // before setLoadAllFinished() has run, and the callers then go on to
            // checkLoadResultCallback.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }
}
