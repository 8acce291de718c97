/*
 * Keeps a pool of loaded splash ad sessions, sends ad requests for the current config layer, and
 * hands the best pooled ad to a waiting load request. loadAd arms two handler timers. When a timer
 * fires, or when stopLoad ends a layer, showBestAd ranks the pool, stores the chosen ad in shownAd
 * and delivers it to the entry returned by pollPool. Every loaded response goes through addToPool,
 * which can reject it before it joins pendingPool, and the pool is trimmed to maxCacheSize after
 * each delivery. pendingRace records that a deadline passed without a pick, so the next successful
 * load picks at once; picking and trimming run under a lock on pendingPool.
 */
package ads.splash.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYScreenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.sdk.ad.App;
import ad.config.AdSiteConfig;
import ad.config.PoolConfig;
import ad.constant.AdErrorCodes;
import app.ad.item.AdContentItem;
import app.layout.spec.LayoutSpec;
import ad.manager.AdLoadRequest;
import app.ad.constants.AbsPoolManager;
import ad.frequency.FailTimeController;
import ad.fill.strategy.ChainedFillStrategy;
import app.ad.base.AdRequestParams;
import app.ad.request.AdRequest;
import ad.data.AdSession;
import ad.data.model.NativeAd2;
import ad.data.splash.SplashAd2;
import ad.data.listener.view.AdItem;
import ad.style.AdStyleUtil;
import ad.sdk.core.report.AdEventReporter;
import app.ad.util.AdTypeNames;
import app.config.store.bidding.BidResult;
import app.config.store.bidding.BiddingManager;
import app.filter.AdFilter;
import ad.manager2.AdManager;

public class SplashAdPool extends AbsPoolManager<AdSession> implements CacheGate {
    public static final String LOG_TAG = "CheckSplashInfo";
    /**
     * Set by showBestAd or onAdLoaded; while non-null both return early, so one ad is handed out
     * until release destroys and clears it.
     */
    public AdSession shownAd;
    /**
     * Told about the ad chosen in onAdLoaded; release sets it to null, after which onAdLoaded only
     * records shownAd.
     */
    public AdLoadCallback loadListener;
    /**
     * When true, loadAd does nothing unless the current config has multiple pages.
     */
    private boolean coldStart;
    /**
     * Set when a deadline passes without a pick; onLoadSuccess then calls showBestAd as soon as
     * the pool is non-empty. loadAd and a successful delivery clear it.
     */
    public boolean pendingRace = false;
    /**
     * Number of sessions removeMaxAd keeps; onConfigLoaded replaces the default with the pool
     * config cap when that config exists.
     */
    public int maxCacheSize = 10;
    /**
     * Milliseconds; under the chained strategy it comes from the site timeout in seconds, e.g. 3
     * becomes 3000, and a value of 0 or less falls back to 5000.
     */
    public int loadTimeout = 5000;
    public int fallbackTimeout = 4000;
    /**
     * Counts pooled ads that let stopLoad pick instead of moving to the next layer; startLoad
     * resets it.
     */
    public int nonBiddingCount = 0;
    /**
     * The runnables are created once so that removeCallbacks cancels the same instances that
     * postDelayed queued; a new method reference would not match.
     */
    private final Runnable loadTimeoutTask = this::onLoadTimeout;
    private final Runnable fallbackTimeoutTask = this::onFallbackTimeout;

    /**
     * Fires loadTimeout ms after loadAd. Under the chained strategy it picks now with immEnd true,
     * so an empty pool fails the waiting request; other strategies only set pendingRace and pick
     * when the next ad arrives.
     */
    private void onLoadTimeout() {
        AdManager.getInstance().getConfigManager().isLogEnabled();
        if (currentAdapter instanceof ChainedFillStrategy) {
            showBestAd(true);
        } else {
            pendingRace = true;
        }

    }

