/*
 * Builds the waterfall levels for an ad request by combining static levels, grouped from config
 * priorities, with a per-network window of price levels around the level last recorded for the
 * user. waitLevels and levelsByKey are filled by loadLevels, which getLevels also calls itself
 * while no step config has been obtained. loadLevels buckets ordinary priorities into waitLevels
 * and, through buildLevelsPerKey, ranks the high-priority configs of each network that has a
 * stored user value into a price ladder. getLevels copies waitLevels and, when the step config
 * lists networks, asks filterDynamicLevels to cut each ladder to upStep levels above and downStep
 * below the user's level, dropping placements the fail-time controller filters. It then appends
 * that window with keys shifted up by one; windows are reported only after setReported(true).
 */
package ad.sdk.strategy;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.config.AdConfig;
import ad.config.bean.StepConfig;
import ad.frequency.FailTimeController;
import ad.frequency.UserValueManager;
import ad.manager2.AdManager;
import ad.report.AdEventReporter;
import app.ad.item.AdContentItem;
import app.ad.waterfall.AdLevel;

public class DynamicRequestStrategy {

    public final String tag = "DynamicRequestStrategy";

    /**
     * Static levels keyed by priority divided by ten; loadLevels rebuilds them and getLevels only
     * copies them.
     */
    public Map<Integer, AdLevel> waitLevels = new HashMap<>();

    /**
     * Per network key, the price ladder built from its high-priority configs, with levels numbered
     * from 1 in descending composite price.
     */
    public final Map<String, List<AdLevel>> levelsByKey = new HashMap<>();

    /**
     * Stays null until initConfig obtains a non-null step config, which is then never fetched
     * again.
     */
    public StepConfig config;

    /**
     * getLevels tries to load only while config is still null and this count is below maxRetry.
     */
    public int retryCount = 0;

    public final int maxRetry = 10;

    /**
     * Gate for reportDynamic; nothing is reported until setReported(true).
     */
    public boolean reported = false;

    /**
     * Scratch buffers that appendLevel fills with ",placeId:flag" pairs, recreated for each
     * network before its window is built; userStartValues covers only the user's own level.
     */
    public StringBuilder userStartValues = new StringBuilder();

    public StringBuilder allStartValues = new StringBuilder();

    /**
     * Returns a new list of new level containers, so callers can change it without touching
     * waitLevels.
     */
    public List<AdLevel> getLevels(List<AdConfig> adContentList,List<AdConfig> defaultAdContentList) {
        if (config == null && retryCount < maxRetry) {
            initConfig();
            loadLevels(adContentList, defaultAdContentList);
            retryCount++;
        }
        Map<Integer, AdLevel> resultMap = new HashMap<>();
        for (Map.Entry<Integer, AdLevel> entry : waitLevels.entrySet()) {
            int key = entry.getKey();
            AdLevel sourceLevel = entry.getValue();
            // The copies share items with waitLevels, but dynamic items added below go only into
            // the copies.
            AdLevel newLevel = new AdLevel(sourceLevel.getLevel());
            for (AdContentItem item : sourceLevel.items) {
                newLevel.addItem(item);
            }
            resultMap.put(key, newLevel);
        }
        if (hasStepConfig()) {
            Map<Integer, AdLevel> dynamicLevelMap = filterDynamicLevels();
            // Dynamic keys start at 0 and may have gaps, since a user level whose items are all
            // filtered leaves its key empty; the loop runs to the largest key and skips missing
            // ones, e.g. keys {0,1,2} give a count of 3.
            int dynamicMapCount = dynamicLevelMap.isEmpty() ? 0 : Collections.max(dynamicLevelMap.keySet()) + 1;
            for (int i = 0; i < dynamicMapCount; i++) {
                // Dynamic key i moves to key i+1 and merges with any static level of that number,
                // so keys 0,1,2 become 1,2,3.
                int newKey = i + 1;
                AdLevel adLevel = dynamicLevelMap.get(i);
                if (adLevel == null) {
                    continue;
                }
                adLevel.setLevel(newKey);
                AdLevel newLevel = resultMap.get(newKey);
                if (newLevel == null) {
                    newLevel = new AdLevel(newKey);
                    resultMap.put(newKey, newLevel);
                }
                for (AdContentItem item : adLevel.items) {
                    // Only items from the last dynamic key are rewrapped as end items; with a
                    // count of 3 that is newKey 3, whatever dynamicEnd the ladder item had.
                    boolean endLevel = newKey == dynamicMapCount;
                    newLevel.addItem(new AdContentItem(item.content, endLevel,item.dynamicLevel));
                }
            }
        }
        return new ArrayList<>(resultMap.values());
    }

