/*
 * Falls back to a single default ad: each fill with defaults present returns the highest-priority
 * default configuration, bumps the stored splash load counter and marks the strategy finished.
 */
package ad.fill.strategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.config.AdConfig;
import app.ad.item.AdContentItem;
import ad.store.AdKvStore;

public class DefaultFillStrategy extends AdFillStrategy {
    public List<AdConfig> defaultAds;

    public DefaultFillStrategy(int siteId, List<AdConfig> adContentList, List<AdConfig> defaultAdContentList) {
        super(siteId, adContentList, defaultAdContentList);
        defaultAds = new ArrayList<>();
        if (this.defaultAdContents != null) {
            defaultAds.addAll(this.defaultAdContents);
            // Descending priority, so index 0 holds the highest; ties keep their input order
            // because the sort is stable.
            Collections.sort(defaultAds, (ad1, ad2) -> Integer.compare(ad2.priority, ad1.priority));
        }
    }

    @Override
    public List<AdContentItem> fill(int originId, int poolId) {
        // With no defaults it returns an empty list without touching the counter or finished.
        if (defaultAds == null || defaultAds.size() <= 0) {
            return new ArrayList<>();
        }
        // 记录已经填充兜底广告
        AdKvStore.incrementLoadSplashAdTime();

        List<AdContentItem> temp = new ArrayList<>();
        temp.add(new AdContentItem(defaultAds.get(0)));
        setFinished(true);
        return temp;
    }

    @Override
    public void reset() {
        setFinished(false);
    }
}
