/*
 * Keeps a pool of interstitial ads for two site ids. It builds and dispatches per-level requests,
 * screens each returned ad by floor price, price ceiling and duplicate request id, and hands the
 * first pooled ad that clears a price threshold to a waiting listener. A round runs like this:
 * startLoad builds and dispatches one level's requests, onLoadSuccess routes results through
 * filterAdsForPool, and stopLoad settles the pool, matches a waiting entry and then either loads
 * another level or ends the round. canRequestAd gates new requests using hoverConfig, a per-site
 * daily record in AdKvStore and the in-memory counters below. A successful delivery clears
 * requestAllowed, and only allowRequest (called from updateRequestCount and release) sets it back.
 */
package ad.page;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lrz.coroutine.Dispatcher;
import com.evveza.common.YYLog;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.ads.block.BlockUtils;
import ad.core.AdCallback;
import ad.config.AdConfig;
import app.ad.item.AdContentItem;
import ad.constant.AdErrorCodes;
import app.layout.spec.LayoutSpec;
import ad.manager.AdLoadRequest;
import ad.manager.AdLoaderListener;
import app.ad.constants.AbsPoolManager;
import ad.frequency.FailTimeController;
import ad.frequency.UserValueManager;
import ad.fill.strategy.AdFillStrategy;
import ad.fill.strategy.ChainedFillStrategy;
import ad.fill.strategy.OptimizeFillStrategy;
import app.ad.request.AdRequest;
import ad.data.listener.view.AdItem;
import ad.data.AdCallbacks;
import ad.data.AdSession;
import ad.fullscreen2.FullScreenAdSetter;
import ad.fullscreen2.FullScreenShowable;
import app.ad.base.AdRequestParams;
import app.cache.ReadScreenCache;
import ad.filter.manager.FilterManager;
import app.cache.bean.DailyActBean;
import ad.store.AdKvStore;
import app.ad.util.AdTypeNames;
import app.ad.util.AdUtils;
import app.ad.util.NoopLog;
import ad.manager2.AdManager;
import app.config.store.bidding.BidResult;
import app.config.store.bidding.BiddingManager;
import ad.config.bean.ReadTimeConfig;
import app.async.core.runner.TaskRunner;

/**
 * func:  插页广告
 */
public class InterstitialAdManager extends AbsPoolManager<AdItem> {
    /**
     * Chosen by logTag whenever siteId is anything other than 80; screenInsertLogTag is used only
     * for site 80.
     */
    public final String compelLogTag = "YYCompelCeaseManager";  // 插页暂停
    public final String screenInsertLogTag = "YYScreenInsertAd";   // 插页弹窗
    public final String optimizeLogTag = "OptimizeRequestAdapter";
    public final String gdtRepeatLogTag = "GDTRepeatAd75";
    // 本轮请求是否继续填充广告池
    public boolean layerRequestPending = false;
    /**
     * When null, checkPriceThreshold rejects every ad, getTimeoutMillis returns 0 and canRequestAd
     * returns false, so setHoverConfig must supply it before any ad can be delivered or requested.
     */
    public ReadTimeConfig hoverConfig;
    /**
     * Compared with today's date string in canRequestAd; a mismatch starts a new day, resetting
     * the exposure baseline and the miss counter and saving a fresh daily record.
     */
    public String lastShowDate = "";
    /**
     * Baseline subtracted from the current daily insert count in canRequestAd to measure the gap
     * since the last request; it is reloaded from the stored record by setHoverConfig and
     * refreshed by updateRequestCount.
     */
    public int lastExposureCount;   // 上次请求时的插页曝光次数
    /**
     * Incremented only by deliverCachedAd on the priority path (beforeLoad); reset by a successful
     * delivery and by a day change in canRequestAd.
     */
    public int consecutiveMissCount = 0;
    /**
     * Set to false once an ad is handed to a listener, which makes canRequestAd refuse until
     * allowRequest runs.
     */
    public boolean requestAllowed = true;
    /**
     * Reset at the start of each level in startLoad and incremented only for non-bidding ads in
     * addToCachePool; stopLoad treats zero as a reason to jump straight to the next level.
     */
    public int poolAddCount;  // 当前层添加到缓存池的广告数量


