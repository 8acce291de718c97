/*
 * Contract for cache checks, holding two filter instances that every implementer and CacheChecker
 * share.
 */
package ads.splash.cache;

import app.ad.item.AdContentItem;
import ad.filter.rule.RequestLimitFilter;
import ad.filter.rule.TimeRangeFilter;

public interface CacheGate {

    /**
     * Interface fields are implicitly static and final, so only one instance of each filter
     * exists.
     */
    RequestLimitFilter primaryCache = new RequestLimitFilter();
    TimeRangeFilter secondaryCache = new TimeRangeFilter();

    boolean isCached(AdContentItem adContentItem, int params);
}