    /**
     * True only when a config exists and lists at least one network.
     */
    public boolean hasStepConfig() {
        return config != null && config.cpList != null && config.cpList.size() > 0;
    }

    /**
     * Fetches the step config before rebuilding, because whether high-priority configs are kept
     * depends on it.
     */
    public void loadLevels(List<AdConfig> adContentList,List<AdConfig> defaultAdContentList) {
        List<AdConfig> mergedList = new ArrayList<>();
        if (adContentList != null) {
            mergedList.addAll(adContentList);
        }
        if (defaultAdContentList != null) {
            mergedList.addAll(defaultAdContentList);
        }
        initConfig();
        retryCount = 0;
        boolean hasUserValueConfig = hasStepConfig();
        Map<String, List<AdConfig>> waitHandleDynamicMap = new HashMap<>();
        waitLevels.clear();
        for (AdConfig content : mergedList) {
            // High-priority configs never enter the static levels; they feed only the per-network
            // ladders, and only when a step config exists and the network has a stored user value.
            if (content.isHighPriority()) {
                if (hasUserValueConfig) {
                    if (UserValueManager.hasUserValue(content.cp)) {
                        List<AdConfig> levels = waitHandleDynamicMap.get(content.cp);
                        if (levels == null) {
                            levels = new ArrayList<>();
                            waitHandleDynamicMap.put(content.cp, levels);
                        }
                        levels.add(content);
                    }
                }
                continue;
            }

            if (content.isDefaultPriority()) {
                continue;
            }
            // Same tens-digit bucketing as the static grouping, e.g. priority 35 goes to level 3.
            int levelIndex = content.priority / 10;
            AdLevel level = waitLevels.get(levelIndex);
            if (level == null) {
                level = new AdLevel(levelIndex);
                waitLevels.put(levelIndex, level);
            }
            level.addItem(new AdContentItem(content));
        }
        buildLevelsPerKey(waitHandleDynamicMap);
    }