    /**
     * Posted only when its delay differs from loadTimeout; it picks with immEnd false, so an empty
     * pool sets pendingRace instead of failing the request.
     */
    private void onFallbackTimeout() {
        AdManager.getInstance().getConfigManager().isLogEnabled();
        if (currentAdapter instanceof ChainedFillStrategy) {
            showBestAd(false);
        }
    }

    @Override
    public void loadAd(Context context) {
        if (App.isPrivacyAgreed()) {
            return;
        }
        // On a cold start with a single-page config no request is sent and no timer is armed.
        if (coldStart) {
            if (!currentConfig.hasMultiplePages()) {
                return;
            }
        }
        super.loadAd(context);
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String message = "请求一层广告，使用广告配置: " + currentConfig.config.siteCfgId;
        }
        // Reset on each load so a flag from an earlier load cannot trigger an early pick.
        pendingRace = false;
        // Both tasks are cancelled first so a repeated loadAd restarts the timers instead of
        // stacking a second pair.
        YYHandler.getInstance().weakHandler.removeCallbacks(loadTimeoutTask);
        YYHandler.getInstance().weakHandler.removeCallbacks(fallbackTimeoutTask);
        YYHandler.getInstance().weakHandler.postDelayed(loadTimeoutTask, loadTimeout);
        // With equal delays only the load timeout task is posted, so the pick runs once.
        if (loadTimeout != fallbackTimeout) {
            YYHandler.getInstance().weakHandler.postDelayed(fallbackTimeoutTask, fallbackTimeout);
        }
    }

    /**
     * Callers hold the pendingPool lock, so the dump cannot run while another thread changes the
     * list.
     */
    private void logPoolAds() {
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            for (AdSession r : pendingPool) {
                YYLog.logI(LOG_TAG, "广告池内广告 cp: " + r.getAdObject().getAdSourceName()
                        + " 是否是竞价广告: " + r.getAdObject().isBidding() + " 广告Bidding价格: " + r.getAdObject().getEcpm()
                        + " 广告保价: " + r.getAdObject().getFloorPrice() +
                        " 配置代码位: " + r.getAdObject().getConfigPlacement() + " 实际请求代码位: " + r.getAdObject().getRequestPlacement()
                        + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(r.getAdObject().getTimestamp())));
            }
        }
    }

    public void setColdStart(boolean coldStart) {
        this.coldStart = coldStart;
    }

    public void setLoadListener(AdLoadCallback uncontrollableSplashLoadListener) {
        loadListener = uncontrollableSplashLoadListener;
    }

    /**
     * A SplashAd2 starts the intent and finishes the activity itself; any other shownAd, including
     * null, falls back to startActivity followed by finish.
     */
    public void launchShownAd(Activity activity, Intent intent) {
        if (shownAd instanceof SplashAd2) {
            ((SplashAd2) shownAd).startIntentAndFinish(intent, activity);
        } else {
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Returns the size of pendingPool; every caller in this class treats it as the pool count.
     */
    @Override
    public int getAdSourceType() {
        return pendingPool.size();
    }

    /**
     * Ignores siteId and reports the pool size.
     */
    @Override
    public int getRequestCount(int siteId) {
        return pendingPool.size();
    }

    @Override
    public void onLoadFailed(int code, String message, AdRequest slot) {
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            YYLog.logD(LOG_TAG, "广告返回错误 cp: " + slot.adContentItem.content.cp + " 错误码: " + code + " 错误信息: "
                    + message + " 是否是开屏: " + (slot.requestAdType == 11) + " 是否是插屏广告: "
                    + (slot.requestAdType == 13) + " placeId: " + slot.adContentItem.content.placeId
                    + " 阶数: " + slot.adContentItem.content.level + " 阶数: " + slot.adContentItem.content.level
                    + " 是否是Bidding竞价:" + slot.adContentItem.isBidding());
        }

        // The failure count kept per content item and site is reset again by onLoadSuccess.
        FailTimeController.recordAdFail(slot.adContentItem, code, message, slot.siteId);
    }

    @Override
    public void onError(int code, String msg) {
        // After the base handling, one waiting request is taken with pollPool(false) and failed
        // with the same code and message; if no request is waiting nothing more happens.
        super.onError(code, msg);
        Map.Entry<Integer, AdLoadRequest<AdSession>> requestEntry = pollPool(false);
        if (requestEntry != null) {
            requestEntry.getValue().listener.onLoadFailed(code, msg);
        }
    }

    @Override
    public void onLoadSuccess(List<AdSession> responses) {
        // The fail count is reset for every response, including one that addToPool rejects.
        for (AdSession r : responses) {
            addToPool(r);
            FailTimeController.resetAdFailCount(r.getAdObject().getRequest().adContentItem, r.getAdObject().getRequest().siteId);
        }
        // Covers the case where a deadline has already passed with an empty pool, so the first
        // arriving ad is delivered without waiting.
        raceWhenDue();
    }

    private void raceWhenDue() {
        // Both conditions are needed: the deadline must already have set pendingRace, and at least
        // one ad must now be pooled.
        if (pendingRace && getAdSourceType() > 0) {
            if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                YYLog.logD(LOG_TAG, "到达比价时间，广告池数量大于0，在抢栈情况下，匹配广告: ");
            }
            showBestAd(true);
        }
    }

    /**
     * Runs clearAds, pollBest and fillAds on pendingPool in that order under its lock, so no add
     * or trim can interleave; showBestAd then takes pendingPool.get(0) as the ad to use.
     */
    public void pickBestAd() {
        synchronized (pendingPool) {
            clearAds(pendingPool);
            AdSession best = pollBest(pendingPool);
            fillAds(pendingPool, best);
        }
    }

    @Override
    public void onConfigLoaded(Context context, boolean init) {
        super.onConfigLoaded(context, init);

        // With no current config the timeouts and cap keep their previous values.
        if (currentConfig == null) return;

        AdSiteConfig adSiteConfig = currentConfig.config;
        PoolConfig poolConfig = adSiteConfig.poolConfig;
        if (poolConfig != null) {
            maxCacheSize = poolConfig.cap;
        }
        if (currentAdapter instanceof ChainedFillStrategy) {
            loadTimeout = adSiteConfig.timeout * 1000;
            if (loadTimeout <= 0) {
                loadTimeout = 5000;
            }

            // biddingTime is also in seconds, e.g. 2 gives 2000; 0 or less falls back to 3000, not
            // to the 4000 used by other strategies.
            fallbackTimeout = adSiteConfig.biddingTime * 1000;
            if (fallbackTimeout <= 0) {
                fallbackTimeout = 3000;
            }
        } else {
            // Other strategies keep loadTimeout unchanged and always use 4000 for the fallback.
            fallbackTimeout = 4000;
        }
    }

    @Override
    public void startLoad(Context context, AdRequestParams slot) {
        super.startLoad(context, slot);
        // Reset before the guards below, so even an early return starts the layer with a zero
        // count.
        nonBiddingCount = 0;
        List<AdContentItem> adPlaceList = getAdsByOrigin(siteId);

        if (adPlaceList.size() <= 0 || slot == null || context == null) {
            return;
        }
        if (currentAdapter instanceof ChainedFillStrategy) {
            AdContentItem adCfg = adPlaceList.get(0);
            if (adCfg.hasFallback()) {
                List<AdContentItem> staticAdList = getAdsByOrigin(siteId);
                if (staticAdList != null) {
                    adPlaceList.addAll(staticAdList);
                }
            }
        }
        int screenW = YYScreenUtil.getWidth(context);
        int screenH = YYScreenUtil.getHeight(context);
        List<AdRequest> requestList = new ArrayList<>();
        for (AdContentItem req : adPlaceList) {
            int type = req.content.reqType;
            if (type == 0) {
                type = 10;
            }
            // Items of types 11, 12, 14, 15, 16 and 69 are never requested here, and neither is
            // any item that isCached reports as cached.
            if (type == 11 || type == 12 || type == 14 || type == 15 || type == 16 || type == 69) {
                continue;
            }
            if (isCached(req, siteId)) {
                continue;
            }
            LayoutSpec layoutSpec = null;
            // Only toutiao items under the chained strategy get a LayoutSpec; every other item
            // passes null to buildAdRequest.
            if (currentAdapter instanceof ChainedFillStrategy &&
                    "toutiao".equals(req.content.cp)) {
                layoutSpec = ((ChainedFillStrategy) currentAdapter).buildResult(req.content);
            }
            AdRequest request = buildAdRequest(req, slot, type, screenW, screenH, layoutSpec).build();
            addRequestId(request.requestId);

            requestList.add(request);
            if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                YYLog.logE(LOG_TAG, "缓存池开始请求广告 cp: " + request.adContentItem.content.cp + " placeId: "
                        + request.adContentItem.content.placeId + " 数量: " + request.adContentItem.content.reqCount + " 阶数: "
                        + request.adContentItem.content.level + " 位置: " + request.adContentItem.content.position + " 请求数量："
                        + request.adContentItem.content.reqCount + " 广告请求类型：" + AdTypeNames.typeLabel(request.adContentItem.content.reqType)
                        + " 广告展示样式：" + AdTypeNames.styleLabel(request.adContentItem.content.style));
            }
        }


        // When every item was skipped, onAllRequestsDone is called directly, because no request
        // callback will ever arrive.
        if (requestList.size() <= 0) {
            AdManager.getInstance().getConfigManager().isLogEnabled();
            onAllRequestsDone();
            return;
        }

        // Dispatch starts only after addRequestId has run for every request in the list.
        for (AdRequest adRequest : requestList) {
            if (adRequest.requestAdType == 13) {
                requestTemplateAd(adRequest);
            } else if (adRequest.requestAdType == 10) {
                requestRewardVideoAd(adRequest);
            } else {
                requestByType(adRequest);
            }
        }

    }

    @Override
    public void onAdLoaded(AdSession adSession) {
        if (shownAd != null) {
            return;
        }
        shownAd = adSession;
        clearPools();
        if (loadListener != null) {
            loadListener.onAdLoaded((SplashAd2) shownAd);
        }
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        // Picks with immEnd true when a non-bidding ad was pooled, when isAdLoaded() holds, or
        // when a non-chained strategy already has shownAd; in every other case the next layer is
        // requested.
        if (nonBiddingCount > 0 || isAdLoaded() || !(currentAdapter instanceof ChainedFillStrategy) && shownAd != null) {
            if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                YYLog.logE(LOG_TAG, "当前层请求结束，匹配广告: ");
            }
            showBestAd(true);
        } else {
            if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                YYLog.logE(LOG_TAG, "当前请求阶中没有保价返回广告，直接请求下一阶: " + currentAdapter.getClass().getSimpleName());
            }
            // Calls startLoad with the same slot, which resets nonBiddingCount for the next layer.
            startLoad(context, currentPool.slot);
        }
    }

    @Override
    public void release() {
        // The timers are cancelled here so that a pending timeout cannot pick from a released
        // pool.
        super.release();
        YYHandler.getInstance().weakHandler.removeCallbacks(loadTimeoutTask);
        YYHandler.getInstance().weakHandler.removeCallbacks(fallbackTimeoutTask);
        if (shownAd != null) {
            shownAd.destroy();
            shownAd = null;
        }
        loadListener = null;
    }

    /**
     * immEnd decides what an empty pool means: true fails the request taken by pollPool(true) with
     * code 20005, false sets pendingRace and waits for the next ad.
     */
    public void showBestAd(boolean immEnd) {
        if (shownAd != null) {
            return;
        }
        if (isPoolsEmpty()) {
            return;
        }

        // The pool is ranked before it is counted, so ads that clearAds removes do not count as
        // available.
        pickBestAd();
        if (getAdSourceType() <= 0) {
            if (immEnd) {
                Map.Entry<Integer, AdLoadRequest<AdSession>> longAdLoadRequestEntry = pollPool(true);
                // The request is failed only if isPoolsEmpty() still holds after polling and the
                // entry carries a value.
                if (isPoolsEmpty() && longAdLoadRequestEntry != null && longAdLoadRequestEntry.getValue() != null) {
                    longAdLoadRequestEntry.getValue().listener.onLoadFailed(20005, AdErrorCodes.NO_AD);
                }
            } else {
                if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                    YYLog.logD(LOG_TAG, "到达比价时间，广告池数量为0，执行抢栈逻辑: ");
                }
                pendingRace = true;
            }
            return;
        }
        Map.Entry<Integer, AdLoadRequest<AdSession>> loadRequestEntry = pollPool(true);
        // When no request is waiting, or the entry is a preload, nothing is delivered and the pool
        // is left as it is.
        if (loadRequestEntry == null || loadRequestEntry.getValue().preLoadAd) {
            return;
        }
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            YYLog.logD(LOG_TAG, "移除之前广告池广告数量: " + getAdSourceType());
        }

        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            YYLog.logD(LOG_TAG, "移除之后广告池广告数量: " + getAdSourceType());
        }

        // Cleared before delivery so that a later onLoadSuccess does not start a second pick.
        pendingRace = false;
        synchronized (pendingPool) {
            logPoolAds();
            clearAds(pendingPool);
            // The head of pendingPool after pickBestAd is the ad delivered; it is removed before
            // the remaining pool is read for the countdown.
            AdSession usedAd = pendingPool.get(0);
            removeFromPool(usedAd);
            // Countdown for a bidding ad. If it was invalidated or clicked, it uses the level of
            // the next ad in the pool, or 0 when the pool is now empty. Otherwise it uses its own
            // level. Only the invalidated case also writes that level into nextEcpm.
            if (usedAd.getAdObject().isBidding()) {
                if (usedAd.isInvalidated()) {
                    int priceLevel = 0;
                    if (pendingPool.size() > 0) {
                        priceLevel = pendingPool.get(0).getAdObject().getEcpm();
                    }
                    usedAd.getAdObject().getExtra().nextEcpm = priceLevel;
                    usedAd.setCountDown(priceLevel);
                    usedAd.getAdObject().setSortEcpm(usedAd.getAdObject().getSortEcpm());
                } else if (usedAd.isClicked()) {
                    int countdown = 0;
                    if (pendingPool.size() > 0) {
                        countdown = pendingPool.get(0).getAdObject().getEcpm();
                    }
                    usedAd.setCountDown(countdown);
                } else {
                    // Example: a bidding ad with ecpm 500 that was neither invalidated nor clicked
                    // gets countdown 500; had it been clicked with a next pooled ad at 300, it
                    // would get 300.
                    usedAd.setCountDown(usedAd.getAdObject().getEcpm());
                }
            }
            if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                YYLog.logD(LOG_TAG, "使用广告 cp: " + usedAd.getAdObject().getAdSourceName() + " 是否是竞价广告: "
                        + usedAd.getAdObject().isBidding() + " 广告Bidding价格: " + usedAd.getAdObject().getEcpm() +
                        " 广告保价: " + usedAd.getAdObject().getFloorPrice() + " 广告排序价格: " + usedAd.getAdObject().getSortPrice()
                        + " 广告价格权重: " + usedAd.getAdObject().getWeight() + " 配置代码位: " + usedAd.getAdObject().getConfigPlacement() +
                        " 实际请求代码位: " + usedAd.getAdObject().getRequestPlacement()
                        + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        .format(new Date(usedAd.getAdObject().getTimestamp())));
            }
            shownAd = usedAd;
            // Layout stays 0 unless the ad is a SplashAd2 (101 when its request way is 2, 100
            // otherwise) or a customSplash NativeAd2 (103); it is applied only to AdItem sessions,
            // with child index 0.
            int layout = 0;

            if (usedAd instanceof SplashAd2) {
                if (usedAd.getAdObject().getRequest().way == 2) {
                    layout = 101;
                } else {
                    layout = 100;
                }
            } else if (usedAd instanceof NativeAd2) {
                if (usedAd.getAdObject().getExtra().customSplash) {
                    layout = 103;
                }
            }

            // Reports pool action 2 with the pool size taken after the used ad was removed.
            reportPoolAction(usedAd, 2, getAdSourceType(), null, 0);

            if (usedAd instanceof AdItem) {
                ((AdItem) usedAd).setLayout(layout);
                ((AdItem) usedAd).setChildrenIndex(0);
            }
            List<AdSession> ads = new ArrayList<>();
            // realAdSite holds the key of the request entry that receives the ad.
            usedAd.getAdObject().getExtra().realAdSite = loadRequestEntry.getKey();
            ads.add(usedAd);
            loadRequestEntry.getValue().listener.onAdsLoaded(ads);
            // After the listener gets its one-element list, the rest of the pool is refilled
            // around the used ad and trimmed to maxCacheSize.
            fillAds(pendingPool, usedAd);
            removeMaxAd();
        }
    }

    @Override
    public int getTimeoutDelay() {
        // A fixed 2000, independent of the loaded config.
        return 2000;
    }

    /**
     * An empty pool returns false without ranking; otherwise pickBestAd runs and its result
     * decides, so this check also changes the pool.
     */
    public boolean hasValidAd() {
        int newSourceTpe = getAdSourceType();
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String message = "开屏广告池广告数量: " + newSourceTpe;
        }
        if (newSourceTpe <= 0) {
            return false;
        }
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            for (AdSession adSession : pendingPool) {
                String message = "是否有有效广告，广告商: " + adSession.getAdObject().getAdSourceName() + " 广告是否有效: " + adSession.isValid();
            }
        }
        pickBestAd();
        newSourceTpe = getAdSourceType();
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String message = "开屏广告池有效广告数量: " + newSourceTpe;
        }
        return newSourceTpe > 0;
    }

    @Override
    public boolean isCached(AdContentItem config, int siteCfgId) {
        return CacheChecker.isCached(this, config, siteCfgId);
    }

    @Override
    public void onInvalidAd(AdSession nativeAd, AdSession optimalAd) {
        AdSession bidWinAd = null;
        int marketPriceFactor = 0;
        if (nativeAd.getAdObject().isBidding()) {
            int nextSortPrice = 0;
            String nextAdName = "";
            if (optimalAd != null) {
                nextSortPrice = optimalAd.getAdObject().getSortPrice();
                nextAdName = optimalAd.getAdObject().getAdSourceName();
            }
            BidResult bidResult = BiddingManager.resolveBidding(nativeAd.getAdObject().getEcpm(), nativeAd.getAdObject().getAdSourceName(),
                    nextSortPrice, nextAdName, nativeAd.getAdObject().isBidding());
            nativeAd.reportEvent(bidResult.price, 2, bidResult.winAd, bidResult);
            marketPriceFactor = bidResult.priceFactor;
            bidWinAd = optimalAd;
        }

        int action = 4;
        if (nativeAd.getAdObject().getExtra().fullScreen == 1) {
            action = 11;
        }
        reportPoolAction(nativeAd, action, getAdSourceType(), bidWinAd, marketPriceFactor);

        // The base class handles the invalid ad only after both reports have been sent.
        super.onInvalidAd(nativeAd, optimalAd);
    }

    /**
     * Drops the session from showAds when AdStyleUtil.isTargetStyle accepts the action code, then,
     * under the chained strategy and only with reportAdPool on, sends the action, cap, size and
     * origin id as strings.
     */
    private void reportPoolAction(AdSession response, int poolAct, int poolSize, AdSession biddingSuccessResponse,
                                  int priceFactor) {
        if (AdStyleUtil.isTargetStyle(poolAct)) {
            showAds.remove(response);
        }
        if (currentAdapter instanceof ChainedFillStrategy) {
            if (currentConfig != null && currentConfig.config.reportAdPool) {
                AdEventReporter.reportPoolAction(response, String.valueOf(poolAct), response.getAdObject().getSlotRequestId(),
                        String.valueOf(maxCacheSize),
                        String.valueOf(poolSize), String.valueOf(response.getAdObject().getRequest().originId), String.valueOf
                                (0), biddingSuccessResponse, priceFactor);
            }
        }
    }

    /**
     * The checks run in order: blocked responses are reported as action 9; chained-strategy
     * bidding ads below their floor are reported as action 7; ads over the item's price cap are
     * dropped; any ad that passes all three is pooled.
     */
    public void addToPool(AdSession wrapper) {
        if (AdFilter.isResponseBlocked(wrapper)) {
            reportPoolAction(wrapper, 9, getAdSourceType(), null, 0);
            return;
        }
        if (currentAdapter instanceof ChainedFillStrategy) {
            // Example: ecpm 80 against a floor of 100 is rejected here and resolved as a loss
            // against the floor, with the ad's own source name on both sides.
            if (wrapper.getAdObject().isBidding() && wrapper.getAdObject().getEcpm() < wrapper.getAdObject().getFloorPrice()) {
                if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                    YYLog.logD(LOG_TAG, "广告价格小于保价，不放入池子中 cp: " + wrapper.getAdObject().getAdSourceName() +
                            " 广告Bidding价格: " + wrapper.getAdObject().getEcpm() + " 广告保价: " + wrapper.getAdObject().getFloorPrice()
                            + " 广告排序价格: " + wrapper.getAdObject().getSortPrice() +
                            " 阶数: " + wrapper.getAdObject().getRequest().adContentItem.content.level + " 广告价格权重: " + wrapper.getAdObject()
                            .getWeight() +
                            " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                            .format(new Date(wrapper.getAdObject().getTimestamp())));
                }
                String sourceName = wrapper.getAdObject().getAdSourceName();
                BidResult bidResult = BiddingManager.resolveBidding(wrapper.getAdObject().getEcpm(), sourceName,
                        wrapper.getAdObject().getFloorPrice(), sourceName, wrapper.getAdObject().isBidding());
                wrapper.reportEvent(bidResult.price, 0, bidResult.winAd, bidResult);
                reportPoolAction(wrapper, 7, getAdSourceType(),
                        wrapper, bidResult.priceFactor);
                // Both price rejections record an under-price entry; an accepted ad clears it at
                // the next step.
                FailTimeController.recordNativeGdtUnderPrice(wrapper, wrapper.getAdObject().getRequest().siteId);
                return;
            }
        }
        if (wrapper.getAdObject().getRequest().adContentItem.isOverPriceCap(wrapper.getAdObject().getEcpm())) {
            YYLog.logD(LOG_TAG, "广告限高，不进池子，直接丢弃, 配置限高价格: " + wrapper.getAdObject().getRequest().adContentItem.content.biddingUpper +
                    " 代码位: " + wrapper.getAdObject().getRequest().adContentItem.content.placeId + " 广告竞价价格: " + wrapper.getAdObject().getEcpm());
            // The over-cap path removes the session from showAds directly and sends no pool
            // report.
            showAds.remove(wrapper);
            FailTimeController.recordNativeGdtUnderPrice(wrapper, wrapper.getAdObject().getRequest().siteId);
            return;
        }
        FailTimeController.resetNativeGdtUnderPrice(wrapper, wrapper.getAdObject().getRequest().siteId);
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            YYLog.logD(LOG_TAG, "添加广告到缓存中 cp: " + wrapper.getAdObject().getAdSourceName() + " 是否是竞价广告: " + wrapper.getAdObject()
                    .isBidding()
                    + " 广告Bidding价格: " + wrapper.getAdObject().getEcpm() + " 广告保价: " + wrapper.getAdObject().getFloorPrice()
                    + " 广告排序价格: " + wrapper.getAdObject().getSortPrice()
                    + " 阶数: " + wrapper.getAdObject().getRequest().adContentItem.content.level + " 广告价格权重: " + wrapper.getAdObject()
                    .getWeight() +
                    " 配置代码位: " + wrapper.getAdObject().getConfigPlacement() + " 实际请求代码位: " + wrapper.getAdObject().getRequestPlacement()
                    + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(new Date(wrapper.getAdObject().getTimestamp())));
        }
        synchronized (pendingPool) {
            // Under the chained strategy only non-bidding ads are counted; any other strategy
            // counts every accepted ad, so stopLoad picks after any successful add.
            if (currentAdapter instanceof ChainedFillStrategy) {
                if (!wrapper.getAdObject().isBidding()) {
                    nonBiddingCount++;
                }
            } else {
                nonBiddingCount++;
            }
            pendingPool.add(wrapper);
            // The reported size already includes the ad just added.
            reportPoolAction(wrapper, 1, getAdSourceType(), null, 0);
        }
    }

    /**
     * Ignores null; it takes no lock itself, and showBestAd calls it while holding the pendingPool
     * lock.
     */
    public void removeFromPool(AdSession response) {
        if (response == null) {
            return;
        }
        pendingPool.remove(response);
    }

    /**
     * Keeps the first maxCacheSize sessions in list order and removes the rest through the
     * iterator. Example: with a cap of 10 and 12 pooled, indices 10 and 11 go; with a cap of 0,
     * every session is removed, head included.
     */
    private void removeMaxAd() {
        synchronized (pendingPool) {
            if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                YYLog.logD(LOG_TAG, "removeMaxAd 当前列表数量: " + getAdSourceType() + " 最大缓存数量: " + maxCacheSize);
            }
            AdSession maxAd = null;
            if (getAdSourceType() > 0) {
                // The head is captured before trimming and is the winner that every removed
                // bidding ad loses to; it is null when the pool is empty.
                maxAd = pendingPool.get(0);
            }

            // 裁减超出数量的广告
            Iterator<AdSession> cursor = pendingPool.iterator();
            int idx = 0;
            while (cursor.hasNext()) {
                AdSession ad = cursor.next();
                if (idx < maxCacheSize) {
                    idx++;
                    continue;
                }

                AdSession winAd = null;
                int resultPrice = 0;
                if (ad.getAdObject().isBidding()) {
                    int maxPrice = 0;
                    String maxName = "";
                    if (maxAd != null) {
                        maxPrice = maxAd.getAdObject().getSortPrice();
                        maxName = maxAd.getAdObject().getAdSourceName();
                    }
                    BidResult res = BiddingManager.resolveBidding(ad.getAdObject().getEcpm(), ad.getAdObject().getAdSourceName(),
                            maxPrice, maxName, ad.getAdObject().isBidding());
                    // A removed bidding ad reports its loss against the head's sort price as event
                    // 4.
                    ad.reportEvent(res.price, 4, res.winAd, res);
                    resultPrice = res.priceFactor;
                    winAd = maxAd;
                }
                // The size reported is read before cursor.remove, so it still includes the ad
                // being removed.
                reportPoolAction(ad, 5, getAdSourceType(), winAd, resultPrice);

                if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                    YYLog.logD(LOG_TAG, "移除广告 cp: " + ad.getAdObject().getAdSourceName() + " 是否是竞价广告: " + ad.getAdObject()
                            .isBidding()
                            + " 广告Bidding价格: " + ad.getAdObject().getEcpm() + " 广告保价: " + ad.getAdObject().getFloorPrice()
                            + " 配置代码位: " + ad.getAdObject().getConfigPlacement() + " 实际请求代码位: " + ad.getAdObject().getRequestPlacement()
                            + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                            .format(new Date(ad.getAdObject().getTimestamp())));
                }
                cursor.remove();
                // idx keeps counting past the cap, so every later element is removed as well.
                idx++;
            }
            logPoolAds();
        }
    }
}
