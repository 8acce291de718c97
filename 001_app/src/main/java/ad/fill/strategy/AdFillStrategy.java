/*
 * Base for the strategies that decide which ad configurations to request on each fill call. The
 * constructor copies both lists into lists owned by the instance, treating null as empty, and
 * gives every instance its own grouper and loader. Subclasses set finished when fill has nothing
 * more to give, and reset to start over. The level, response and lower-limit hooks do nothing
 * here; OptimizeFillStrategy overrides them.
 */
package ad.fill.strategy;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfig;
import ad.data.AdSession;
import ad.sdk.strategy.AdLevelGrouper;
import ad.sdk.strategy.DynamicRequestStrategy;
import app.ad.item.AdContentItem;

public abstract class AdFillStrategy {
    public int siteId;
    public List<AdConfig> adContents = new ArrayList<>();
    public List<AdConfig> defaultAdContents = new ArrayList<>();
    public boolean finished = false;
    public AdLevelGrouper merger;
    public DynamicRequestStrategy loader;

    public AdFillStrategy(int siteId, List<AdConfig> adContentList, List<AdConfig> defaultAdContentList) {
        this.siteId = siteId;
        this.adContents.clear();
        if (adContentList != null) {
            this.adContents.addAll(adContentList);
        }
        this.defaultAdContents.clear();
        if (defaultAdContentList != null) {
            this.defaultAdContents.addAll(defaultAdContentList);
        }
        merger = new AdLevelGrouper();
        loader = new DynamicRequestStrategy();
    }

    /**
     * Returns the configurations for one step; subclasses advance their own cursor state here, so
     * successive calls return successive steps.
     */
    public abstract List<AdContentItem> fill(int originId, int poolId);

    public boolean getFinished() {
        return finished;
    }

    public void setFinished(boolean isFinally) {
        this.finished = isFinally;
    }

    public abstract void reset();

    public void onLevelFinished() {

    }

    public void onResponse(AdSession response) {

    }

    public void onReachLowerLimit(boolean reachLowerLimit) {

    }
}
