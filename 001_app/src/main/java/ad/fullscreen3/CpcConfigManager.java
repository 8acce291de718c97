/*
 * Holds the one shared ranking configuration for full-screen ads and answers ranking questions
 * against it. applyConfig clears all state, copies the mode type and flags from a PlaceValueBean,
 * and builds lookup tables keyed by cp joined with posId (white list rank, black list, average
 * eCPM) plus a cp order table. It then sets up either percent mode (type 7) or sort mode (type 8).
 * Percent mode draws a cp by weight into nextCp, which isPercentHit tests candidates against. Sort
 * mode reorders sortedPlacements by click count and saves it through the DailyRecordStore methods,
 * all of which delegate to DailyRecordHelper.
 */
package ad.fullscreen3;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import ad.data.listener.view.AdItem;
import ad.data.listener.AdExtra;
import ad.data.model.NativeAd2;
import adsdk.core.engine.config.cpc.PlaceValueBean;
import adsdk.core.engine.config.cpc.PlaceValueBean.CpRange;
import adsdk.core.engine.config.cpc.CpWeight;
import adsdk.core.engine.config.cpc.PlacementItem;
import app.ads.core.strategy.placesort.DailyRecordHelper;
import app.ads.core.strategy.placesort.DailyRecordStore;
import ad.manager2.AdManager;

public class CpcConfigManager implements DailyRecordStore {
    private static final CpcConfigManager instance = new CpcConfigManager();
    //key = cp + posId -> index
    public Map<String, Integer> whiteListIndex = new HashMap<>();
    /**
     * Keys are cp concatenated with posId, the same shape as whiteListIndex; only membership is
     * tested.
     */
    public Set<String> blackList = new HashSet<>();
    /**
     * Average eCPM per cp plus posId key; getAvgEcpm falls back to 0 for keys not present.
     */
    public Map<String, Integer> avgEcpmMap = new HashMap<>();
    /**
     * Maps a cp name to its position in cpOrder; lookups use the ad's adTypeName rather than its
     * source name.
     */
    public Map<String, Integer> cpIndex = new HashMap<>();
    /**
     * Stands for every cp not named explicitly in the percent list or the placement list.
     */
    public final String otherCp = "other";
    /**
     * Named cps from percentList, excluding otherCp; isPercentHit uses it to decide what counts as
     * "other".
     */
    public Set<String> percentCps = new HashSet<>();
    /**
     * Weighted entries whose rangeStart values lay the weights end to end; computePercentTotal may
     * shrink and renumber this list.
     */
    public List<CpWeight> percentList = new ArrayList<>();
    /**
     * Identifies the last applied percent config; the list is rebuilt only when a new non-null key
     * differs from this one.
     */
    public String percentKey = "";
    /**
     * Result of the last weighted draw; an empty string when the draw had no weight, so no named
     * cp can match it.
     */
    private String nextCp;

    //排序列表中的具体厂商
    public Set<String> sortedCps = new HashSet<>();
    //排序的缓存
    public final List<PlacementItem> sortedPlacements = new ArrayList<>();


    //算法的缓存
    private int type;
    /**
     * isSortedByWeight and isAnyRankEnabled both treat the value 1 as on.
     */
    private int ecpmHitLogic;
    /**
     * A value of 1 turns on isPriorityOnly, but only when neither percent mode nor sort mode is
     * active.
     */
    private int priorityTrigger;
    /**
     * Set by loadIfDue once a load has started, so later calls in the same round return early.
     */
    private boolean cpcLoaded;
    // 加载是否就绪
    public boolean loadReady = false;

    // 百分比配置是否发生过变化
    public boolean percentChanged = false;



    public CpcConfigManager() {

    }

    public static CpcConfigManager getInstance() {
        return instance;
    }

