/*
 * Requests ads in phases driven by reqCursor: first the configurations whose priority divided by
 * 10 is zero, passed through frequency filtering, then the next step of every per-source
 * waterfall, then whatever each waterfall still holds. At construction configurations are grouped
 * by cp and level into AdWaterfall objects, kept in biddingPools when that source also has a
 * level-zero configuration and in unbiddingPools otherwise. Responses feed back into the
 * waterfalls, either raising the bidding bound during the second phase or marking insurance ads as
 * returned. The base finished flag is not used; getFinished asks every waterfall whether it is
 * exhausted. onReachLowerLimit changes both what the last phase fetches and how exhaustion is
 * judged.
 */
package ad.fill.strategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ad.config.AdConfig;
import ad.data.AdSession;
import app.ad.waterfall.AdLevel;
import app.ad.waterfall.AdWaterfall;
import app.ad.item.AdContentItem;
import ad.filter.manager.FilterManager;
import ad.manager2.AdManager;

public class OptimizeFillStrategy extends AdFillStrategy {
    public final String tag = "OptimizeRequestAdapter";
    /**
     * Phase counter: 0 means the direct pool, 1 the first waterfall step, 2 or more the remaining
     * items; fill advances it and reset sets it back to 0.
     */
    public int reqCursor = 0;
    /**
     * Keyed by cp; holds the sources that also have configurations in directPool.
     */
    public Map<String, AdWaterfall> biddingPools = new HashMap<>();
    public Map<String, AdWaterfall> unbiddingPools = new HashMap<>();
    /**
     * Level-zero configurations of every source, requested together on the first fill.
     */
    public AdLevel directPool = new AdLevel(0);
    /**
     * Set through onReachLowerLimit; when true the last phase skips bidding waterfalls and passes
     * the flag on to the others.
     */
    public boolean reachLowerLimit;