    /**
     * Builds the pooled request for one ad config. A layout spec is prebuilt only when the fill
     * strategy is chained and the config's provider code matches the literal checked here. The
     * size defaults to 690 by 338; site 5 uses the screen width converted to dp and a height of
     * 60. The request id is registered so requestNativeAd's callbacks can remove it when the load
     * succeeds or fails.
     */
    private AdRequest createAdItem(AdContentItem adContentItem, AdRequestParams slot, int adType, AdFillStrategy adapter) {
        LayoutSpec outLayout = null;
        if (adapter instanceof ChainedFillStrategy && "toutiao".equals(adContentItem.content.cp)) {
            ChainedFillStrategy tmpAdapter = (ChainedFillStrategy) adapter;
            outLayout = tmpAdapter.buildResult(adContentItem.content);
        }
        int widthPx = 690;
        int heightPx = 338;
        if (slot.siteId == 5) {
            widthPx = YYUtils.px2dp(YYScreenUtil.getWidth(context));
            heightPx = 60;
        }
        AdRequest adItem = buildAdRequest(adContentItem, slot, adType, widthPx, heightPx, outLayout)
                .setScene(0)
                .setFromPool(1)
                .build();

        // Registered before dispatch; both result paths in requestNativeAd call removeRequestId
        // with the same id.
        addRequestId(adItem.requestId);
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            logTag();
            String debugMessage = (adItem.adContentItem.isBidding() ? "竞价广告 " : "保价广告 ")
                    + " 缓存池开始请求广告 cp: " + adItem.adContentItem.content.cp + " placeId: " + adItem.adContentItem.content.placeId
                    + " 阶数: " + adItem.adContentItem.content.priority
                    + " 广告请求类型：" + AdTypeNames.typeLabel(adItem.adContentItem.content.adType)
                    + " 广告展示样式：" + AdTypeNames.styleLabel(adItem.adContentItem.content.style)
                    + " 位置: " + adItem.adContentItem.content.siteId
                    + " 请求数量：" + adItem.adContentItem.content.reqCount + " slot.requestAdType：" + adItem.requestAdType
                    + " 需要广告的广告位：" + adItem.siteId + " 是否是翻页加速请求广告：" + (adItem.siteId == 665)
                    + " 请求模式：" + getAdType();
        }
        return adItem;
    }

    /**
     * Normal match run from stopLoad after a level finishes; it passes attemptPriority false, so a
     * miss here does not count toward consecutiveMissCount.
     */
    private void requestNormalMatch() {
        Map.Entry<Integer, AdLoadRequest<AdItem>> entryPair = pollPool(true);
        logTag();
        String debugMessage = "正常匹配广告，再请求广告，需要使用的广告位: "
                + (entryPair != null ? ("是否已经预加载: " + entryPair.getValue().preLoadAd + " 是否已经匹配广告: " + entryPair.getValue().alreadyFit) : "空");
        loadFromEntry(entryPair, false);
    }

    /**
     * Hands a pooled ad to the waiting entry's listener. Entries that are null, preloaded or
     * already matched are skipped. The matching flag is set around the attempt and is cleared even
     * if delivery throws, because the exception is caught inside.
     */
    private void loadFromEntry(Map.Entry<Integer, AdLoadRequest<AdItem>> entryPair, boolean attemptPriority) {
        if (entryPair == null || entryPair.getValue().preLoadAd || entryPair.getValue().alreadyFit) {
            return;
        }
        int useSiteId = entryPair.getKey();
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            NoopLog.logVerbose(new String[]{logTag(), optimizeLogTag}, "需要使用广告的广告位: " + useSiteId);
        }
        this.setMatchingAd(true);
        try {
            int originId = entryPair.getValue().slot.originId;
            // Site id resolution: a non-zero originId wins, otherwise the pool key is used, and a
            // zero result falls back to 15. Example: key 80 and originId 75 give 75; key 0 and
            // originId 0 give 15.
            useSiteId = originId == 0 ? useSiteId : originId;
            useSiteId = useSiteId == 0 ? 15 : useSiteId;
            // Marking the entry as fit makes later loadFromEntry calls skip it, so one entry
            // receives at most one ad.
            boolean cached = deliverCachedAd(entryPair.getValue().listener, useSiteId, attemptPriority);
            if (cached) {
                entryPair.getValue().setAlreadyFitAd(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.setMatchingAd(false);
        logPoolState();
    }

    /**
     * Delivers one pooled ad to the listener, or reports error 20005 with NO_AD_AVAILABLE. There
     * are four failure exits: empty pools, an empty list after clearing, a null first item, or a
     * failed price check. On the priority path each failure increments consecutiveMissCount.
     */
    private boolean deliverCachedAd(AdLoaderListener<AdItem> listener, int useSiteId, boolean attemptPriority) {
        if (getPoolAdCount() <= 0) {
            listener.onLoadFailed(20005, AdErrorCodes.NO_AD_AVAILABLE);
            if (attemptPriority) {
                consecutiveMissCount++;
            }
            return false;
        }

        List<AdItem> items = new ArrayList<>();
        items.addAll(sharedPool);
        items.addAll(showPool);
        // clearAds runs on the combined shared and show list only when it holds more than one ad,
        // which is why the size and null checks below are repeated after it.
        if (items.size() > 1) {
            clearAds(items);
        }

        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            logTag();
            String countMessage = "插屏可以使用的广告数量: " + items.size();
            for (AdItem ad : items) {
                ad.data.AdItem adItem = ad.getAdObject();
                AdConfig adConfig = adItem.getAdSlot().adContentItem.content;
                logTag();
                String debugMessage = "插屏可以使用的广告: " + adItem.getAdProviderName()
                        + " 类型: " + adItem.getAdStyle()
                        + " 配置代码位: " + adItem.getCodeId()
                        + " 实际请求代码位: " + adItem.getPlacementId() + " 阶数: "
                        + adConfig.priority
                        + " 广告竞价价格: " + adItem.getEcpm()
                        + " 广告价格权重: " + adItem.getEcpmRatio()
                        + " 广告排序价格: " + adItem.getSortEcpm() + " 广告保价: " + adItem.getInsuredEcpm()
                        + " 类型: " + adItem.getMaterialType()
                        + " 广告尺寸: " + (ad.isCountingDown() ? "竖版" : "横版")
                        + " 广告请求类型：" + AdTypeNames.typeLabel(adConfig.adType)
                        + " 广告展示样式：" + AdTypeNames.styleLabel(adConfig.style)
                        + " 时间: " + (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)).format(new Date(adItem.getCreateTime()));
            }
        }
        if (items.size() <= 0) {
            listener.onLoadFailed(20005, AdErrorCodes.NO_AD_AVAILABLE);
            if (attemptPriority) {
                consecutiveMissCount++;
            }
            return false;
        }
        // The first remaining element is the candidate; only this one ad is checked against the
        // price threshold, and no other ad is tried if it fails.
        AdItem item = items.get(0);
        if (item == null) {
            listener.onLoadFailed(20005, AdErrorCodes.NO_AD_AVAILABLE);
            if (attemptPriority) {
                consecutiveMissCount++;
            }
            return false;
        }
        if (!checkPriceThreshold(item)) {
            listener.onLoadFailed(20005, AdErrorCodes.NO_AD_AVAILABLE);
            if (attemptPriority) {
                consecutiveMissCount++;
            }
            return false;
        }

        // This reads the manager's own siteId field, not the resolved useSiteId parameter, so the
        // layout and flags depend on which manager is running.
        if (siteId == 75) {
            item.setLayout(402);
        } else {
            item.setLayout(422);
        }
        // The ad is removed from both pools before the listener receives it, so a later match or
        // trim cannot hand out or destroy the same object.
        updateAdPools(item);
        applyBidStrategy(item);
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            ad.data.AdItem adItem = item.getAdObject();
            AdConfig adConfig = adItem.getAdSlot().adContentItem.content;
            NoopLog.logVerbose(new String[]{logTag(), optimizeLogTag},
                    "插屏使用广告 广告商: " + adItem.getAdProviderName()
                            + " appKey: " + adConfig.appKey
                            + " 配置代码位: " + adItem.getCodeId()
                            + " 实际请求代码位: " + adItem.getPlacementId()
                            + " 广告竞价价格: " + adItem.getEcpm()
                            + " 广告价格权重: " + adItem.getEcpmRatio()
                            + " 广告排序价格: " + adItem.getSortEcpm() + " 广告保价: " + adItem.getInsuredEcpm());
        }
        // Delivery blocks further requests via canRequestAd and clears the miss streak;
        // updateRequestCount or release must call allowRequest to unblock.
        requestAllowed = false;
        consecutiveMissCount = 0;
        List<AdItem> resultList = new ArrayList<>();
        // Stores the resolved site id in the ad's reqIntervalTime extra field.
        item.getAdObject().getExtra().reqIntervalTime = useSiteId;
        // For site 75 the ad gets the compel flag and a timeout taken from hoverConfig.timer in
        // seconds (timer 5 gives 5000 ms); any other site gets the screen-insert flag instead.
        if (siteId == 75) {
            item.getAdObject().getExtra().setCompelFlag(true);
            item.getAdObject().getExtra().setTimeout(getTimeoutMillis());
        } else {
            item.getAdObject().getExtra().setScreenInsertFlag(true);
        }
        resultList.add(item);
        listener.onAdsLoaded(resultList);
        return true;
    }

    /**
     * Loads the stored daily record for site 75 or 80. Any other site, or a site with no stored
     * record, gets a new empty DailyActBean, so callers never receive null.
     */
    private DailyActBean currentRequestConfig() {
        DailyActBean dailyConfig = null;
        if (siteId == 75) {
            dailyConfig = AdKvStore.getScreenHoverInfo();
        } else if (siteId == 80) {
            dailyConfig = AdKvStore.getScreenInsertInfo();
        }
        if (dailyConfig == null) {
            dailyConfig = new DailyActBean();
        }
        return dailyConfig;
    }

    /**
     * Converts the configured timer from seconds to milliseconds, for example 3 becomes 3000;
     * returns 0 when no config has been set.
     */
    private int getTimeoutMillis() {
        if (hoverConfig == null) {
            return 0;
        }
        return hoverConfig.timer * 1000;
    }

    /**
     * Counts ads in both pools together; deliverCachedAd, trimExcessAds and getAdSourceType all
     * rely on this combined figure.
     */
    private int getPoolAdCount() {
        return sharedPool.size() + showPool.size();
    }

    /**
     * Turns configs into requests, skipping any config the FilterManager frequency-controls for
     * the slot's site and any request type of 11, 13, 14, 16 or 69. Type 0 is treated as 63. Type
     * 12 passes here (unlike buildAdsNoFrequency) and is later dispatched through requestNativeAd.
     * Example: a config with adType 0 becomes a type-63 request.
     */
    private List<AdRequest> buildFilteredAds(List<AdContentItem> requestContentList, AdRequestParams handleSlot) {
        List<AdRequest> handleAdList = new ArrayList<>();
        for (AdContentItem adContentItem : requestContentList) {
            // 频控
            if (FilterManager.getInstance().shouldFilter(adContentItem, handleSlot.siteId)) {
                String debugMessage = "广告进行频控，广告商: " + adContentItem.content.cp + " 代码位: " + adContentItem.content.placeId;
                continue;
            }
            int requestAdType = adContentItem.content.adType == 0 ? 63 : adContentItem.content.adType;
            if (requestAdType == 11
                    || requestAdType == 13
                    || requestAdType == 14
                    || requestAdType == 16
                    || requestAdType == 69) {
                continue;
            }
            handleAdList.add(createAdItem(adContentItem, handleSlot, requestAdType, currentAdapter));
        }
        return handleAdList;
    }

    /**
     * Used for the optimize strategy. It applies no frequency filter and additionally drops type
     * 12, so this path never produces a request that goes through requestNativeAd.
     */
    private List<AdRequest> buildAdsNoFrequency(List<AdContentItem> contents, AdRequestParams slot) {
        List<AdRequest> adList = new ArrayList<>();
        for (AdContentItem adContentItem : contents) {
            int requestAdType = adContentItem.content.adType == 0 ? 63 : adContentItem.content.adType;
            if (requestAdType == 11
                    || requestAdType == 12
                    || requestAdType == 13
                    || requestAdType == 14
                    || requestAdType == 16
                    || requestAdType == 69) {
                continue;
            }
            adList.add(createAdItem(adContentItem, slot, requestAdType, currentAdapter));
        }
        return adList;
    }

    /**
     * Used by every strategy except optimize. startLoad only calls it with a non-empty list, which
     * makes list.get(0) valid. When the first config is below level ten and the slot is not
     * special, it appends filtered configs fetched again with getAdsByOrigin for the same site. A
     * special slot whose first config is not below level ten yields an empty list, which makes
     * startLoad finish the round.
     */
    private List<AdRequest> buildAdsWithFallback(List<AdContentItem> list, AdRequestParams slot) {
        updateAdapterFlag();
        int siteId = slot.siteId;
        List<AdRequest> handleAdList = buildFilteredAds(list, slot);

        if (list.get(0).isLevelBelowTen() && !slot.isSpecialSite()) {
            boolean containReset = false;
            // A non-empty fetch that filters down to nothing makes the loop fetch again. The loop
            // exits once a fetch is empty or adds at least one request.
            while (!containReset) {
                List<AdContentItem> requestContentList = getAdsByOrigin(siteId);
                if (requestContentList.size() > 0) {
                    List<AdRequest> tmpAdList = buildFilteredAds(requestContentList, slot);
                    if (tmpAdList.size() <= 0) {
                        continue;
                    }
                    handleAdList.addAll(tmpAdList);
                }
                containReset = true;
            }
        }
        if (slot.isSpecialSite() && !list.get(0).isLevelBelowTen()) {
            handleAdList.clear();
        }
        return handleAdList;
    }

    /**
     * Site 80 logs under the screen-insert tag; every other site logs under the compel tag.
     */
    private String logTag() {
        return siteId == 80 ? screenInsertLogTag : compelLogTag;
    }

    /**
     * Rejects everything while hoverConfig is null. A sort ecpm equal to the configured ecpm
     * passes. Example: with a config ecpm of 100, a sort ecpm of 99 is rejected and 100 passes and
     * emits the show trace.
     */
    private boolean checkPriceThreshold(AdItem response) {
        if (hoverConfig == null) {
            return false;
        }
        if (response.getAdObject().getSortEcpm() < hoverConfig.ecpm) {
            if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                logTag();
                String debugMessage = "排序价格小于配置，排序价格：" + response.getAdObject().getSortEcpm() + " 配置ecpm：" + hoverConfig.ecpm;
            }
            return false;
        }
        AdManager.reportAdTrace("12-74-3", "show", 0, "", new HashMap<>());
        return true;
    }

    /**
     * Wraps dispatch for the background task: any exception is printed and sent to
     * AdManager.reportError instead of escaping the worker.
     */
    private void dispatchAdsSafely(List adSlots) {
        try {
            dispatchAdSlots(adSlots);
        } catch (Exception e) {
            e.printStackTrace();
            AdManager.reportError(e);
        }
    }

    /**
     * Routes each request by type: 10 goes to reward video, 15 to reward, 12 to this class's
     * requestNativeAd override, and anything else to requestByType.
     */
    private void dispatchAdSlots(List<AdRequest> adSlots) {
        for (AdRequest adItem : adSlots) {
            if (adItem.requestAdType == 10) {
                this.requestRewardVideoAd(adItem);
            } else if (adItem.requestAdType == 15) {
                this.requestRewardAd(adItem);
            } else if (adItem.requestAdType == 12) {
                this.requestNativeAd(adItem);
            } else {
                requestByType(adItem);
            }
        }
    }

    /**
     * Debug-only dump of pooled ads whose provider name equals the literal below; canReuse calls
     * it before and after its duplicate check.
     */
    private void logGdtAds(String tag) {
        if (!AdManager.getInstance().getConfigManager().isDebugMode()) {
            return;
        }
        List<AdItem> tmpGdtList = new ArrayList<>();
        tmpGdtList.addAll(sharedPool);
        tmpGdtList.addAll(showPool);
        for (AdItem adItem : tmpGdtList) {
            if (!"guangdiantong".equals(adItem.getAdObject().getAdProviderName())) {
                continue;
            }
            String debugMessage = tag + "池子中，检测广告商: " + adItem.getAdObject().getAdProviderName() + " 广告价格: " + adItem.getAdObject().getEcpm()
                    + " 广告请求Id: " + adItem.getAdObject().getAdRequestId() + " category: "
                    + adItem.getAdObject().getExtra().category;
        }
    }

    /**
     * Debug-only snapshot of the combined, bidding and shared pool sizes, followed by per-ad dumps
     * of both pools.
     */
    private void logPoolState() {
        if (!AdManager.getInstance().getConfigManager().isDebugMode()) {
            return;
        }
        logTag();
        String debugMessage = "缓存池 广告数量: " + getPoolAdCount() + " 竞价池子数量: " + getPoolSize()
                + " 共用数量: " + getSharedPoolSize();
        logPoolAds(logTag());
        logSharedPoolAds(logTag());
    }

    /**
     * Accepts null, which canReuse passes when nothing was displaced.
     */
    private void updateAdPools(AdItem nativeAd) {
        if (nativeAd == null) {
            return;
        }
        // An ad may sit in either pool, so it is removed from both; removing an ad that is absent
        // from one of them is expected.
        removeFromSharedPool(nativeAd);
        removeFromPool(nativeAd);
    }

    /**
     * Runs only when the pooled ads exceed maxCount. After sortPool, entries from index
     * minCount on form tmpPoolList. Of those, entries from index maxCount - spaceCount on
     * are reported and destroyed. Example: min 2, max 5, total count 4, 8 pooled ads. spaceCount
     * is 2 and tmpPoolList holds 6 ads. Indexes 3..5 of it go, so 3 are removed and 5 remain.
     */
    private void trimExcessAds() {
        if (getPoolAdCount() <= maxCount) {
            return;
        }
        // spaceCount is minCount, capped at getTotalCount().
        int spaceCount = getTotalCount() < minCount ? getTotalCount() : minCount;
        List<AdItem> list = new ArrayList<>();
        list.addAll(sharedPool);
        list.addAll(showPool);
        sortAds(list);
        List<AdItem> tmpPoolList = new ArrayList<>();
        for (int i = minCount; i < list.size(); i++) {
            tmpPoolList.add(list.get(i));
        }

        sortAds(tmpPoolList);
        List<AdItem> overPoolList = new ArrayList<>();
        for (int i = maxCount - spaceCount; i < tmpPoolList.size(); i++) {
            overPoolList.add(tmpPoolList.get(i));
        }

        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            logTag();
            String debugMessage = "移除多余广告之前，广告池广告数量: " + getPoolAdCount()
                    + " 下限: " + minCount + " 上限: " + maxCount
                    + " 公共广告池: " + getSharedPoolSize() + " 竞价广告池: " + getPoolSize();
        }
        // Picks a reference ad for loss reports. item1 is the first of the full sorted list and
        // item2 the first of the list beyond minCount; item2 is used when its sort ecpm is at
        // least item1's. Example: item1 at 200 and item2 at 150 make item1 the reference.
        AdItem item1 = null;
        int index = 0;
        if (list.size() > 0) {
            index = 0;
            item1 = list.get(index);
        }

        AdItem item2 = null;
        if (tmpPoolList.size() > 0) {
            item2 = tmpPoolList.get(index);
        }
        AdItem tmpAd = null;
        if (item2 != null && (item1 == null || item1.getAdObject().getSortEcpm() <= item2.getAdObject().getSortEcpm())) {
            tmpAd = item2;
        } else {
            tmpAd = item1;
        }
        // Each excess bidding ad reports a loss (event code 4) against the reference ad's sort
        // price, or 0 and an empty name if there is none. Every excess ad is then removed from
        // both pools and destroyed.
        for (AdItem ad : overPoolList) {
            if (ad.getAdObject().isBiddingReady()) {
                int reportEcpm = 0;
                String reportAppName = "";
                if (tmpAd != null) {
                    reportEcpm = tmpAd.getAdObject().getSortEcpm();
                    reportAppName = tmpAd.getAdObject().getAdProviderName();
                }
                BidResult bidResult = BiddingManager.resolveBidding(ad.getAdObject().getRealEcpm(), ad.getAdObject().getAdProviderName(), reportEcpm, reportAppName, ad.getAdObject().isBiddingReady());
                ad.reportEvent(bidResult.price, 4, bidResult.winAd, bidResult);
            }
            updateAdPools(ad);
            destroyAd(ad);
        }
        logPoolState();
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            logTag();
        }
    }

    /**
     * Note that the show pool is listed before the shared pool here. The combined list is cleared
     * and passed to pollBest, and the returned item is discarded from both pools.
     */
    private void settleWinner() {
        List<AdItem> tmpList = new ArrayList<>();
        tmpList.addAll(showPool);
        tmpList.addAll(sharedPool);
        clearAds(tmpList);
        AdItem item = (AdItem) pollBest(tmpList);
        discardFromPool(item);
        discardFromSharedPool(item);
    }

    /**
     * Resolves the bid outcome of this ad against the given competing price and name, reports it
     * with event code 0, then destroys the ad. canReuse uses it for whichever duplicate loses.
     */
    private void reportWin(AdItem response, int bidPrice, String bidName) {
        BidResult bidResult = BiddingManager.resolveBidding(response.getAdObject().getRealEcpm(), response.getAdObject().getAdProviderName(), bidPrice, bidName, response.getAdObject().isBiddingReady());
        response.reportEvent(bidResult.price, 0, bidResult.winAd, bidResult);
        destroyAd(response);
    }


    /**
     * Overwrites the stored record for site 75 or 80 with a new bean that carries only the date,
     * so earlier counts and the firstAct flag do not carry into the new day.
     */
    private void saveDailyRecord(String simpleDate) {
        DailyActBean dailyConfig = new DailyActBean();
        dailyConfig.date = simpleDate;
        if (siteId == 75) {
            AdKvStore.saveScreenHoverInfo(dailyConfig);
        } else if (siteId == 80) {
            AdKvStore.saveScreenInsertInfo(dailyConfig);
        }
    }

    /**
     * Scans the cleared pool list for the first ad whose real ecpm is positive and not above this
     * ad's, and stores that price as the countdown (0 if none). Example: with an own price of 300
     * and pool prices 500, 250 and 200, the result is 250.
     */
    private void assignBidRank(AdItem nativeAd) {
        int currentEcpm = nativeAd.getAdObject().getRealEcpm();
        logPoolState();
        List<AdItem> poolList = new ArrayList<>();
        poolList.addAll(sharedPool);
        poolList.addAll(showPool);
        clearAds(poolList);
        int previousEcpm = 0;
        for (AdItem sharedItem : poolList) {
            int sharedEcpm = sharedItem.getAdObject().getRealEcpm();
            if (sharedEcpm <= currentEcpm && sharedEcpm > 0) {
                previousEcpm = sharedEcpm;
                break;
            }
        }
        nativeAd.setCountDown(previousEcpm);
    }

    /**
     * Marks the strategy's loader as reported exactly when the current config is multi-level; with
     * no config it is marked false.
     */
    private void updateAdapterFlag() {
        if (currentAdapter == null) {
            return;
        }
        currentAdapter.loader.setReported(currentConfig != null && currentConfig.config.isMultiLevel != 0);
    }

    /**
     * 上报广告加载结果
     *
     * @param request         广告内容
     * @param isLoadAdFailure 是否是请求广告失败
     */
    private void reportAdLoad(AdContentItem request, boolean isLoadAdFailure) {
        UserValueManager.setUserValue(request, isLoadAdFailure);
    }

    /**
     * Path for non-bidding ads; these are the only additions counted in poolAddCount, which
     * stopLoad reads to decide whether the level produced anything.
     */
    private void addToCachePool(AdItem nativeAd) {
        addToPool(nativeAd);
        poolAddCount += 1;
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            ad.data.AdItem adObject = nativeAd.getAdObject();
            logTag();
            String debugMessage = "addAd 添加缓存广告到公共广告池 cp: " + adObject.getAdProviderName()
                    + " 配置代码位: " + adObject.getCodeId()
                    + " 实际请求代码位: " + adObject.getPlacementId() + " 广告类型type: " + adObject.getAdStyle()
                    + " 广告竞价价格: " + adObject.getEcpm()
                    + " 广告价格权重: " + adObject.getEcpmRatio()
                    + " 广告排序价格: " + adObject.getSortEcpm() + " 广告保价: " + adObject.getInsuredEcpm();
        }
    }

    /**
     * Path for bidding ads that have already passed the floor and ceiling checks in
     * filterAdsForPool; they go to the shared pool and are not counted in poolAddCount.
     */
    private void addToPoolIfPriced(AdItem nativeAd) {
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            ad.data.AdItem adObject = nativeAd.getAdObject();
            logTag();
            String debugMessage = "广告价格大于等于保价，放入池子中 cp: " + adObject.getAdProviderName()
                    + " 配置代码位: " + adObject.getCodeId()
                    + " 实际请求代码位: " + adObject.getPlacementId() + " 广告类型type: " + adObject.getAdStyle()
                    + " 池子大小：" + getPoolSize()
                    + " 广告竞价价格: " + adObject.getEcpm()
                    + " 广告价格权重: " + adObject.getEcpmRatio()
                    + " 广告排序价格: " + adObject.getSortEcpm() + " 广告保价: " + adObject.getInsuredEcpm();
        }
        addToSharedPool(nativeAd);
    }

    /**
     * Same next-lower-price scan as assignBidRank, but the result is also stored as the extra
     * nextEcpm. Afterwards the ad's real ecpm is overwritten with its ecpm status value, so later
     * reads of getRealEcpm see that value.
     */
    private void assignRank(AdItem nativeAd) {
        int anchorEcpm = nativeAd.getAdObject().getRealEcpm();
        logPoolState();
        List<AdItem> list = new ArrayList<>();
        list.addAll(sharedPool);
        list.addAll(showPool);
        clearAds(list);
        int nextClosest = 0;
        for (AdItem item : list) {
            int current = item.getAdObject().getRealEcpm();
            if (current <= anchorEcpm && current > 0) {
                nextClosest = current;
                break;
            }
        }
        nativeAd.setCountDown(nextClosest);
        nativeAd.getAdObject().getExtra().nextEcpm = nextClosest;
        int bidStatus = nativeAd.getAdObject().getEcpmStatus();
        nativeAd.getAdObject().setRealEcpm(bidStatus);
    }

    /**
     * Only bidding-ready ads are touched. An invalidated ad takes the assignRank path, a clicked
     * ad the assignBidRank path, and any other ad uses its own ecpm as the countdown. The
     * invalidated check comes first, so it wins when both flags are set.
     */
    private void applyBidStrategy(AdItem nativeAd) {
        if (nativeAd.getAdObject().isBiddingReady()) {
            if (nativeAd.isInvalidated()) {
                assignRank(nativeAd);
            } else if (nativeAd.isClicked()) {
                assignBidRank(nativeAd);
            } else {
                nativeAd.setCountDown(nativeAd.getAdObject().getEcpm());
            }
        }
    }

    @Override
    public void onInvalidAd(AdItem next, AdItem showNext) {// 竞价广告过期回调
        if (next.getAdObject().isBiddingReady()) {
            int nextPrice = 0;
            String appName = "";
            if (showNext != null) {
                nextPrice = showNext.getAdObject().getSortEcpm();
                appName = showNext.getAdObject().getAdProviderName();
            }
            BidResult bidResult = BiddingManager.resolveBidding(next.getAdObject().getRealEcpm(), next.getAdObject().getAdProviderName(), nextPrice, appName, next.getAdObject().isBiddingReady());
            next.reportEvent(bidResult.price, 2, bidResult.winAd, bidResult);
        }
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            logTag();
            String debugMessage = "广告过期 placeId: " + " 配置代码位: " + next.getAdObject().getCodeId()
                    + " 实际请求代码位: " + next.getAdObject().getPlacementId();
        }
        super.onInvalidAd(next, showNext);
    }

    @Override
    public int getAdSourceType() {
        return getPoolAdCount();
    }


    @Override
    public boolean canReuse(AdItem response) {
        boolean canAddPool = true;
        if ("guangdiantong".equals(response.getAdObject().getAdProviderName())) {
            if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                logGdtAds("移除之前");
                String debugMessage = "等待添加到池子的广告商: " + response.getAdObject().getAdProviderName() + " 广告价格: " + response.getAdObject().getEcpm() + " 广告请求Id: "
                        + response.getAdObject().getAdRequestId();
            }
            // 优量汇广点通添加
            int showPlacementEcpm = response.getAdObject().getEcpm();
            String placeId = response.getAdObject().getPlacementId();
            String requestId = response.getAdObject().getAdRequestId();
            // A null request id is turned into an empty string, so the emptiness check below skips
            // the duplicate scan for it and the ad is accepted.
            if (requestId == null) {
                requestId = "";
            }
            if (!TextUtils.isEmpty(requestId)) {
                List<AdItem> tmpList = new ArrayList<>();
                tmpList.addAll(sharedPool);
                tmpList.addAll(showPool);
                int targetEcpm = 0;
                AdItem targetAd = null;
                for (AdItem item : tmpList) {
                    if (!requestId.equals(item.getAdObject().getAdRequestId()) || !placeId.equals(item.getAdObject().getPlacementId())) {
                        continue;
                    }
                    targetEcpm = item.getAdObject().getEcpm();
                    if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                        String debugMessage = "发现相同request_id的代码位，新广告是否能替换旧广告: " + (showPlacementEcpm >= targetEcpm);
                    }
                    if (showPlacementEcpm < targetEcpm) {
                        canAddPool = false;
                        continue;
                    } else {
                        if (item.getAdObject().isBiddingReady()) {
                            if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                                String debugMessage = "已经在池子的广点通广告，上报竞价失败，相同request_id的广告价格是: " + showPlacementEcpm;
                            }
                            reportWin(item, showPlacementEcpm, "guangdiantong");
                        }
                        targetAd = item;
                    }
                    break;
                }
                // targetAd stays null when no match was replaced; updateAdPools returns early for
                // null.
                updateAdPools(targetAd);
                if (!canAddPool) {
                    // A rejected new bidding ad reports its loss against targetEcpm, which holds
                    // the price of the last match the scan examined.
                    if (response.getAdObject().isBiddingReady()) {
                        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                            String debugMessage = "新返回的广点通，上报竞价失败，相同request_id的广告价格是: " + targetEcpm;
                        }
                        reportWin(response, targetEcpm, "guangdiantong");
                    }
                } else {
                    if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                        String debugMessage = "添加到广告池中 adRequestId: "
                                + response.getAdObject().getAdRequestId() + " requestId: " + response.getAdObject().getAdSlot().requestId
                                + " category: " + response.getAdObject().getExtra().category;
                    }
                }
                destroyAd(targetAd);
            }
            logGdtAds("检测完之后");
        }
        return canAddPool;
    }

    /**
     * Returns false outright when there is no config or its timeLimit is 0. Otherwise checks run
     * in this order: the miss streak reaching hoverConfig.count (if non-zero), any miss while the
     * page is not an ad, a blocked requestAllowed, the stored daily count reaching timeLimit (-1
     * means no cap), and finally the exposure gap. Example: timeLimit 3 with a stored count of 3
     * returns false.
     */
    public boolean canRequestAd(boolean pageIsAd) {
        if (hoverConfig != null && hoverConfig.timeLimit != 0) {
            int currentDailyCount = ReadScreenCache.getInstance().getDailyInsertCount();
            String dateStr = YYUtils.getSimpleDate();
            // Runs on the first check of a new day: the baseline becomes today's current insert
            // count, the miss streak resets and a date-only record is saved.
            if (!dateStr.equals(lastShowDate)) {
                lastShowDate = dateStr;
                lastExposureCount = currentDailyCount;
                consecutiveMissCount = 0;
                saveDailyRecord(dateStr);
            }
            if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                logTag();
                String debugMessage = "连续不满足次数: " + consecutiveMissCount + " 配置次数: " + hoverConfig.count;
            }
            if (consecutiveMissCount >= hoverConfig.count && hoverConfig.count != 0) {
                return false;
            }
            if (consecutiveMissCount > 0 && !pageIsAd) {
                if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                    logTag();
                }
                return false;
            }
            if (!requestAllowed) {
                if (siteId == 75) {
                    logTag();
                } else {
                    logTag();
                }
                return false;
            }
            DailyActBean dailyConfig = currentRequestConfig();
            if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                logTag();
                String debugMessage = "检测是否能请求广告，开始倒计时判断, 当前次数: " + dailyConfig.count + " 配置次数: "
                        + hoverConfig.timeLimit + " 当前插页曝光次数: " + currentDailyCount;
            }
            if (dailyConfig.count >= hoverConfig.timeLimit && hoverConfig.timeLimit != -1) {
                if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                    logTag();
                    String debugMessage = "次数超过，当前次数：" + dailyConfig.count + " 配置次数：" + hoverConfig.timeLimit;
                }
                return false;
            }
            // After a first request (firstAct set by updateRequestCount), the gap since
            // lastExposureCount must reach nonFirstReadTime. Before that, the raw daily count must
            // reach firstReadTime. Example: count 12, baseline 8 and nonFirstReadTime 5 give a gap
            // of 4, so the request is refused.
            if (dailyConfig.firstAct) {
                int interval = currentDailyCount - lastExposureCount;
                if (interval < hoverConfig.nonFirstReadTime) {
                    if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                        logTag();
                        String debugMessage = "未达到阅读时长间隔：" + interval + "次 配置间隔：" + hoverConfig.nonFirstReadTime;
                    }
                    return false;
                }
            } else {
                if (currentDailyCount < hoverConfig.firstReadTime) {
                    if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                        logTag();
                        String debugMessage = "当前插页曝光次数: " + currentDailyCount + "秒，未达到首次次数" + hoverConfig.firstReadTime;
                    }
                    return false;
                }
            }
            logTag();
            return true;
        }
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            if (siteId == 75) {
                logTag();
            } else {
                logTag();
            }
        }
        return false;
    }

    /**
     * 更新当日请求次数
     */
    public void updateRequestCount() {
        if (siteId == 75) {
            DailyActBean dailyConfig = AdKvStore.getScreenHoverInfo();
            if (dailyConfig == null) {
                dailyConfig = new DailyActBean();
                dailyConfig.date = YYUtils.getSimpleDate();
            }
            dailyConfig.count += 1;
            dailyConfig.lastTime = ReadScreenCache.getInstance().getDailyInsertCount();
            dailyConfig.firstAct = true;
            AdKvStore.saveScreenHoverInfo(dailyConfig);
        } else if (siteId == 80) {
            DailyActBean dailyConfig = AdKvStore.getScreenInsertInfo();
            if (dailyConfig == null) {
                dailyConfig = new DailyActBean();
                dailyConfig.date = YYUtils.getSimpleDate();
            }
            dailyConfig.count += 1;
            dailyConfig.lastTime = ReadScreenCache.getInstance().getDailyInsertCount();
            dailyConfig.firstAct = true;
            AdKvStore.saveScreenInsertInfo(dailyConfig);
        }
        allowRequest();
        lastExposureCount = ReadScreenCache.getInstance().getDailyInsertCount();
    }

    @Override
    public void requestNativeAd(AdRequest adSlot) {
        AdCallback source = createAdSource(adSlot);
        if (source == null) {
            return;
        }
        source.onAdReport(context, adSlot, new FullScreenAdSetter() {
            @Override
            public void setFullScreenAd(FullScreenShowable response) {
                List<AdSession> responses = new ArrayList<>();
                responses.add(response);
                onLoadSuccess((List) responses);
                removeRequestId(response.getAdObject().getAdSlot().requestId);
            }

            @Override
            public void onShowFailed(int code, String msg, AdRequest slot) {
                // The qualified call is needed because the anonymous setter declares its own
                // onLoadFailed, which would otherwise be called instead.
                InterstitialAdManager.this.onLoadFailed(code, msg, slot);
                removeRequestId(slot.requestId);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMessage, AdRequest response) {
                AdCallbacks.logAdEvent(this, errorCode, errorMessage, response);
            }

            @Override
            public void onAdReady(AdSession ad) {
                AdCallbacks.logAdShow(this, ad);
            }
        });
    }

    public void allowRequest() {
        requestAllowed = true;
    }

    /**
     * Stores the config, then reloads the date and exposure baseline from the stored record for
     * this site, so the day-change and interval checks continue from saved values. A missing
     * record leaves the baseline at the new bean's defaults.
     */
    public void setHoverConfig(ReadTimeConfig hoverCfg) {
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            if (siteId == 75) {
                if (hoverCfg != null) {
                    logTag();
                    String debugMessage = "插页强停配置: " + new Gson().toJson(hoverCfg);
                } else {
                    logTag();
                }
            } else {
                if (hoverCfg != null) {
                    logTag();
                    String debugMessage = "插页弹窗全屏配置: " + new Gson().toJson(hoverCfg);
                } else {
                    logTag();
                }
            }
        }
        this.hoverConfig = hoverCfg;
        DailyActBean dailyConfig = currentRequestConfig();
        this.lastShowDate = dailyConfig.date;
        this.lastExposureCount = dailyConfig.lastTime;
    }


    @Override
    public void onLoadFailed(int code, String msg, AdRequest slot) {
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            logTag();
            String debugMessage = "广告返回错误 cp: " + slot.adContentItem.content.cp + " 错误码: " + code
                    + " 错误信息: " + msg
                    + " placeId: " + slot.adContentItem.content.placeId + " 阶数: " + slot.adContentItem.content.priority +
                    " 是否是Bidding竞价:" + slot.adContentItem.isBidding();
        }
        reportAdLoad(slot.adContentItem, true);
        FailTimeController.recordAdFail(slot.adContentItem, code, msg, slot.siteId);
    }

    @Override
    public void onError(int errorCode, String message) {
        super.onError(errorCode, message);
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            logTag();
            String debugMessage = "加载广告配置失败，错误码: " + errorCode + " 错误信息: " + message;
        }
    }

    @Override
    public void onLoadSuccess(List<AdItem> responses) {
        filterAdsForPool(responses);

        for (AdItem item : responses) {
            AdContentItem request = item.getAdObject().getAdSlot().adContentItem;
            reportAdLoad(request, false);  //前置成功 重置次数、内容
            FailTimeController.resetAdFailCount(request, item.getAdObject().getAdSlot().siteId);
        }
    }

    @Override
    public void onConfigLoaded(Context context, boolean useCache) {
        super.onConfigLoaded(context, useCache);
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            logTag();
        }
    }

    @Override
    public void startLoad(Context context, AdRequestParams slot) {
        int originId = slot != null ? slot.siteId : 0;
        List<AdContentItem> list = getAdsByOrigin(originId);
        if (!(list.size() > 0) || slot == null) {
            if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                NoopLog.logVerbose(new String[]{logTag(), optimizeLogTag}, "一轮请求结束 adapter: " + currentAdapter);
            }
            if (list.size() <= 0 && currentAdapter instanceof OptimizeFillStrategy
                    && !(currentConfig != null && currentConfig.config.isMultiLevel != 0)) {
                onAllRequestsDone();
            }
            layerRequestPending = false;
            trimExcessAds();
            return;
        }
        List<AdRequest> requestAdList;
        if (currentAdapter instanceof OptimizeFillStrategy) {
            requestAdList = buildAdsNoFrequency(list, slot);
        } else {
            requestAdList = buildAdsWithFallback(list, slot);
        }
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            NoopLog.logVerbose(new String[]{logTag(), optimizeLogTag}, "请求一层广告，使用广告配置: " + currentConfig.config.cp + " 请求模式: " + getAdType());
        }
        if (requestAdList.size() <= 0) {
            if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                logTag();
            }
            onAllRequestsDone();
            return;
        }
        super.startLoad(context, slot);

        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            NoopLog.logVerbose(new String[]{logTag(), optimizeLogTag}, "loadAd 并发请求广告数量: " + requestAdList.size());
        }

        // Reset right before dispatch so stopLoad only counts cache-pool additions from this
        // level.
        poolAddCount = 0;
        if (slot.siteId == 665) {
            NoopLog.logVerbose(new String[]{logTag(), optimizeLogTag}, "翻页加速请求发起的666加载一层广告: ");
        }

        // On the main thread the requests go to a background task, whose exceptions are reported
        // through dispatchAdsSafely. Off the main thread they are dispatched directly and
        // exceptions propagate.
        if (AdUtils.isMainThread()) {
            List lambdaList = requestAdList;
            TaskRunner.execute(Dispatcher.BACKGROUND, () -> dispatchAdsSafely(lambdaList));
        } else {
            dispatchAdSlots(requestAdList);
        }
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            NoopLog.logVerbose(new String[]{logTag(), optimizeLogTag}, "当前层请求结束 保价广告返回数量: " + poolAddCount + " adapter: " + currentAdapter
                    + " 共用广告数量: " + getTotalCount());
        }
        if (currentAdapter != null) {
            currentAdapter.onLevelFinished();
            currentAdapter.onReachLowerLimit(getTotalCount() >= minCount);
        }
        settleWinner();
        if (poolAddCount <= 0 && !isAdLoaded()) {
            if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                NoopLog.logVerbose(new String[]{logTag(), optimizeLogTag}, "当前请求阶中没有保价返回广告，直接请求下一阶: "
                        + " 共用广告数量: " + getTotalCount() + " 是否达到广告池下限: " + (getTotalCount() >= minCount)
                        + " 配置下限: " + minCount);
            }
            resume();
            startLoad(context, currentPool.slot);
            return;
        }
        if (!layerRequestPending) {
            requestNormalMatch();
        }
        if (currentAdapter != null) {
            // The lower-limit state is reported again because settleWinner and the normal match
            // may have removed ads since the first report.
            currentAdapter.onReachLowerLimit(getTotalCount() >= minCount);
        }
        if (currentConfig != null && currentConfig.config.isMultiLevel != 0) {
            // The optimize strategy reaching the lower limit does not end the round; only a loaded
            // ad does, so that strategy keeps requesting levels.
            if (isAdLoaded() || (getTotalCount() >= minCount && !(currentAdapter instanceof OptimizeFillStrategy))) {
                layerRequestPending = false;
                if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                    NoopLog.logVerbose(new String[]{logTag(), optimizeLogTag}, "本轮请求结束:  共用广告数量: " + getTotalCount());
                }
                trimExcessAds();
            } else {
                if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                    NoopLog.logVerbose(new String[]{logTag(), optimizeLogTag}, "本轮请求未结束，继续填广告池，是否达到广告池下限: " + (getTotalCount() >= minCount)
                            + " 共用广告数量: " + getTotalCount()
                            + " 配置下限: " + minCount);
                }
                layerRequestPending = true;
                startLoad(context, currentPool.slot);
            }
            resume();
            return;
        }
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            Map.Entry<Integer, AdLoadRequest<AdItem>> pendingEntry = pollPool(false);
            NoopLog.logVerbose(new String[]{logTag(), optimizeLogTag}, "还有需要获取广告的代码位: "
                    + (pendingEntry != null ? pendingEntry.getKey() : "空") + " 共用广告数量: " + getTotalCount() + " 是否达到下限: " + (getTotalCount() >= minCount));
        }
        resume();
        layerRequestPending = false;
        loadAd(context);
    }

    @Override
    public void release() {
        super.release();
        allowRequest();
    }

    @Override
    public void beforeLoad() {
        super.beforeLoad();
        Map.Entry<Integer, AdLoadRequest<AdItem>> entryPair = pollPool(false);
        logTag();
        String debugMessage = "优先匹配广告，再请求广告，需要使用的广告位: "
                + (entryPair != null ? ("是否已经预加载: " + entryPair.getValue().preLoadAd + " 是否已经匹配广告: " + entryPair.getValue().alreadyFit) : "空");
        loadFromEntry(entryPair, true);
    }

    /**
     * Screens each response before pooling. Blocked ads are skipped without being destroyed. A
     * bidding ad priced below its insured price is recorded, reported as lost against that price
     * and destroyed. One above the configured ceiling is recorded and destroyed without a report,
     * and any other bidding ad resets its under-price counter. Example: insured price 50 drops an
     * ecpm of 40 and keeps 50. Survivors go to the strategy, then canReuse, then the shared pool
     * or the cache pool.
     */
    public void filterAdsForPool(List<AdItem> adItems) {
        for (AdItem ad : adItems) {
            // 是否需要屏蔽广告商，屏蔽成功不进入保价议价
            if (BlockUtils.isResponseBlocked(ad)) {
                continue;
            }
            ad.data.AdItem adObject = ad.getAdObject();
            if (adObject.isBiddingReady()) {
                if (adObject.getEcpm() < adObject.getInsuredEcpm()) {
                    if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                        logTag();
                        String debugMessage = "广告价格小于保价，不放入池子中 cp: " + adObject.getAdProviderName()
                                + " 配置代码位: " + adObject.getCodeId()
                                + " 实际请求代码位: " + adObject.getPlacementId() + " 广告类型type: " + adObject.getAdStyle()
                                + " 广告竞价价格: " + adObject.getEcpm()
                                + " 广告价格权重: " + adObject.getEcpmRatio()
                                + " 广告排序价格: " + adObject.getSortEcpm() + " 广告保价: " + adObject.getInsuredEcpm();
                    }
                    FailTimeController.recordNativeGdtUnderPrice(ad, adObject.getAdSlot().siteId);
                    String appName = ad.getAdObject().getAdProviderName();
                    BidResult bidResult = BiddingManager.resolveBidding(ad.getAdObject().getEcpm(), appName, ad.getAdObject().getInsuredEcpm(), appName, ad.getAdObject().isBiddingReady());
                    ad.reportEvent(bidResult.price, 0, bidResult.winAd, bidResult);
                    destroyAd(ad);
                    continue;   // 保价的广告直接移除
                } else if (adObject.getAdSlot().adContentItem.isEcpmAboveFloor(adObject.getEcpm())) {
                    // 广告限高，不进入池子，直接丢弃
                    YYLog.logD(logTag(), "广告限高，不进池子，直接丢弃, 配置限高价格: " + adObject.getAdSlot().adContentItem.content.biddingUpper
                            + " 代码位: " + adObject.getAdSlot().adContentItem.content.placeId + " 广告竞价价格: " + adObject.getEcpm());
                    FailTimeController.recordNativeGdtUnderPrice(ad, adObject.getAdSlot().siteId);
                    destroyAd(ad);
                    continue;
                }
                FailTimeController.resetNativeGdtUnderPrice(ad, adObject.getAdSlot().siteId);
            }
            if (currentAdapter != null) {
                currentAdapter.onResponse(ad);
            }
            if (!canReuse(ad)) {
                continue;
            }
            if (ad.getAdObject().isBiddingReady()) {
                addToPoolIfPriced(ad);
            } else {
                addToCachePool(ad);
            }
        }
    }

    @Override
    public int getRequestCount(int siteId) {
        int count = 0;
        return count;
    }
}
