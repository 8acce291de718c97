/*
 * Keeps a cache of ad sessions in two lists: bidding responses go through addToPool and showPool,
 * and the other responses go through addToSharedPool and sharedPool. startLoad picks the
 * configured items for a site, filters them, and sends one request per usable item, moving the
 * work off the main thread when needed. Responses come back through onLoadSuccess and
 * onLoadFailed. loadAd decides by requestStrategy whether to serve from the cache, request again,
 * or both with a timeout. deliverBestAd hands the highest-priced head of the two lists to the
 * waiting load request. stopLoad ends a round by restarting it, delivering, or trimming the pools
 * down to maxCount.
 */
package ad.filter.check;

import android.content.Context;

import androidx.annotation.Nullable;

import com.lrz.coroutine.Dispatcher;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.config.store.bidding.BidResult;
import app.config.store.bidding.BiddingManager;
import app.ad.core.ErrorReporter;
import ad.config.AdConfig;
import app.ad.item.AdContentItem;
import ad.constant.AdErrorCodes;
import app.layout.spec.LayoutSpec;
import ad.manager.AdLoadRequest;
import ad.frequency.FailTimeController;
import ad.fill.strategy.ChainedFillStrategy;
import app.ad.constants.AbsPoolManager;
import app.ad.request.AdRequest;
import ad.data.AdSession;
import app.ad.base.AdRequestParams;
import ad.style.AdStyleUtil;
import ad.sdk.core.report.AdEventReporter;
import app.ad.util.AdUtils;
import ad.manager2.AdManager;
import app.async.core.runner.ScheduledTask;
import app.task.core.schedule.TaskRunner;

/**
 * Filtering is delegated to FilterHelper with this pool as the registry. Several methods lock this
 * instance, while sharedPool and showPool are also locked on their own around sorting, clearing
 * and iteration.
 */
public class RewardInsertPool extends AbsPoolManager<AdSession> implements FilterRegistry {

    public static final String TAG = "YYRewardAndInsertInfo";
    /**
     * Holds the timeout armed by the default branch of loadAd. cancelPendingTask cancels it and
     * sets it to null; deliverBestAd, loadAd and release all call cancelPendingTask, so at most
     * one reference is kept.
     */
    private ScheduledTask scheduledTask;
    /**
     * Set to 0 at the start of every startLoad and incremented once for each non-bidding response.
     * stopLoad restarts the round when it is still 0 and no ad is loaded.
     */
    public int nonBiddingCount;

    /**
     * Positive total count means at least one session sits in either pool; getAdSourceType simply
     * returns getTotalCount.
     */
    private boolean hasCachedAds() {
        return getAdSourceType() > 0;
    }

    /**
     * Used only when requests are moved onto a background task, so any exception is printed and
     * passed to ErrorReporter instead of escaping the task.
     */
    private void fillSafely(List<AdContentItem> items, AdRequestParams slot) {
        try {
            requestAds(items, slot);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.reportError(e);
        }
    }