    private void buildLevelsPerKey(Map<String, List<AdConfig>> waitHandleDynamicMap) {
        levelsByKey.clear();
        for (Map.Entry<String, List<AdConfig>> waitMapEntry : waitHandleDynamicMap.entrySet()) {
            List<AdConfig> ads = waitMapEntry.getValue();
            // Sorts by descending composite price, which is ecpm level times weight percent with
            // integer division, e.g. 250 at weight 80 gives 200.
            Collections.sort(ads,
                    (left, right) -> Integer.compare((right.getEcpmLevel() * right.cpWeight) / 100, (left.getEcpmLevel() * left.cpWeight) / 100));
            int lastLevelPrice = 0;
            int levelIndex = 0;
            int adIndex = 0;
            Map<Integer, AdLevel> levelMap = new HashMap<>();
            for (AdConfig content : ads) {
                int compositeLevel = (content.getEcpmLevel() * content.cpWeight) / 100;
                // lastLevelPrice starts at 0, so the first config opens level 1 unless its
                // composite is 0; composites 300, 300, 200 yield levels 1, 1, 2.
                if (lastLevelPrice != compositeLevel) {
                    levelIndex++;
                }
                adIndex++;
                AdLevel level = levelMap.get(levelIndex);
                if (level == null) {
                    level = new AdLevel(levelIndex);
                    levelMap.put(levelIndex, level);
                }
                // Only the last config in sorted order is flagged as the ladder's end;
                // dynamicLevel records its ladder level number.
                AdContentItem adContentItem = new AdContentItem(content, adIndex == ads.size(), levelIndex);
                level.addItem(adContentItem);
                if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                    String message = "创建 广告商: " + waitMapEntry.getKey() + " 代码位: " + content.placeId + " 广告保价价格: " + content.getEcpmLevel()
                            + " 广告价格权重: " + content.cpWeight + " 是否是结束层: " + adContentItem.dynamicEnd + " 层级: " + adContentItem.dynamicLevel;
                }
                lastLevelPrice = compositeLevel;
            }
            List<AdLevel> levels = new ArrayList<>(levelMap.values());
            levelsByKey.put(waitMapEntry.getKey(), levels);
        }
    }

    /**
     * Produces dynamic levels keyed from 0 for all networks at once; the same key from different
     * networks merges into one AdLevel.
     */
    private Map<Integer, AdLevel> filterDynamicLevels() {
        AdManager.getInstance().getConfigManager().isDebugEnabled();
        Map<Integer, AdLevel> filterMap = new HashMap<>();
        for (Map.Entry<String, List<AdLevel>> entry : levelsByKey.entrySet()) {
            String cp = entry.getKey();
            List<AdLevel> levels = new ArrayList<>();
            int filterLevels = 0;
            int levelCount = 0;
            int userFlag = 0;
            // The level whose first item's flag equals the stored user value is kept whole, and
            // levelCount becomes its index in levels, since filterLevels counts only the other
            // levels kept so far; a later match overrides userFlag and levelCount.
            for (AdLevel level : entry.getValue()) {
                AdContentItem first = level.items.get(0);
                if (first.getContentFlag() == UserValueManager.getUserValue(cp)) {
                    userFlag = first.dynamicLevel;
                    levels.add(level);
                    levelCount = filterLevels;
                    continue;
                }
                // Other levels keep only the items the fail-time controller does not filter, and
                // are dropped when none remain.
                AdLevel filterLevel = new AdLevel(level.getLevel());
                for (AdContentItem content : level.items) {
                    AdConfig config = content.content;
                    if (FailTimeController.shouldFilterRequest(content, 666)) {
                        if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                            String message = "被过滤掉 过滤 广告商: " + config.cp + " 层级: " + entry.getKey() + " 代码位: " + config.placeId + " 广告保价价格: "
                                    + content.getContentFlag() + " 广告价格权重: " + config.cpWeight + " 动态请求是否是结束层: " + content.dynamicEnd + " 动态请求层级: " + content.dynamicLevel;
                        }
                        continue;
                    }
                    filterLevel.addItem(content);
                }
                if (filterLevel.items.size() > 0) {
                    levels.add(filterLevel);
                    filterLevels++;
                }
            }
            if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                for (AdLevel level : levels) {
                    for (AdContentItem adContentItem : level.items) {
                        String message = "起始 过滤 广告商: " + adContentItem.content.cp + " 层级: " + entry.getKey() + " 代码位: " + adContentItem.content.placeId
                                + " 广告保价价格: " + adContentItem.getContentFlag() + " 广告价格权重: " + adContentItem.content.cpWeight
                                + " 动态请求是否是结束层: " + adContentItem.dynamicEnd + " 动态请求层级: " + adContentItem.dynamicLevel;
                    }
                }
            }
            //动态请求过滤
            userStartValues = new StringBuilder();
            allStartValues = new StringBuilder();
            int levelSize = levels.size();
            int upStep;
            int dynamicStep;
            // A user flag of 0 (no user level found, or one at ladder level 0) selects the whole
            // ladder from index 0.
            if (userFlag != 0) {
                upStep = config.upStep;
                // The +1 counts the user's own level inside the downward part.
                int downStep = config.downStep + 1;
                // When the lower part runs past the end, it is cut there and the shortfall moves
                // above, capped at levelCount; e.g. 6 levels, user at index 4, upStep 1, downStep
                // 2: down covers indexes 4 and 5, up covers 2 and 3.
                if (levelCount + downStep > levelSize) {
                    dynamicStep = levelSize - levelCount;
                    upStep += (downStep - dynamicStep);
                    if ((levelCount - upStep) <= 0) {
                        upStep = levelCount;
                    }
                } else {
                    // When too few levels lie above, upStep shrinks to levelCount and the missing
                    // levels extend the lower part, capped at the end; e.g. user at index 0,
                    // upStep 2, downStep 1 gives dynamicStep 4, indexes 0 to 3.
                    if ((levelCount - upStep) <= 0) {
                        dynamicStep = downStep + (upStep - levelCount);
                        if ((levelCount + dynamicStep) > levelSize) {
                            dynamicStep = levelSize - levelCount;
                        }
                        upStep = levelCount;
                    } else {
                        dynamicStep = downStep;
                    }
                }
            } else {
                dynamicStep = levelSize;
                upStep = 0;
            }
            if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                String message = "动态请求过滤 广告商: " + cp + " 配置上步宽: " + config.upStep + " 配置下步宽: " + config.downStep
                        + " 实际上步宽: " + upStep + " 实际下步宽: " + (dynamicStep - 1)
                        + " 用户上次确定层级: " + userFlag + " 循环中用户处于第几层: " + levelCount;
            }
            int dynamicLevel = 0;
            // Levels above the user's level take dynamic keys 0 to upStep-1, nearest level last.
            for (int i = 0; i < upStep; i++) {
                AdLevel waitLevelItem = levels.get(levelCount - upStep + dynamicLevel);
                appendLevel(dynamicLevel, waitLevelItem, filterMap, false);
                dynamicLevel++;
            }
            AdLevel waitLevelItem;
            for (int i = 0; i < dynamicStep; i++) {
                waitLevelItem = levels.get(levelCount + i);
                boolean userFilter = false;
                boolean isUser = false;
                // The user's level was kept unfiltered above, so it is checked here; if all its
                // items are filtered it is skipped, but dynamicLevel still advances, leaving an
                // empty key that getLevels steps over.
                if (i == 0 && userFlag != 0) {
                    AdLevel tempLevel = new AdLevel(waitLevelItem.getLevel());
                    isUser = true;
                    for (AdContentItem adContentItem : waitLevelItem.items) {
                        if (FailTimeController.shouldFilterRequest(adContentItem, 666)) {
                            continue;
                        }
                        tempLevel.addItem(adContentItem);
                    }
                    if (tempLevel.items.size() > 0) {
                        userFilter = false;
                    } else {
                        userFilter = true;
                    }
                }

                if (!userFilter) {
                    appendLevel(dynamicLevel, waitLevelItem, filterMap, isUser);
                }
                dynamicLevel++;
            }
            // The reported down width is dynamicStep, which includes the user's level;
            // allStartValues loses its leading comma.
            reportDynamic(cp, config.upStep, config.downStep, upStep, dynamicStep, userStartValues.toString(),
                    allStartValues.length() > 0 ? allStartValues.substring(1) : "");
        }
        if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            for (Map.Entry<Integer, AdLevel> entry : filterMap.entrySet()) {
                for (AdContentItem item : entry.getValue().items) {
                    String message = "过滤 广告商: " + item.content.cp + " 层级: " + entry.getKey() + " 代码位: " + item.content.placeId + " 广告保价价格: "
                            + item.getContentFlag() + " 广告价格权重: " + item.content.cpWeight + " 动态请求是否是结束层: " + item.dynamicEnd + " 动态请求层级: " + item.dynamicLevel;
                }
            }
        }
        return filterMap;
    }

    /**
     * Adds a level's items under the given dynamic key and records ",placeId:flag" for each in
     * allStartValues; for the user's level it also writes the pairs to userStartValues, or a
     * single "0" when that level sits at key 0.
     */
    private void appendLevel(int dynamicLevel, AdLevel waitLevelItem, Map<Integer, AdLevel> filterMap, boolean isUser) {
        AdLevel dynamicMapItem = filterMap.get(dynamicLevel);
        if (dynamicMapItem == null) {
            dynamicMapItem = new AdLevel(dynamicLevel);
            filterMap.put(dynamicLevel, dynamicMapItem);
        }
        for (AdContentItem item : waitLevelItem.items) {
            dynamicMapItem.addItem(item);
            if (isUser) {
                if (dynamicLevel == 0) {
                    if (userStartValues.length() == 0) {
                        userStartValues.append("0");
                    }
                } else {
                    userStartValues.append(",").append(item.content.placeId)
                            .append(":").append(item.getContentFlag());
                }
            }
            allStartValues.append(",").append(item.content.placeId)
                    .append(":").append(item.getContentFlag());
        }
    }

    /**
     * Fetches the step config only while none is held, and passes it to UserValueManager only when
     * it lists networks.
     */
    private void initConfig() {
        if (config == null) {
            config = AdManager.getInstance().getAdRead().getStepConfig();
            if (hasStepConfig()) {
                UserValueManager.updateFromConfig(config);
            }
        }
    }

    private void reportDynamic(String cp, int configUpWidth, int configDownWidth,
                               int upWidth, int downWidth,
                               String userInitPosition, String dynamicPosition) {
        if (!reported) {
            return;
        }
        // An empty or "0" user position is sent as "0"; otherwise its leading comma is removed.
        String userPositionAll = TextUtils.isEmpty(userInitPosition) || userInitPosition.equals("0") ? "0" : userInitPosition.substring(1);
        AdEventReporter.reportDynamic(cp, configUpWidth, configDownWidth, upWidth, downWidth,
                userPositionAll, dynamicPosition);
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

}
