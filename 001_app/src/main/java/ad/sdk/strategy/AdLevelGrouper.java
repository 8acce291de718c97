/*
 * Turns ad configs into waterfall levels: the primary and fallback lists are concatenated, entries
 * with default priority are dropped, and the rest are bucketed by priority into one AdLevel per
 * bucket.
 */
package ad.sdk.strategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.config.AdConfig;
import app.ad.item.AdContentItem;
import app.ad.waterfall.AdLevel;

public class AdLevelGrouper {

    public List<AdLevel> groupByLevel(List<AdConfig> adContentList,List<AdConfig> defaultAdContentList){
        List<AdConfig> mergedList = new ArrayList<>();
        if (adContentList != null) {
            mergedList.addAll(adContentList);
        }
        if (defaultAdContentList != null) {
            mergedList.addAll(defaultAdContentList);
        }

        Map<Integer, AdLevel> levelMap = new HashMap<>();
        for (AdConfig content : mergedList) {
            if (content.isDefaultPriority()) {
                continue;
            }
            // Integer division puts priorities with the same tens digit in one level, e.g. 23 and
            // 27 both land in level 2.
            int levelIndex = content.priority / 10;
            AdLevel level = levelMap.get(levelIndex);
            if (level == null) {
                level = new AdLevel(levelIndex);
                levelMap.put(levelIndex, level);
            }
            level.addItem(new AdContentItem(content));
        }
        return new ArrayList<>(levelMap.values());
    }
}
