/*
 * Hands out whole ad levels, one per fill call, lowest level number first. For siteId 666 the
 * levels come from the dynamic loader and are rebuilt on reset when it has a step config;
 * otherwise they are grouped once from the configured and default lists. The round tracker records
 * the matched levels at construction and starts a new round on every reset.
 */
package ad.fill.strategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.config.AdConfig;
import ad.manager.AdRoundTracker;
import ad.frequency.UserValueManager;
import app.ad.waterfall.AdLevel;
import app.ad.item.AdContentItem;
import app.layout.spec.LayoutSpec;

public class ChainedFillStrategy extends AdFillStrategy {
    public List<AdLevel> pools;
    /**
     * Index of the next level to return; finished is set when it hands out the last one.
     */
    public int cursor;
    public AdRoundTracker adapter;

    public ChainedFillStrategy(int siteId, List<AdConfig> adContentList, List<AdConfig> defaultAdContentList) {
        super(siteId, adContentList, defaultAdContentList);
        pools = new ArrayList<>();

        if (siteId == 666) {
            loader.loadLevels(this.adContents, this.defaultAdContents);
            initPools();
        } else {
            pools.clear();
            pools.addAll(merger.groupByLevel(this.adContents, this.defaultAdContents));
            Collections.sort(pools, (level1, level2) -> Integer.compare(level1.level, level2.level));
        }

        adapter = new AdRoundTracker(siteId);
        adapter.recordMatched(pools);
    }

    private synchronized void initPools() {
        pools.clear();
        pools.addAll(loader.getLevels(adContents, defaultAdContents));
        Collections.sort(pools, (level1, level2) -> Integer.compare(level1.level, level2.level));
    }

    @Override
    public List<AdContentItem> fill(int originId, int poolId) {
        if (pools == null || pools.size() <= 0 || getFinished()) {
            return new ArrayList<>();
        }

        List<AdContentItem> temp = new ArrayList<>();
        try {
            AdLevel pool = pools.get(cursor);
            // This is the level's own item list, not a copy.
            temp = pool.items;
            // 不断刷新状态, 只修改最后一层的状态
            setFinished(cursor == pools.size() - 1);
            cursor++;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return temp;
    }

    @Override
    public void reset() {
        cursor = 0;
        setFinished(false);

        if (siteId == 666 && loader.hasStepConfig()) {
            initPools();
            UserValueManager.resetValues();
        }

        adapter.startNewRound();
    }

    /**
     * Names the layout after the tracker's best URL for this config and uses the tracker's load
     * sequence as the layout; returns null when no tracker is set.
     */
    public LayoutSpec buildResult(AdConfig adContent) {
        if (adapter == null) {
            return null;
        }

        return new LayoutSpec.Builder()
                .setName(adapter.getBestUrl(adContent))
                .setLayout(adapter.getLoadSeq())
                .build();
    }
}