    public OptimizeFillStrategy(int siteId, List<AdConfig> adContentList, List<AdConfig> defaultAdContentList, int upSteps) {
        super(siteId, adContentList, defaultAdContentList);
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String msg = "竞价层向上取层数: " + upSteps;
        }
        biddingPools.clear();
        unbiddingPools.clear();
        prepareData(adContentList, defaultAdContentList, upSteps);
    }

    private void prepareData(List<AdConfig> adContentList, List<AdConfig> defaultAdContentList, int upSteps) {
        // step1: 合并广告配置
        List<AdConfig> temp = new ArrayList<>();
        if (adContentList != null) {
            temp.addAll(adContentList);
        }
        if (defaultAdContentList != null) {
            temp.addAll(defaultAdContentList);
        }

        // step2: 按层级配置分类
        Set<String> exclude = new HashSet<>();  // 直接加载
        Map<String, Map<Integer, AdLevel>> allAds = new HashMap<>();  // 其他
        for (AdConfig content1 : temp) {
            String key = content1.cp;
            AdContentItem contentItem = new AdContentItem(content1);
            // Integer division: priority 7 gives level 0 and goes to the direct pool, while
            // priority 25 gives level 2.
            int level = content1.priority / 10;

            if (level == 0) {
                // Records the source so that its higher levels are built as a bidding waterfall in
                // step 3.
                exclude.add(key);
                directPool.addItem(contentItem);
            } else {
                Map<Integer, AdLevel> pool = allAds.get(key);
                if (pool == null) {
                    pool = new HashMap<>();
                    allAds.put(key, pool);
                }
                AdLevel container = pool.get(level);
                if (container == null) {
                    container = new AdLevel(level);
                    pool.put(level, container);
                }
                container.addItem(contentItem);
            }
        }

        // step3: 结构转换
        for (Map.Entry<String, Map<Integer, AdLevel>> entry : allAds.entrySet()) {
            // A source with only level-zero configurations never enters allAds, so it gets no
            // waterfall at all.
            List<AdLevel> conf = new ArrayList<>(entry.getValue().values());
            // Ascending level order, so each waterfall starts from its lowest level.
            Collections.sort(conf, (level1, level2) -> Integer.compare(level1.level, level2.level));

            String ai = entry.getKey();
            // 是否为直接加载
            if (exclude.contains(ai)) {
                biddingPools.put(ai, new AdWaterfall(ai, conf, upSteps, true));
            } else {
                unbiddingPools.put(ai, new AdWaterfall(ai, conf, upSteps, false));
            }
        }

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String msg = "解析广告配置 size: " + exclude.size() + " 配置数量: " + allAds.size() + " ibds: " + biddingPools.size() + " ubds: " + unbiddingPools.size();
        }
    }

    @Override
    public List<AdContentItem> fill(int originId, int poolId) {
        List<AdContentItem> result = new ArrayList<>();
        if (reqCursor == 0) {
            List<AdContentItem> temp = directPool.getItems();
            if (temp != null) {
                for (AdContentItem contentItem : temp) {
                    if (FilterManager.getInstance().shouldFilter(contentItem, originId)) {  // 频控
                        if (AdManager.getInstance().getConfigManager().isDebug()) {
                            String msg = "竞价广告被频控，广告商: " + contentItem.content.cp + " 代码位: " + contentItem.content.placeId;
                        }
                        continue;
                    }
                    result.add(contentItem);
                }
            }

            // When the direct pool is empty or fully filtered, the call goes straight to the
            // waterfall phase by recursing with reqCursor 1. The recursion and this call each
            // increment again, so reqCursor ends at 3, which later calls treat the same as 2.
            if (result.size() <= 0) {
                AdManager.getInstance().getConfigManager().isDebug();
                reqCursor++;
                result.addAll(fill(originId, poolId));
            }
        } else if (reqCursor == 1) {
            // Each waterfall contributes its next step; items from bidding sources come before
            // those from insurance-only sources in the result.
            for (Map.Entry<String, AdWaterfall> entry : biddingPools.entrySet()) {
                List<AdContentItem> temp = entry.getValue().nextItems(originId);
                if (temp.size() <= 0) {
                    continue;
                }
                result.addAll(temp);
            }

            for (Map.Entry<String, AdWaterfall> entry : unbiddingPools.entrySet()) {
                List<AdContentItem> temp = entry.getValue().nextItems(originId);
                if (temp.size() <= 0) {
                    continue;
                }
                result.addAll(temp);
            }
        } else {
            // Once the lower limit is reached, bidding waterfalls contribute nothing more in this
            // phase.
            if (!reachLowerLimit) {
                for (Map.Entry<String, AdWaterfall> entry : biddingPools.entrySet()) {
                    List<AdContentItem> temp = entry.getValue().fetchRemainingItems(originId, false);
                    if (temp.size() <= 0) {
                        continue;
                    }
                    result.addAll(temp);
                }
            }

            for (Map.Entry<String, AdWaterfall> entry : unbiddingPools.entrySet()) {
                List<AdContentItem> temp = entry.getValue().fetchRemainingItems(originId, reachLowerLimit);
                if (temp.size() <= 0) {
                    continue;
                }
                result.addAll(temp);
            }
        }

        // Every branch advances the phase, so a fill that returned direct items leaves reqCursor
        // at 1 while their responses arrive.
        reqCursor++;

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            for (AdContentItem item : result) {
                String key = item.content.cp;
                String msg = "请求广告商: " + key + " 代码位: " + item.content.placeId + " 保价: " + item.getContentFlag() + " 是否包含竞价层: " + biddingPools.containsKey(key);
            }

            String msg = "请求广告数量: " + result.size() + " reqCursor: " + reqCursor + " adapter: " + this;
        }

        return result;
    }

    @Override
    public void onResponse(AdSession response) {
        super.onResponse(response);

        String key = response.getAdObject().getCp();
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String msg = "广告返回，广告商: " + key + " 代码位: "
                    + response.getAdObject().getAdSlot().adContentItem.content.placeId + " 广告价格: " + response.getAdObject().getEcpm()
                    + " 是否是竞价广告: " + response.getAdObject().getAdSlot().adContentItem.isDynamicLevelValid();
        }
        // 竞价层
        if (response.getAdObject().getAdSlot().adContentItem.isDynamicLevelValid()) {
            // The response's priority becomes the new bidding bound, but only while reqCursor is 1
            // and only for sources that have a bidding waterfall.
            int currentLevel = response.getAdObject().getPriority();
            AdWaterfall temp = biddingPools.get(key);
            if (temp != null && reqCursor == 1) {
                temp.updateMaxBiddingEcpm(currentLevel);
            }
        } else {  // 保价广告
            // An insurance response may belong to either map, so the bidding map is checked first
            // and the other is the fallback; unknown sources are ignored.
            AdWaterfall temp = biddingPools.get(key);
            if (temp == null) {
                temp = unbiddingPools.get(key);
            }
            if (temp != null) {
                temp.markInsuranceAdReturned();
            }
        }
    }

    @Override
    public boolean getFinished() {
        boolean finished = false;

        // Before the first fill nothing counts as finished. After it, bidding waterfalls are
        // checked unless the last phase runs with the lower limit reached, which matches what fill
        // still requests from them. The result is true only if every checked waterfall reports
        // exhausted, and empty maps count as exhausted.
        if (reqCursor >= 1) {
            if (reqCursor < 2 || !reachLowerLimit) {
                // 是否还有竞价数据
                finished = true;
                for (Map.Entry<String, AdWaterfall> entry : biddingPools.entrySet()) {
                    finished = entry.getValue().isExhausted(reachLowerLimit);
                    if (!finished) {
                        break;
                    }
                }
            } else {
                finished = true;
            }

            if (finished) {
                // 是否还有保价数据
                for (Map.Entry<String, AdWaterfall> entry : unbiddingPools.entrySet()) {
                    finished = entry.getValue().isExhausted(reachLowerLimit);
                    if (!finished) {
                        break;
                    }
                }
            }
        }

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String msg = "是否请求结束: " + finished + " reqCursor: " + reqCursor + " 是否达到下限: " + reachLowerLimit
                    + " ibds: " + biddingPools.size() + " unbds: " + unbiddingPools.size();
        }

        return finished;
    }

    @Override
    public void onLevelFinished() {
        super.onLevelFinished();

        // Each bidding waterfall gets zeroUp only when the first waterfall step ends; later levels
        // finishing leave them untouched.
        if (1 == reqCursor) {
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                String msg = "一层请求结束，确认起始层级 adapter: " + this;
            }

            for (Map.Entry<String, AdWaterfall> entry : biddingPools.entrySet()) {
                entry.getValue().zeroUp();
            }
        }
    }

    @Override
    public void reset() {
        AdManager.getInstance().getConfigManager().isDebug();

        reqCursor = 0;
        // Bidding waterfalls rewind with the flag true and the others with false. directPool is
        // kept, and reachLowerLimit keeps its value until onReachLowerLimit is called again.
        for (Map.Entry<String, AdWaterfall> entry : biddingPools.entrySet()) {
            entry.getValue().resetPosition(true);
        }

        for (Map.Entry<String, AdWaterfall> entry : unbiddingPools.entrySet()) {
            entry.getValue().resetPosition(false);
        }

    }

    @Override
    public void onReachLowerLimit(boolean reachLowerLimit) {
        this.reachLowerLimit = reachLowerLimit;
    }
}