    /**
     * 按权重随机选出下一个需要命中的cp
     * */
    private void pickCpByRandom() {
        // Filled by computePercentTotal with the entries that can currently show; only these take
        // part in the draw.
        List<CpWeight> validList = new ArrayList<>();
        int total = computePercentTotal(validList);
        // Cleared before the draw so that a zero total leaves no stale cp selected.
        nextCp = "";
        if (total == 0) {
            return;
        }
        Random random = new Random();
        // r lies in [0, total); the first valid entry whose [rangeStart, rangeEnd) contains r
        // becomes nextCp.
        int r = random.nextInt(total);

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            for (CpWeight w : validList) {
                String logStr = "检测厂商：" + w.cp +
                        " 百分比范围：" + w.rangeStart + " ~ " + w.rangeEnd + " 随机值：" + r + " 总值：" + total;
            }
        }

        for (CpWeight w : validList) {
            if (r >= w.rangeStart && r < w.rangeEnd) {
                nextCp = w.cp;
                String debugStr = "下一个需要命中的cp：" + nextCp;
                break;
            }
        }
    }

    /*
     * 记录点击次数，并按点击次数重新排序占位列表
     *  */
    private void reorderByClick(int clickIndex) {

        // An index of -1, which indexOfCp returns when nothing matches, falls here and no click is
        // counted.
        if (clickIndex < 0 || clickIndex >= sortedPlacements.size()) return;

        synchronized (sortedPlacements) {
            // When isRecordValid reports true, the day stamp is refreshed and every click count is
            // zeroed before this click is added.
            if (isRecordValid()) {
                AdManager.getInstance().getConfigManager().isDebug();
                resetData();
                // 清理各个广告位的点击记录
                for (PlacementItem p : sortedPlacements) {
                    p.clickCount = 0;
                }
            }

            PlacementItem clicked = sortedPlacements.get(clickIndex);

            clicked.clickCount++;

            // Sorts ascending by click count and breaks ties by the configured order, so the least
            // clicked placement moves to index 0. Example: A(order 0, 1 click) and B(order 1, 0
            // clicks) become B, A.
            Collections.sort(sortedPlacements, (a, b) -> {
                if (a.clickCount - b.clickCount == 0) {
                    return a.order - b.order;
                }
                return a.clickCount - b.clickCount;

            });

            String logStr = "更新占位排序列表，发生点击的厂商: " + clicked.cp + " 数据: " + Util.Gson.toJson(sortedPlacements);
            // Saves the new order so it can be restored after the in-memory list is lost.
            setList(sortedPlacements);
        }
    }

    /**
     * 重置配置数据
     */
    private void resetState() {
        AdManager.getInstance().getConfigManager().isDebug();
        whiteListIndex.clear();
        blackList.clear();
        avgEcpmMap.clear();
        cpIndex.clear();
        // applyConfig overwrites type with 0 straight after this, so the -1 stays only in the two
        // flags when the config is null.
        type = -1;
        ecpmHitLogic = -1;
        priorityTrigger = -1;
    }

    /**
     * Keeps entries whose cp is otherCp or can show a popup now, and returns the sum of their
     * weights.
     */
    private int computePercentTotal(@NonNull List<CpWeight> validList) {
        int total = 0;
        for (CpWeight w : percentList) {
            if (otherCp.equals(w.cp) || FullScreenStrategy.getInstance().canShowPopupFullScreen(w.cp)) {
                validList.add(w);
                total += w.weight;
            }
        }
        //如果size数量不一致说明不可用的广告过滤掉了
        if (validList.size() != percentList.size()) {
            percentList.clear();
            int start = 0;
            for (CpWeight w : validList) {
                w.setRangeStart(start);
                percentList.add(w);
                start += w.weight;
            }
        }
        return total;
    }

    /**
     * 百分比配置变化且加载就绪时，重新随机选择cp
     * */
    private void maybePickCp() {
        // A draw needs both a changed percent config and a finished load; whichever of the two
        // events comes last triggers it.
        if (percentChanged && loadReady) {
            pickCpByRandom();
        }
    }

    // 当 type=8（排序）时：
    private void applyPlacementConfig(@NonNull PlaceValueBean dto) {
        // Any non-sort config clears the in-memory order, the named-cp set and the saved list
        // through clearList.
        if (type != 8) {
            AdManager.getInstance().getConfigManager().isDebug();
            synchronized (sortedPlacements) {
                sortedPlacements.clear();
            }
            sortedCps.clear();
            clearList();
        } else {
            synchronized (sortedPlacements) {
                List<PlacementItem> list = dto.getPlacements();
                //和上一轮下发的一样吗。
                boolean isFirstUpdate = updateRecords(dto.percentKey, list);
                // A changed config, or a new-day reset reported by isRecordValid, replaces the
                // current order with the server order.
                if (isFirstUpdate || isRecordValid()) {
                    if (AdManager.getInstance().getConfigManager().isDebug()) {
                        String logStr = "排序模式，是否更新了配置: " + isFirstUpdate;
                    }
                    sortedPlacements.clear();
                    sortedPlacements.addAll(list);
                } else {
                    // 配置未更新，排序列表为空时尝试恢复缓存的排序列表
                    if (sortedPlacements.size() <= 0) {
                        List<PlacementItem> retainList = getList();
                        if (retainList.size() > 0) {
                            AdManager.getInstance().getConfigManager().isDebug();
                            sortedPlacements.addAll(retainList);
                        } else {
                            sortedPlacements.addAll(list);
                        }
                    } else {
                        // The list is already filled and the config is unchanged, so the
                        // click-derived order and sortedCps are kept as they are.
                        return;
                    }
                }
                // sortedCps is rebuilt from the named cps only; indexOfCp relies on it to tell
                // named cps from the "other" slot.
                sortedCps.clear();
                for (PlacementItem p : sortedPlacements) {
                    if (!otherCp.equals(p.cp)) {
                        sortedCps.add(p.cp);
                    }
                }
            }
        }
    }

    private void applyPercentConfig(@NonNull PlaceValueBean dto) {
        // Percent state is cleared for other types; resetState does not touch it.
        if (type != 7) {
            percentList.clear();
            percentCps.clear();
            percentKey = "";
        } else {
            // Reapplying the same key keeps the current list, including any filtering, and keeps
            // the current nextCp.
            if (dto.percentKey != null && !dto.percentKey.equals(percentKey)) {
                percentChanged = true;
                percentList.clear();
                percentList.addAll(dto.getPercentList());
                percentCps.clear();
                for (CpWeight w : percentList) {
                    if (!otherCp.equals(w.cp)) {
                        percentCps.add(w.cp);
                    }
                }
                // The draw runs against the new list only if loadReady is already set; otherwise
                // onLoadReady performs it later.
                maybePickCp();
                percentKey = dto.percentKey;
            }
        }
    }

    /**
     * Returns a cp's position in the current sort order, or -1 when no placement matches.
     */
    private int indexOfCp(String cp) {
        synchronized (sortedPlacements) {
            if (isRecordValid()) {
                AdManager.getInstance().getConfigManager().isDebug();
                resetData();
                // 清理各个广告位的点击记录，并按原始顺序排序
                for (PlacementItem p : sortedPlacements) {
                    p.clickCount = 0;
                }
                // After a new-day reset, the click counts are zero and the list returns to the
                // configured order.
                Collections.sort(sortedPlacements, (a, b) -> a.order - b.order);
            }
            int index = 0;
            for (PlacementItem p : sortedPlacements) {
                // A named cp matches only its own placement; any other cp matches the first
                // placement whose cp is not named. Example: placements [A, other, B] with
                // sortedCps {A, B} give C the index 1 and B the index 2.
                if (sortedCps.contains(cp)) {
                    String debugLog = "待检测的是具体的厂商: " + cp + " 排序中的目标厂商: " + p.cp + " 索引: " + index;
                    if (p.cp.equals(cp)) {
                        return index;
                    }
                } else {
                    String debugLog = "待检测的是其他厂商: " + cp + " 排序中的目标厂商: " + p.cp + " 排序中的目标厂商，是否是其他: " + (!sortedCps.contains(p.cp)) + " 索引: " + index;
                    if (!sortedCps.contains(p.cp)) {
                        return index;
                    }
                }
                index++;
            }
            return -1;
        }
    }

    /**
     * Clearing the key forces the next percent config to rebuild even if its key is unchanged, and
     * draws wait for onLoadReady.
     */
    public void clearPercentState() {
        percentKey = "";
        loadReady = false;
    }

    public void onAdRequested(AdItem adData) {
        // Percent mode redraws on every request. Sort mode counts a click at the current index of
        // the ad's cp.
        if (type == 7) {
            pickCpByRandom();
        } else if (type == 8) {
            reorderByClick(indexOfCp(adData.getAdInfo().getAdSourceName()));
        }
    }

    /**
     * 标记加载就绪，并在需要时重新随机选择cp
     * */
    public void onLoadReady() {
        // Together with maybePickCp, this lets a percent config that arrived before loading
        // finished make its draw now.
        loadReady = true;
        maybePickCp();
    }

    public void applyConfig(PlaceValueBean dto) {
        resetState();
        // Type 0 matches no mode, so a null config leaves every mode check false.
        type = 0;
        if (dto == null) {
            AdManager.getInstance().getConfigManager().isDebug();
            return;
        }

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String logStr = "获取到配置: " + new Gson().toJson(dto);

            String whiteListStr = "白名单配置: " + new Gson().toJson(dto.whiteList);

            String blackListStr = "黑名单配置: " + new Gson().toJson(dto.blackList);

            String avgEcpmStr = "bidding代码位ecpm平均值: " + new Gson().toJson(dto.avgEcpmList);

            String cpOrderStr = "预算排序: " + new Gson().toJson(dto.cpOrder);

            String ecpmLogicStr = "竞价命中逻辑 1最高价 2时间早: " + dto.ecpmLogic;

            String typeStr = "type: " + dto.type;

            String priorityTriggerStr = "priorityTrigger: " + dto.priorityTrigger;
        }

        // 应用配置数据
        this.type = dto.type;
        this.priorityTrigger = dto.priorityTrigger;
        this.ecpmHitLogic = dto.ecpmLogic;


        List<CpRange> list = dto.whiteList;
        if (list != null) {
            int count = list.size();
            // Each white-list rank is the entry's list position, with lower values ranked earlier;
            // for a duplicate key the later position wins.
            for (int i = 0; i < count; i++) {
                CpRange range = dto.whiteList.get(i);
                whiteListIndex.put(range.cp + range.posId, i);
            }
        }

        List<CpRange> rangeList = dto.blackList;
        if (rangeList != null) {
            for (CpRange range : rangeList) {
                blackList.add(range.cp + range.posId);
            }
        }

        List<CpRange> ecpmList = dto.avgEcpmList;
        if (ecpmList != null) {
            for (CpRange range : ecpmList) {
                // Null entries are skipped here but not in the white or black list loops.
                if (range == null) {
                    continue;
                }
                avgEcpmMap.put(range.cp + range.posId, range.avgEcpm);
            }
        }

        List<String> cpList = dto.cpOrder;
        if (cpList != null) {
            int count = cpList.size();
            // For a cp listed twice, the later position overwrites the earlier one.
            for (int i = 0; i < count; i++) {
                cpIndex.put(dto.cpOrder.get(i), i);
            }
        }


        // Both steps read the type set above; the percent step may also trigger a draw.
        applyPercentConfig(dto);
        applyPlacementConfig(dto);
    }

    public void setCpcLoaded(boolean b) {
        this.cpcLoaded = b;
    }


    public boolean matchWhiteList(NativeAd2 adData) {
        // Unlike isWhiteListed, this check ignores the current type; a match sets poolIndex to 1
        // on the ad.
        String key = adData.getAdInfo().getAdSourceName() + adData.getAdInfo().getRequest().adContentItem.content.placeId;
        if (whiteListIndex.containsKey(key)) {
            adData.getAdInfo().getExtra().poolIndex = 1;
            AdManager.getInstance().getConfigManager().isDebug();
            return true;
        } else {
            AdManager.getInstance().getConfigManager().isDebug();
            return false;
        }
    }


    public boolean isSortedByWeight() {
        return ecpmHitLogic == 1;
    }

    public boolean isPriorityOnly() {
        return priorityTrigger == 1 && !isPercentMode() && !isSortMode();
    }


    public void loadIfDue() {
        // Runs at most once per round: the cache time must be configured (above zero) and reached.
        // cpcLoaded is then set so that repeated calls do nothing until setCpcLoaded(false).
        if (getInstance().isCpcLoaded()) {
            YYLog.logD("loadCpcConfig", "本轮已经加载过:");
            return;
        }
        if (FullScreenStrategy.getInstance().getCacheSeconds() > 0) {
            if (FullScreenStrategy.getInstance().isFullScreenTimeReached()) {
                YYLog.logD("loadCpcConfig", "达到缓存时间，开始加载:");
                AdManager.getInstance().getAdRead().startLoad(0);
                getInstance().setCpcLoaded(true);
            } else {
                YYLog.logD("loadCpcConfig", "未达到缓存时间:");
            }
        } else {
            YYLog.logD("loadCpcConfig", "没有配置缓存时间:");
        }
    }

    /**
     * 取广告的白名单位置
     */
    public int getWhiteListRank(NativeAd2 adData) {
        // Returns 0 when white-list mode is off and Integer.MAX_VALUE for ads not listed, so
        // unlisted ads rank last. A listed ad's rank is also stored in its maxCount.
        if (!isWhiteListMode()) {
            return 0;
        }
        String key = adData.getAdInfo().getAdSourceName() + adData.getAdInfo().getRequest().adContentItem.content.placeId;
        if (whiteListIndex.containsKey(key)) {
            Integer value = whiteListIndex.get(key);
            if (value != null) {
                adData.getAdInfo().getExtra().maxCount = value;
                return value;
            }
        }
        return Integer.MAX_VALUE;
    }

    public int getSortedRank(NativeAd2 adData) {
        if (!isSortMode()) {
            return -1;
        }
        // indexOfCp may apply a new-day reset first; -1 is stored in maxCount when no placement
        // matches.
        int index = indexOfCp(adData.getAdInfo().getAdSourceName());
        adData.getAdInfo().getExtra().maxCount = index;
        return adData.getAdInfo().getExtra().maxCount;
    }

    public int getAvgEcpm(AdItem adData) {
        String key = adData.getAdInfo().getAdSourceName() + adData.getAdInfo().getRequest().adContentItem.content.placeId;
        Integer value = avgEcpmMap.get(key);
        return value != null ? value : 0;
    }

    /**
     * Returns 0 when cp-index mode is off and Integer.MAX_VALUE when adTypeName is not listed. A
     * found rank is stored in maxCount, which FullScreenAdChecker compares later.
     */
    public int getCpIndex(NativeAd2 adData) {
        if (!isCpIndexMode()) {
            return 0;
        }
        String key = adData.getAdInfo().getExtra().adTypeName;
        Integer value = cpIndex.get(key);
        if (value != null) {
            adData.getAdInfo().getExtra().maxCount = value;
            return value;
        }
        return Integer.MAX_VALUE;
    }

    public int getType() {
        return type;
    }

    public int getCurrentType() {
        return type;
    }

    /**
     * Each mode check needs both its type value and non-empty data for that mode.
     */
    public boolean isCpIndexMode() {
        return type == 6 && cpIndex.size() > 0;
    }

    public boolean isWhiteListMode() {
        return type == 4 && whiteListIndex.size() > 0;
    }

    public boolean isPercentMode() {
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            if (type != 7) {
                String logStr = "当前type不是百分比类型，type：" + type;
            }
            percentList.size();
        }
        return type == 7 && percentList.size() > 0;
    }

    public boolean isSortMode() {
        return type == 8 && sortedPlacements.size() > 0;
    }

    /**
     * 广告是否命中预算排序或白名单
     */
    public boolean isInRankedList(NativeAd2 adData) {
        AdExtra positionInfo = adData.getAdInfo().getExtra();

        // The cp-order check goes by adTypeName, while the white-list check uses the source name
        // plus placeId.
        if (isCpIndexMode() && cpIndex.containsKey(positionInfo.adTypeName)) {
            return true;
        }

        String key = adData.getAdInfo().getAdSourceName() + adData.getAdInfo().getRequest().adContentItem.content.placeId;
        if (!isWhiteListMode() || !whiteListIndex.containsKey(key)) {
            return false;
        }
        return true;
    }

    public boolean isCpIndexed(AdItem adData) {
        AdExtra positionInfo = adData.getAdInfo().getExtra();
        return isCpIndexMode() && cpIndex.containsKey(positionInfo.adTypeName);
    }

    public boolean isWhiteListed(NativeAd2 adData) {
        String key = adData.getAdInfo().getAdSourceName() + adData.getAdInfo().getRequest().adContentItem.content.placeId;
        return isWhiteListMode() && whiteListIndex.containsKey(key);
    }

    public boolean isCpcLoaded() {
        return cpcLoaded;
    }

    /**
     * Ranking counts as enabled when bidding logic 1, percent mode or sort mode applies.
     */
    public boolean isAnyRankEnabled() {
        return ecpmHitLogic == 1 || //竞价
                isPercentMode() || //百分比
                isSortMode();//排序
    }

    public boolean isPercentHit(String cp) {
        if (!isPercentMode()) {
            // 不是概率命中模式，直接未命中
            return false;
        }
        String logStr = "判断是否命中概率百分比模式，需要检测的cp：" + cp +
                " 是否是具体的厂商: " + percentCps.contains(cp) +
                " 前一轮全屏模式下随机后需要命中的cp: " + nextCp;

        // 1.1 cp需要的是other
        if (otherCp.equals(nextCp)) {
            // When the draw picked "other", any cp not named in percentList hits. Example: with
            // percentCps {A, B}, C hits and A misses.
            return !percentCps.contains(cp);
        } else {
            // 1.2 cp需要的是具体的cp
            return cp.equals(nextCp);
        }
    }

    public boolean isInBlackList(AdItem adData) {
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String blackListLog = "广告是否在黑名单: " + blackList.contains(adData.getAdInfo().getAdSourceName() + adData.getAdInfo().getRequest().adContentItem.content.placeId) +
                    " 广告商: " + adData.getAdInfo().getAdSourceName() + " 代码位: " + adData.getAdInfo().getRequest().adContentItem.content.placeId;
        }
        // Unlike the white list, the black list applies whatever the current type is.
        return blackList.contains(adData.getAdInfo().getAdSourceName() + adData.getAdInfo().getRequest().adContentItem.content.placeId);
    }

    @Override
    public boolean updateRecords(String key, List list) {
        // Every DailyRecordStore method passes this manager to DailyRecordHelper, which holds the
        // daily stamp and the saved list.
        return DailyRecordHelper.updateListIfChanged(this, key, list);
    }

    @Override
    public void resetData() {
        DailyRecordHelper.stampToday(this);
    }

    @Override
    public boolean isRecordValid() {
        return DailyRecordHelper.checkAndResetIfNewDay(this);
    }

    @Override
    public void clearList() {
        DailyRecordHelper.resetToday(this);
    }

    @Override
    public List getList() {
        return DailyRecordHelper.loadList(this);
    }

    @Override
    public void setList(List list) {
        DailyRecordHelper.saveList(this, list);
    }
}
