/*
 * Returns the configured ads one per fill in list order, then, if any defaults exist, the first
 * default ad once, and then reports finished.
 */
package ad.fill.strategy;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfig;
import app.ad.item.AdContentItem;

public class SequentialFillStrategy extends AdFillStrategy {
    public int index = 0;

    public SequentialFillStrategy(int siteId, List<AdConfig> adContentList, List<AdConfig> defaultAdContentList) {
        super(siteId, adContentList, defaultAdContentList);
    }

    @Override
    public List<AdContentItem> fill(int originId, int poolId) {
        List<AdContentItem> contentItems = new ArrayList<>();
        if (adContents != null && index < adContents.size()) {
            contentItems.add(new AdContentItem(adContents.get(index)));
            index++;
            // With no default ads, handing out the last configured ad ends the sequence; otherwise
            // one more call returns the default.
            if (index == adContents.size()) {
                if (defaultAdContents == null || defaultAdContents.size() <= 0) {
                    setFinished(true);
                }
            }
        }

        // Example: two ads and one default give ad 0, ad 1, then the default with finished set.
        // With both lists empty, the first call returns nothing and finishes.
        if (contentItems.size() <= 0) {
            if (defaultAdContents != null && defaultAdContents.size() > 0) {
                contentItems.add(new AdContentItem(defaultAdContents.get(0)));
            }
            setFinished(true);
        }

        return contentItems;
    }

    @Override
    public void reset() {
        index = 0;
        setFinished(false);
    }
}
