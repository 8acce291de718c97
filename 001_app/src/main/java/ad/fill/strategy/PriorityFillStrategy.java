/*
 * Picks one item per fill from the lowest-numbered level that still has an unused item, rotating
 * within each level. Each level keeps offset, the items used this round, and total, a running
 * position. The chosen slot is total modulo the level size, so the rotation carries across rounds.
 * For siteId 1 the first level's position is saved through AdKvStore on every pick and restored on
 * reset.
 */
package ad.fill.strategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.config.AdConfig;
import app.ad.waterfall.AdLevel;
import app.ad.item.AdContentItem;
import ad.store.AdKvStore;

public class PriorityFillStrategy extends AdFillStrategy {
    public List<AdLevel> pools;

    public PriorityFillStrategy(int siteId, List<AdConfig> adContentList, List<AdConfig> defaultAdContentList) {
        super(siteId, adContentList, defaultAdContentList);
        pools = new ArrayList<>();
        pools.clear();
        pools.addAll(merger.groupByLevel(this.adContents, this.defaultAdContents));
        Collections.sort(pools, (level1, level2) -> Integer.compare(level1.level, level2.level));
    }

    @Override
    public List<AdContentItem> fill(int originId, int poolId) {
        List<AdContentItem> contentItems = new ArrayList<>();
        int count = pools.size();

        for (int idx = 0; idx < count; idx++) {
            AdLevel pool = pools.get(idx);
            int poolSize = pool.items.size();

            while (pool.offset < poolSize) {  // 末尾复用
                // Example: with 3 items and total 4, slot 1 is picked and total then becomes 5.
                int realOffset = pool.total % poolSize;
                if (pool.filtered(realOffset)) {  // 是否被过滤
                    continue;
                }

                pool.offset++;
                int total = ++pool.total;

                if (siteId == 1 && idx == 0) {
                    AdKvStore.saveSplashAdPosition(total);
                }

                // Marks the slot so it is not picked again before reset clears the filter.
                pool.setFiltered(realOffset, true);
                contentItems.add(pool.items.get(realOffset));

                // Finished only when the last level has used all of its items.
                if (idx == count - 1 && pool.offset == poolSize) {
                    setFinished(true);
                }

                break;
            }

            if (contentItems.size() > 0) {
                return contentItems;
            }
        }

        return contentItems;
    }

    @Override
    public void reset() {
        setFinished(false);

        for (int idx = 0; idx < pools.size(); idx++) {
            AdLevel pool = pools.get(idx);
            pool.clearFilter();

            if (siteId == 1 && idx == 0) {
                pool.total = AdKvStore.getSplashAdPosition();
            }
            pool.offset = 0;
            // Wraps the running position back into range, so a saved position of 7 with 3 items
            // resumes at slot 1.
            pool.total %= pool.items.size();
        }
    }
}