    /**
     * Runs from the scheduled task after the timeout. It serves whatever is cached at that moment,
     * or fails the waiting request through deliverBestAd.
     */
    private void onRequestTimeout(long delay) {
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String message = "请求超时，超时时间: " + delay;
        }
        deliverBestAd();
    }

    /**
     * Works in two passes: it first builds every request and registers its id with addRequestId,
     * then dispatches them, so all ids are registered before the first request goes out.
     */
    private void requestAds(List<AdContentItem> items, AdRequestParams slot) {
        List<AdRequest> requests = new ArrayList<>();
        for (AdContentItem item : items) {
            AdConfig config = item.content;
            // An unset type is treated as 11
            int actualType = config.adType == 0 ? 11 : config.adType;
            // Only the four types 11, 13, 12 and 61 are requested, and other items are skipped
            // without any report. For example, adType 0 becomes 11 and is requested, while adType
            // 5 is dropped.
            if (actualType == 11 || actualType == 13 || actualType == 12 || actualType == 61) {
                LayoutSpec spec = null;
                // A layout spec is built only when the current adapter is a ChainedFillStrategy
                // and the config's cp equals one fixed value. Otherwise the request carries a null
                // spec.
                if (currentAdapter instanceof ChainedFillStrategy && "toutiao".equals(config.cp)) {
                    spec = ((ChainedFillStrategy) currentAdapter).buildResult(item.content);
                }
                // Every request uses the fixed size 690 by 338, scene 0, and is marked as coming
                // from the pool with setFromPool(1).
                AdRequest request = buildAdRequest(item, slot, actualType, 690, 338, spec)
                        .setScene(0)
                        .setFromPool(1)
                        .build();
                addRequestId(request.requestId);
                requests.add(request);
                if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                    String message = (item.isDynamicLevelValid() ? "loadBidding ad " : "loading ad ") + " 缓存池开始请求广告 cp: " + item.content.cp + " placeId: " + item.content.placeId
                            + " 数量: " + item.content.reqCount + " 阶数: " + item.content.priority + " 是否是激励视频: " + (request.requestAdType == 11)
                            + " 是否是插屏广告: " + (request.requestAdType == 13) + " 位置: " + item.content.siteId
                            + " 请求数量：" + item.content.reqCount + " 需要使用广告的广告位：" + slot.siteId;
                }
            }
        }
        // Dispatch keys on requestAdType: 13 goes to requestTemplateAd, 12 to requestNativeAd, 61
        // to requestByType, and any other value to requestBannerAd.
        for (AdRequest request : requests) {
            if (request.requestAdType == 13) {
                requestTemplateAd(request);
            } else if (request.requestAdType == 12) {
                requestNativeAd(request);
            } else if (request.requestAdType == 61) {
                requestByType(request);
            } else {
                requestBannerAd(request);
            }
        }
    }

    /**
     * Takes the session out of both lists and ignores null. It is called when an ad is handed out
     * and when surplus ads are dropped.
     */
    private void notifyAdReady(AdSession nativeAd) {
        if (nativeAd == null) {
            return;
        }
        removeFromPool(nativeAd);
        removeFromSharedPool(nativeAd);
    }

    // Drops the lowest-ranked ads once the pools hold more than the upper bound
    private synchronized void trimExcessAds() {
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String message = "缓存池 广告数量: " + getAdSourceType();
        }
        // Nothing is trimmed while the total count is at most maxCount.
        if (getAdSourceType() <= maxCount) {
            return;
        }
        // reserved is min(minCount, shared pool size), which is the number of shared ads that stay
        // protected below.
        int reserved = this.minCount;
        if (getSharedPoolSize() < this.minCount) {
            reserved = getSharedPoolSize();
        }
        synchronized (sharedPool) {
            sortAds(sharedPool);
        }
        List<AdSession> combined = new ArrayList<>();
        // The first minCount entries of the sorted shared pool are kept out of the candidate list.
        // The rest are merged with showPool and sorted together.
        for (int i = this.minCount; i < sharedPool.size(); i++) {
            combined.add(sharedPool.get(i));
        }
        combined.addAll(showPool);
        sortAds(combined);
        logPoolAds(TAG);
        logSharedPoolAds(TAG);
        List<AdSession> surplus = new ArrayList<>();
        // Everything from index maxCount - reserved onward is surplus. Example: maxCount 5,
        // minCount 2, 4 shared and 4 shown gives 8 in total and reserved 2. combined holds
        // shared[2..3] plus the 4 shown ads, 6 in all. Indices 3 to 5 are removed, leaving 5.
        for (int i = maxCount - reserved; i < combined.size(); i++) {
            surplus.add(combined.get(i));
        }
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String message = "移除多余广告之前，广告池广告数量: " + getAdSourceType() + " 下限: " + this.minCount + " 上限: " + maxCount
                    + " 公共广告池: " + getSharedPoolSize() + " 竞价广告池: " + getPoolSize();
        }
        // The head of the sorted combined list is the competing price and cp that each bidding
        // surplus ad is reported against.
        AdSession topAd = combined.size() > 0 ? combined.get(0) : null;
        for (AdSession surplusAd : surplus) {
            int topPrice = 0;
            String topCp = "";
            AdSession winner = null;
            // Only bidding ads get a bidding result and a reportEvent with act 4, and only they
            // carry topAd as winner along with the result's priceFactor. Non-bidding ads report
            // with a null winner and 0.
            if (surplusAd.getAdObject().isBidding()) {
                if (topAd != null) {
                    topPrice = topAd.getAdObject().getSortPrice();
                    topCp = topAd.getAdObject().getCp();
                }
                BidResult result = BiddingManager.resolveBidding(surplusAd.getAdObject().getEcpm(), surplusAd.getAdObject().getCp(), topPrice, topCp, surplusAd.getAdObject().isBidding());
                surplusAd.reportEvent(result.price, 4, result.winAd, result);
                winner = topAd;
                topPrice = result.priceFactor;
            }
            // Each surplus ad is reported with action 5 before it is removed from both lists.
            reportPoolResult(surplusAd, 5, surplusAd.getAdObject().getSlotRequestId(), getAdSourceType(), "", winner, topPrice);
            notifyAdReady(surplusAd);
        }
        logPoolAds(TAG);
        logSharedPoolAds(TAG);
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String message = "移除多余广告之后 池子数量: " + getAdSourceType();
        }
    }

    /**
     * Merges both lists into a temporary copy, runs clearAds on it, and removes from both real
     * lists the session that pollBest returns. It is run before the pools are read in
     * deliverBestAd, getTopPrice, getDefaultAd and loadAd strategies 2 and 4.
     */
    private void refreshBestAd() {
        List<AdSession> pool = new ArrayList<>();
        pool.addAll(showPool);
        pool.addAll(sharedPool);
        clearAds(pool);
        AdSession top = pollBest(pool);
        discardFromPool(top);
        discardFromSharedPool(top);
    }

    // Removes the first shared-pool ad from the "yyxxq" source
    private void removeBlockedAd() {
        // Removal goes through the iterator under the sharedPool lock. The break stops after the
        // first match, so at most one entry is removed per call.
        synchronized (sharedPool) {
            final Iterator<AdSession> it = sharedPool.iterator();
            while (it.hasNext()) {
                if ("yyxxq".equals(it.next().getAdObject().getCp())) {
                    AdManager.getInstance().getConfigManager().isLogEnabled();
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * When AdStyleUtil.isTargetStyle accepts poolAct, the session is destroyed before the report
     * is made. The report is sent only for a non-null session and only when there is no current
     * config or its isMultiLevel is nonzero. All numbers are passed as strings.
     */
    private void reportPoolResult(AdSession response, int poolAct, String poolLoser, int poolSize, String origSiteId, AdSession biddingSuccessResponse, int priceFactor) {
        if (AdStyleUtil.isTargetStyle(poolAct)) {
            destroyAd(response);
        }
        if (response != null && (currentConfig == null || currentConfig.config.isMultiLevel != 0)) {
            AdEventReporter.reportPoolAction(response, String.valueOf(poolAct), poolLoser, String.valueOf(maxCount), String.valueOf(poolSize), origSiteId, String.valueOf(minCount), biddingSuccessResponse, priceFactor);
        }
    }

    /**
     * Has three outcomes: below the floor price the ad is reported as a loss with act 0 and action
     * 7 and is not pooled; when isEcpmAboveFloor holds it is destroyed; otherwise it is added with
     * addToPool and reported with action 1. Example: ecpm 80 with floor 100 takes the first
     * branch.
     */
    private synchronized void addBiddingAd(AdSession response) {
        if (response.getAdObject().getEcpm() < response.getAdObject().getFloorPrice()) {
            if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                String message = "广告价格小于保价，不放入池子中 cp: " + response.getAdObject().getCp() + " 是否是激励视频: " + (response.getAdObject().getRequest().requestAdType == 11)
                        + " 是否是插屏广告: " + (response.getAdObject().getRequest().requestAdType == 13) + " 广告实际价格:" + response.getAdObject().getEcpm()
                        + " 广告排序价格: " + response.getAdObject().getSortPrice() + " 广告价格权重: " + response.getAdObject().getWeight() + " 广告保价:" + response.getAdObject().getFloorPrice();
            }
            FailTimeController.recordNativeGdtUnderPrice(response, response.getAdObject().getRequest().siteId);
            String cp = response.getAdObject().getCp();
            // The floor price stands in as the competing bid, with the ad's own cp as the
            // competitor's cp.
            BidResult result = BiddingManager.resolveBidding(response.getAdObject().getEcpm(), cp, response.getAdObject().getFloorPrice(), cp, response.getAdObject().isBidding());
            response.reportEvent(result.price, 0, result.winAd, result);
            reportPoolResult(response, 7, response.getAdObject().getSlotRequestId(), getAdSourceType(), "", response, result.priceFactor);
            return;
        }
        if (response.getAdObject().getRequest().adContentItem.isEcpmAboveFloor(response.getAdObject().getEcpm())) {
            YYLog.logD(TAG, "广告限高，不进池子，直接丢弃, 配置限高价格: " + response.getAdObject().getRequest().adContentItem.content.biddingUpper
                    + " 代码位: " + response.getAdObject().getRequest().adContentItem.content.placeId + " 广告竞价价格: " + response.getAdObject().getEcpm());
            FailTimeController.recordNativeGdtUnderPrice(response, response.getAdObject().getRequest().siteId);
            destroyAd(response);
            return;
        }
        // Only an ad that is actually pooled clears the under-price record for its site. Both
        // rejection branches record one instead.
        FailTimeController.resetNativeGdtUnderPrice(response, response.getAdObject().getRequest().siteId);
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String message = "addAd 添加广告到竞价列表 cp: " + response.getAdObject().getCp() + " 是否是激励视频: " + (response.getAdObject().getRequest().requestAdType == 11)
                    + " 是否是插屏广告: " + (response.getAdObject().getRequest().requestAdType == 13) + " 配置代码位: "
                    + response.getAdObject().getConfigPlacement() + " 实际请求代码位: " + response.getAdObject().getRequestPlacement() + " 阶数: " + response.getAdObject().getRequest().adContentItem.content.priority
                    + " 广告实际价格:" + response.getAdObject().getEcpm() + " 广告排序价格: " + response.getAdObject().getSortPrice() + " 广告价格权重: " + response.getAdObject().getWeight()
                    + " 广告保价:" + response.getAdObject().getFloorPrice();
        }
        addToPool(response);
        reportPoolResult(response, 1, "", getAdSourceType(), "", null, 0);
    }

    private synchronized void addSharedAd(AdSession response) {
        // A new ad with this cp first evicts the first existing shared ad with the same cp. As
        // long as shared ads come only through this method, at most one such ad stays cached.
        if ("yyxxq".equals(response.getAdObject().getCp())) {
            removeBlockedAd();
        }
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String message = "addAd 添加广告到共用列表 cp: " + response.getAdObject().getCp() + " 是否是激励视频: " + (response.getAdObject().getRequest().requestAdType == 11)
                    + " 是否是插屏广告: " + (response.getAdObject().getRequest().requestAdType == 13) + " 配置代码位: "
                    + response.getAdObject().getConfigPlacement() + " 实际请求代码位: " + response.getAdObject().getRequestPlacement() + " 阶数: " + response.getAdObject().getRequest().adContentItem.content.priority
                    + " 广告实际价格:" + response.getAdObject().getEcpm() + " 广告排序价格: " + response.getAdObject().getSortPrice() + " 广告价格权重: " + response.getAdObject().getWeight()
                    + " 广告保价:" + response.getAdObject().getFloorPrice();
        }
        addToSharedPool(response);
        reportPoolResult(response, 1, "", getAdSourceType(), "", null, 0);
    }

    private synchronized void deliverBestAd() {
        // Any pending timeout is cancelled because the request is answered now. When
        // onRequestTimeout is the caller, this clears the task that is already running.
        cancelPendingTask();
        refreshBestAd();
        // Takes the next waiting load request. A null entry means nobody is waiting and the pools
        // are left untouched.
        final Map.Entry<Integer, AdLoadRequest<AdSession>> entry = pollPool(true);
        if (entry == null) {
            return;
        }
        // A preloading request only gets onRefresh, and no ad is taken out of the pools for it.
        if (entry.getValue().preLoadAd) {
            entry.getValue().listener.onRefresh();
            return;
        }
        // With a total count of 0, the listener is failed with 20005 only when isPoolsEmpty also
        // holds; otherwise the method returns without a callback.
        if (getAdSourceType() <= 0) {
            if (isPoolsEmpty() && entry.getValue() != null) {
                entry.getValue().listener.onLoadFailed(20005, AdErrorCodes.NO_CACHE_AD);
            }
            return;
        }
        synchronized (showPool) {
            clearAds(showPool);
        }
        synchronized (sharedPool) {
            clearAds(sharedPool);
        }
        logPoolAds(TAG);
        logSharedPoolAds(TAG);
        // The showPool head wins ties, because the shared head replaces it only with a strictly
        // higher sortPrice. Example: 120 against 120 keeps the shown ad, while a shared head at
        // 150 takes its place.
        AdSession bestAd = showPool.size() > 0 ? showPool.get(0) : null;
        AdSession topSessions;
        if (sharedPool.size() > 0) {
            topSessions = sharedPool.get(0);
            if (bestAd == null || topSessions.getAdObject().getSortPrice() > bestAd.getAdObject().getSortPrice()) {
                bestAd = topSessions;
            }
        }
        if (bestAd != null) {
            int count = 0;
            // The entry's integer key is stored as the ad's reqIntervalTime.
            bestAd.getAdObject().getExtra().reqIntervalTime = entry.getKey();
            // The chosen ad is removed before the countdown is computed, so the heads read below
            // are the runner-ups.
            notifyAdReady(bestAd);
            if (bestAd.getAdObject().isBidding()) {
                // An invalidated bidding ad gets the runner-up's ecpm, or 0 with no runner-up, as
                // both its countdown and extra.reqCount. The runner-up is chosen by sortPrice with
                // the same tie rule as above. Example: the next shared head at ecpm 90 gives
                // setCountDown(90).
                if (bestAd.isInvalidated()) {
                    topSessions = null;
                    if (showPool.size() > 0) {
                        topSessions = showPool.get(0);
                    }
                    if (sharedPool.size() > 0) {
                        AdSession tmpSession = sharedPool.get(0);
                        if (topSessions == null || tmpSession.getAdObject().getSortPrice() > topSessions.getAdObject().getSortPrice()) {
                            topSessions = tmpSession;
                        }
                    }
                    if (topSessions != null) {
                        count = topSessions.getAdObject().getEcpm();
                    }
                    bestAd.getAdObject().getExtra().reqCount = count;
                    bestAd.setCountDown(count);
                    int index = bestAd.getAdObject().getSortEcpm();
                    bestAd.getAdObject().setSortEcpm(index);
                } else if (bestAd.isClicked()) {
                    topSessions = null;
                    if (showPool.size() > 0) {
                        topSessions = showPool.get(0);
                    }
                    if (sharedPool.size() > 0) {
                        AdSession tmpSession = sharedPool.get(0);
                        if (topSessions == null || tmpSession.getAdObject().getSortPrice() > topSessions.getAdObject().getSortPrice()) {
                            topSessions = tmpSession;
                        }
                    }
                    if (topSessions != null) {
                        count = topSessions.getAdObject().getEcpm();
                    }
                    bestAd.setCountDown(count);
                } else {
                    bestAd.setCountDown(bestAd.getAdObject().getEcpm());
                }
            }
            // Delivery is reported as action 2 with the request's originId as the origin site.
            reportPoolResult(bestAd, 2, "", getAdSourceType(), String.valueOf(bestAd.getAdObject().getRequest().originId), null, 0);
            if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                String message = "获取最优广告 cp: " + bestAd.getAdObject().getCp() + " 是否是激励视频: " + (bestAd.getAdObject().getRequest().requestAdType == 11)
                        + " 是否是插屏广告: " + (bestAd.getAdObject().getRequest().requestAdType == 13) + " 配置代码位: " + bestAd.getAdObject().getConfigPlacement()
                        + " 实际请求代码位: " + bestAd.getAdObject().getRequestPlacement() + " 阶数: " + bestAd.getAdObject().getRequest().adContentItem.content.priority + " 阶数: "
                        + bestAd.getAdObject().getRequest().adContentItem.content.priority + " 是否是Bidding竞价:" + bestAd.getAdObject().isBidding()
                        + " 广告实际价格:" + bestAd.getAdObject().getEcpm() + " 广告排序价格: " + bestAd.getAdObject().getSortPrice() + " 广告价格权重: " + bestAd.getAdObject().getWeight()
                        + " 广告保价:" + bestAd.getAdObject().getFloorPrice();
            }
        }
        // If clearing emptied both pools, bestAd is null and the request fails with 20005.
        if (bestAd == null) {
            entry.getValue().listener.onLoadFailed(20005, AdErrorCodes.NO_CACHE_AD);
            return;
        }
        // The single winning ad is recorded through setShowAds before the listener receives it.
        List<AdSession> result = new ArrayList<>();
        result.add(bestAd);
        setShowAds(result);
        entry.getValue().listener.onAdsLoaded(result);
    }

    /**
     * Returns the sortPrice of the first entry of the merged list, which holds showPool first and
     * then sharedPool, after refreshBestAd and clearAds. It returns 0 when the list is empty, when
     * that entry is null, or when an exception is thrown.
     */
    public int getTopPrice() {
        refreshBestAd();
        List<AdSession> candidates = new ArrayList<>();
        try {
            candidates.addAll(showPool);
            candidates.addAll(sharedPool);
            clearAds(candidates);
            if (candidates.size() > 0) {
                AdSession topAd = candidates.get(0);
                if (topAd != null) {
                    return topAd.getAdObject().getSortPrice();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getAdSourceType() {
        return getTotalCount();
    }

    @Override
    public void loadAd(Context context) {
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String message = "请求一层广告，使用广告配置: " + currentConfig.config.cp;
        }
        cancelPendingTask();
        if (requestStrategy == 1) {
            super.loadAd(context);
        } else if (requestStrategy == 2) {
            refreshBestAd();
            if (isPoolsEmpty() || !hasCachedAds()) {
                super.loadAd(context);
            } else {
                deliverBestAd();
            }
        } else if (requestStrategy == 4) {
            refreshBestAd();
            if (!isPoolsEmpty() && hasCachedAds()) {
                deliverBestAd();
            }
        } else {
            // Other modes request and, unless preloading, arm a timeout: 5000 ms for site 81,
            // 3000 ms otherwise.
            super.loadAd(context);
            if (this.currentPool != null && !this.currentPool.preLoadAd) {
                final long timeout = siteId == 81 ? 5000L : 3000L;
                // The timeout runs on the background dispatcher and calls onRequestTimeout. It is
                // dropped if deliverBestAd or release runs first.
                scheduledTask = TaskRunner.schedule(Dispatcher.BACKGROUND, () -> {
                    onRequestTimeout(timeout);
                }, timeout);
            }
        }
    }

    @Nullable
    @Override
    public AdSession getDefaultAd() {
        AdSession target = null;
        if (!hasCachedAds()) {
            return null;
        }
        refreshBestAd();
        if (sharedPool.size() > 0) {
            synchronized (sharedPool) {
                clearAds(sharedPool);
            }
            target = sharedPool.size() > 0 ? sharedPool.get(0) : null;
        }
        if (showPool.size() > 0) {
            synchronized (showPool) {
                clearAds(showPool);
            }
            // If clearing emptied showPool, the shared candidate found above is returned, which
            // may be null.
            if (showPool.size() <= 0) {
                return target;
            }
            if (target == null) {
                target = showPool.get(0);
            } else if (target.getAdObject().getSortPrice() < showPool.get(0).getAdObject().getSortPrice()) {
                target = showPool.get(0);
            }
        }
        return target;
    }

    @Override
    public int getRequestCount(int siteId) {
        // The siteId argument is ignored, so every site gets the current total count.
        return getTotalCount();
    }

    @Override
    public int getTimeoutDelay() {
        // A fixed 2000 is returned whatever the site or strategy.
        return 2000;
    }

    @Override
    public boolean isFiltered(AdContentItem item, int scene) {
        return FilterHelper.shouldFilter(this, item, scene);
    }

    @Override
    public void onLoadFailed(int code, String message, AdRequest slot) {
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String info = "广告返回错误 cp: " + slot.adContentItem.content.cp + " 错误码: " + code + " 错误信息: " + message
                    + " 是否是激励视频: " + (slot.requestAdType == 11) + " 是否是插屏广告: " + (slot.requestAdType == 13)
                    + " placeId: " + slot.adContentItem.content.placeId + " 阶数: " + slot.adContentItem.content.priority + " 阶数: " + slot.adContentItem.content.priority + " 是否是Bidding竞价:" + slot.adContentItem.isDynamicLevelValid();
        }
        // The failure is recorded by item and site in FailTimeController. Nothing else changes in
        // the pools.
        FailTimeController.recordAdFail(slot.adContentItem, code, message, slot.siteId);
    }

    @Override
    public void onLoadSuccess(List<AdSession> responses) {
        // Bidding responses go through the floor price and upper limit checks in addBiddingAd.
        // Non-bidding ones are counted and added to the shared pool without a price check.
        for (AdSession ad : responses) {
            if (ad.getAdObject().isBidding()) {
                addBiddingAd(ad);
            } else {
                this.nonBiddingCount++;
                addSharedAd(ad);
            }
            // The fail count for the item and site is reset for every response, including ones
            // that addBiddingAd rejected.
            FailTimeController.resetAdFailCount(ad.getAdObject().getRequest().adContentItem, ad.getAdObject().getRequest().siteId);
        }
    }

    @Override
    public void startLoad(Context context, AdRequestParams slot) {
        // A null slot gives siteId 0. getAdsByOrigin is still called and nonBiddingCount is still
        // reset before the null check returns.
        int siteId = slot != null ? slot.siteId : 0;
        List<AdContentItem> items = getAdsByOrigin(siteId);
        nonBiddingCount = 0;
        if (items.size() <= 0 || slot == null) {
            return;
        }
        // When the first item is refreshable, a second getAdsByOrigin result for the same site is
        // appended to the list.
        if (items.get(0).isRefreshable()) {
            List<AdContentItem> backup = getAdsByOrigin(siteId);
            if (backup != null) {
                items.addAll(backup);
            }
        }
        // The base startLoad runs before filtering, so it runs even when every item is filtered
        // out.
        super.startLoad(context, slot);
        List<AdContentItem> validItems = new ArrayList<>();
        for (AdContentItem item : items) {
            if (isFiltered(item, siteId)) {
                continue;
            }
            validItems.add(item);
        }
        // When every item is filtered out, onAllRequestsDone is called directly because no request
        // will ever answer.
        if (validItems.size() <= 0) {
            AdManager.getInstance().getConfigManager().isLogEnabled();
            onAllRequestsDone();
            return;
        }
        // On the main thread the requests are sent from a background task wrapped by fillSafely.
        // Otherwise they are sent inline, and exceptions propagate to the caller.
        if (AdUtils.isMainThread()) {
            TaskRunner.runAsync(Dispatcher.BACKGROUND, () -> fillSafely(validItems, slot));
        } else {
            requestAds(validItems, slot);
        }
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        YYLog.logD(TAG, "一层请求结束");
        // A round with no non-bidding responses and nothing loaded starts again with the same slot
        // and context.
        if (this.nonBiddingCount <= 0 && !isAdLoaded()) {
            AdManager.getInstance().getConfigManager().isLogEnabled();
            startLoad(this.context, currentPool.slot);
        } else {
            // Otherwise the best ad is delivered first. Then, if isPoolsEmpty holds, the pools are
            // trimmed when the shared pool holds at least minCount ads or an ad is loaded, and a
            // new round starts when neither is true. When isPoolsEmpty is false, loadAd runs
            // again.
            deliverBestAd();
            if (isPoolsEmpty()) {
                if (getSharedPoolSize() >= this.minCount || isAdLoaded()) {
                    trimExcessAds();
                    return;
                }
                AdManager.getInstance().getConfigManager().isLogEnabled();
                startLoad(this.context, currentPool.slot);
                return;
            }
            loadAd(this.context);
        }
    }

    @Override
    public void release() {
        super.release();
        // The pending timeout is cancelled after the base release, so it cannot deliver into a
        // released pool.
        cancelPendingTask();
    }

    public void cancelPendingTask() {
        if (scheduledTask != null) {
            scheduledTask.cancel();
            scheduledTask = null;
        }
    }

    @Override
    public void onInvalidAd(AdSession nativeAd, AdSession optimalAd) {
        int tmpPrice = 0;
        String tmpCp = "";
        AdSession tmpAd = null;
        int priceFactor = 0;
        // Only bidding ads report a loss with act 2 against optimalAd's sortPrice and cp, or
        // against 0 and an empty cp when optimalAd is null. They also pass optimalAd as winner
        // along with the result's priceFactor.
        if (nativeAd.getAdObject().isBidding()) {
            if (optimalAd != null) {
                tmpPrice = optimalAd.getAdObject().getSortPrice();
                tmpCp = optimalAd.getAdObject().getCp();
            }
            BidResult result = BiddingManager.resolveBidding(nativeAd.getAdObject().getEcpm(), nativeAd.getAdObject().getCp(), tmpPrice, tmpCp, nativeAd.getAdObject().isBidding());
            nativeAd.reportEvent(result.price, 2, result.winAd, result);
            tmpAd = optimalAd;
            priceFactor = result.priceFactor;
        }
        // The action is 11 when the ad's extra.biddingDuration is set, and 4 otherwise. The base
        // class then handles the expired ad.
        reportPoolResult(nativeAd, nativeAd.getAdObject().getExtra().biddingDuration ? 11 : 4, nativeAd.getAdObject().getSlotRequestId(), getAdSourceType(), "", tmpAd, priceFactor);
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String message = "广告过期 placeId:  配置代码位: " + nativeAd.getAdObject().getConfigPlacement() + " 实际请求代码位: " + nativeAd.getAdObject().getRequestPlacement();
        }
        super.onInvalidAd(nativeAd, optimalAd);
    }
}
